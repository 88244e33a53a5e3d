/*
 * One display row of team statistics. Its kind is the inherited itemType, which is chosen by the
 * constructor that builds it. Only the constructors write the fields and there are no setters, so
 * a row's values are fixed once it is built.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.BaseItem;

/**
 * One row of the team technical statistics. itemType 1 is a statistic with the home and away
 * values over the last 3 and 10 matches, 2 a label with one text (referee record and the like),
 * 0 the "no data" row.
 */
public class TeamStat extends BaseItem {
    private String name;
    private String content;
    private String leftContent1, leftContent2, rightContent1, rightContent2;

    /**
     * Sets no itemType and leaves every string null.
     */
    public TeamStat() {
    }

    /**
     * On a label row the four left and right values stay null.
     */
    public TeamStat(String name, String content) {
        this.itemType = 2;
        this.name = name;
        this.content = content;
    }

    /**
     * On a statistic row content stays null.
     */
    public TeamStat(String name, String leftContent1, String leftContent2, String rightContent1, String rightContent2) {
        this.itemType = 1;
        this.name = name;
        this.leftContent1 = leftContent1;
        this.leftContent2 = leftContent2;
        this.rightContent1 = rightContent1;
        this.rightContent2 = rightContent2;
    }

    public String getName() { return name; }
    public String getContent() { return content; }
    public String getLeftContent1() { return leftContent1; }
    public String getLeftContent2() { return leftContent2; }
    public String getRightContent1() { return rightContent1; }
    public String getRightContent2() { return rightContent2; }
}
