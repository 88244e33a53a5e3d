/*
 * Flat row model for a company 1X2 list in which every column is a separate string field with a
 * plain getter. The same class serves company rows, the stats row, the header and the prompt row.
 * These are told apart by rowType and statsRow, not by subclasses.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.MatchEntry;

/**
 * A row of a company 1X2 list: company, odds id and the opening (cp) and current (js) win, draw
 * and lose odds; the stats row carries the highest (1), lowest (2) and average (3) values. Row
 * type 1 is the header, 2 a prompt row built from payload.
 */
class CompanyOddsItem {
    /**
     * simpleRow is the only public, writable field; all the others are private and can only be
     * read through getters.
     */
    public boolean simpleRow;
    private int rowType;
    /**
     * The three flags are independent; nothing here stops a row from being, for example, both a
     * statsRow and a mainCompany.
     */
    private boolean statsRow, mainCompany, jysCompany;
    private MatchEntry payload;
    /**
     * Text fields start as empty strings, not null, so a renderer can show them as they are.
     */
    private String id = "", company = "";
    private String cpWin = "", cpDraw = "", cpLose = "", jsWin = "", jsDraw = "", jsLose = "";
    /**
     * The suffix-2 set mirrors the first set column for column (cp then js, each win, draw, lose),
     * and the suffix-3 set below follows the same order.
     */
    private String cpWin2 = "", cpDraw2 = "", cpLose2 = "", jsWin2 = "", jsDraw2 = "", jsLose2 = "";
    private String cpWin3 = "", cpDraw3 = "", cpLose3 = "", jsWin3 = "", jsDraw3 = "", jsLose3 = "";

    public int getRowType() { return rowType; }
    public boolean isStatsRow() { return statsRow; }
    public boolean isMainCompany() { return mainCompany; }
    public boolean isJysCompany() { return jysCompany; }
    public MatchEntry getPayload() { return payload; }
    public String getId() { return id; }
    public String getCompany() { return company; }
    public String getCpWin() { return cpWin; }
    public String getCpDraw() { return cpDraw; }
    public String getCpLose() { return cpLose; }
    public String getJsWin() { return jsWin; }
    public String getJsDraw() { return jsDraw; }
    public String getJsLose() { return jsLose; }
    public String getCpWin2() { return cpWin2; }
    public String getCpDraw2() { return cpDraw2; }
    public String getCpLose2() { return cpLose2; }
    public String getJsWin2() { return jsWin2; }
    public String getJsDraw2() { return jsDraw2; }
    public String getJsLose2() { return jsLose2; }
    public String getCpWin3() { return cpWin3; }
    public String getCpDraw3() { return cpDraw3; }
    public String getCpLose3() { return cpLose3; }
    public String getJsWin3() { return jsWin3; }
    public String getJsDraw3() { return jsDraw3; }
    public String getJsLose3() { return jsLose3; }
}
