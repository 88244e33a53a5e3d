package com.garvavio.mobile.score.model;

import java.io.Serializable;

/**
 * One company row of the European-odds analysis, handed to the company picker in the "dataList"
 * extra. Only the picker's members stand here so far: the company, whether the row is hidden or a
 * summary row (type 1 or 2), and its main-company and exchange flags as "1"/"0".
 */
public class MatchRecord implements Serializable {
    public String companyId = "";
    public String companyName = "";
    public boolean hidden;
    public int type;
    public boolean isMainCompany;
    /** "1" when the company is an exchange. */
    public String sortKey = "0";

    /** The main-company flag in the "1"/"0" form the picker's entries read. */
    public String getSearchKey() {
        return isMainCompany ? "1" : "0";
    }
}
