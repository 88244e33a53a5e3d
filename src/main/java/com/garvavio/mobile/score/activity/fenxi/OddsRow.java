/*
 * Simple row model whose 12-value constructor delegates to the 6-value one. Both kinds of row
 * therefore carry company, key and the four main odds, and only the summary row fills the suffix-2
 * and suffix-3 sets.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * A row of the basketball 1X2 tab: company, odds id (key) and the opening (cp) and current (js)
 * win and lose odds. The 12-value form is the summary row (key "0"): the highest, lowest and
 * average of the four columns, in the cp/js win and lose order.
 */
class OddsRow {
    /**
     * Public and writable; neither constructor sets it, so it starts false.
     */
    public boolean simpleRow;
    private String company = "", key = "";
    /**
     * The first four odds have no initializer, but the 6-value constructor always sets them; the
     * suffix-2 and suffix-3 sets stay "" on company rows.
     */
    private String cpWin, cpLose, jsWin, jsLose, cpWin2 = "", cpLose2 = "", jsWin2 = "", jsLose2 = "",
            cpWin3 = "", cpLose3 = "", jsWin3 = "", jsLose3 = "";

    public OddsRow(String company, String key, String cpWin, String cpLose, String jsWin, String jsLose) {
        this.company = company;
        this.key = key;
        this.cpWin = cpWin;
        this.cpLose = cpLose;
        this.jsWin = jsWin;
        this.jsLose = jsLose;
    }

    public OddsRow(String max1, String max2, String max3, String max4, String min1, String min2, String min3,
                   String min4, String avg1, String avg2, String avg3, String avg4) {
        // The parameters are grouped by statistic but the fields by column. So max1 goes to cpWin,
        // min1 to cpWin2 and avg1 to cpWin3, and the other three columns follow the same pattern.
        this("", "0", max1, max2, max3, max4);
        cpWin2 = min1;
        cpLose2 = min2;
        jsWin2 = min3;
        jsLose2 = min4;
        cpWin3 = avg1;
        cpLose3 = avg2;
        jsWin3 = avg3;
        jsLose3 = avg4;
    }

    public String getCompany() { return company; }
    public String getKey() { return key; }
    public String getCpWin() { return cpWin; }
    public String getCpLose() { return cpLose; }
    public String getJsWin() { return jsWin; }
    public String getJsLose() { return jsLose; }
    public String getCpWin2() { return cpWin2; }
    public String getCpLose2() { return cpLose2; }
    public String getJsWin2() { return jsWin2; }
    public String getJsLose2() { return jsLose2; }
    public String getCpWin3() { return cpWin3; }
    public String getCpLose3() { return cpLose3; }
    public String getJsWin3() { return jsWin3; }
    public String getJsLose3() { return jsLose3; }
}
