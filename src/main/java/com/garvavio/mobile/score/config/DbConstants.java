/*
 * Groups the database naming constants: the database name and version, the table name and two key
 * and value column names of a system table, and the column names of a match table in MatchColumns.
 * The nested classes are static, so code reaches them as, for example,
 * DbConstants.SystemTable.TABLE_NAME without any instance.
 */
package com.garvavio.mobile.score.config;

public class DbConstants {

    public static final String DATABASE_NAME = "db_score";
    public static final int DATABASE_VERSION = 12;

    public static class SystemTable {

        public static final String TABLE_NAME = "TABLE_NAME_SYSTEM";

        public static final String KEY_NAME = "keyName";
        public static final String KEY_VALUE = "keyValue";
    }

    public static class MatchColumns {
		public static final String JIAO_HOME ="jiaoHome"; //角球
		public static final String JIAO_GUEST="jiaoGuest"; //角球
        public static final String IS_EXIST_JIAO="isExistJiao"; //角球列显示

        public static final String ODDS_STRING = "oddsString";
        public static final String LEFT_TIME = "leftTime";
        public static final String COLOR = "color";
        /**
         * Sub columns come as five home and five guest names with matching numbers 1 to 5 on both
         * sides, so a sixth would need a constant on each side.
         */
        public static final String HOME_SUB1 = "homeSub1";
        public static final String HOME_SUB2 = "homeSub2";
        public static final String HOME_SUB3 = "homeSub3";
        public static final String HOME_SUB4 = "homeSub4";
        public static final String HOME_SUB5 = "homeSub5";
        public static final String GUEST_SUB1 = "guestSub1";
        public static final String GUEST_SUB2 = "guestSub2";
        public static final String GUEST_SUB3 = "guestSub3";
        public static final String GUEST_SUB4 = "guestSub4";
        public static final String GUEST_SUB5 = "guestSub5";
        public static final String BACKVIEW = "backview"; //底色
        public static final String BACKVIEW_LQ = "backview_lq"; //底色(篮球)


        /**
         * MATCH_ID's value is all lower case, unlike the camel-case values around it, so the text
         * cannot be derived from the constant name by any naming rule; copy it exactly as written.
         */
        public static final String MATCH_ID = "matchid";
        public static final String LEAGUE_ID = "leagueId";
        public static final String LEAGUE_NAME = "leagueName";
        public static final String LEAGUE_NAME_F = "leagueName_f";
        public static final String HOME_NAME = "homeName";
        public static final String GUEST_NAME = "guestName";

        public static final String MATCH_TIME = "matchTime";
        public static final String STATUS = "status"; //状态
        public static final String CODE_STRING = "codeString"; //状态码
        public static final String IS_FOLLOW = "isFollow"; //是否在关注中
        public static final String IS_SELECTED = "isSelected";
        public static final String HOME_SCORE = "homeScore";
        public static final String GUEST_SCORE = "guestScore";
        public static final String CROWN_CHUPAN = "crownChupan";
        public static final String HOME_RANK = "homeRank";
        public static final String GUEST_RANK = "guestRank";
        public static final String HOME_HALF_SCORE	 = "homeHalfScore";
        public static final String GUEST_HALF_SCORE	="guestHalfScore";
        public static final String HOME_RED = "homeRed";
        public static final String GUEST_RED="guestRed";
        public static final String HOME_YELLOW = "homeYellow";
        public static final String GUEST_YELLOW="guestYellow";

        public static final String ADD_TIME_STRING = "addTimeString"; //添加时间数据
        public static final String JIAO_PAN_KOU = "jiaoPanKou"; //角球盘口
    }
}
