/*
 * Match categories whose codes do not follow declaration order, with NBA at 1 and FIRST at 3, so
 * both lookups switch on the code rather than on ordinal().
 */
package com.garvavio.mobile.score.config;

/**
 * 赛事类型
 */
public enum MatchCategory {
    ALL(0),          //全部赛事
    FIRST(3),        //一级赛事
	JINGCAI(2),      //竞彩篮球
	NBA(1),			 //NBA
	FOLLOW(4); 		 //关注中

	final int code;
	
	MatchCategory(int code) {
		this.code = code;
	}
	
	public int getCode() { return this.code; }

    /**
     * Any code outside 0 to 3, including FOLLOW's 4, falls through to "FIRST"; getDisplayName
     * likewise gives FOLLOW the same label as FIRST.
     */
    public static String nameForCode(int code) {
        switch (code) {
            case 0:
                return "ALL";
            case 1:
                return "NBA";
            case 2:
                return "JINGCAI";
            case 3:
                return "FIRST";
        }
        return "FIRST";
    }

    public String getDisplayName() {
        switch (this.getCode()) {
            case 0:
                return "全部赛事";
            case 1:
                return "NBA";
            case 2:
                return "竞彩篮球";
            case 3:
                return "一级赛事";
        }
        return "一级赛事";
    }
}
