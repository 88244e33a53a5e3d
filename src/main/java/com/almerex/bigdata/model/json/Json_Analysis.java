package com.almerex.bigdata.model.json;

import java.util.List;

//比赛分析数据
public class Json_Analysis {
    //头部信息
    public class MatchInfo {
        //主队名
        public String HomeTeam = "";
        //客队名
        public String GuestTeam = "";
        //联赛名字
        public String LeagueName = "";
        //比赛时间
        public String MatchTimeString = "";
        //主队ID
        public int HomeTeamID;
        //客队ID
        public int GuestTeamID;
        //赛程ID
        public int ScheduleID;
        //联赛ID
        public int LeagueID;

    }

    /**
     * Stays null when the payload lacks this node, so callers must check before reading it.
     */
    public MatchInfo BaseInfo;//头部信息
    public JQZJ NearInfo;//多场数据列表

    /**
     * Non-static inner class, like MatchInfo and JQZJInfo; each instance is tied to a
     * Json_Analysis.
     */
    public class JQZJ {
        public List<JQZJInfo> HomeInfo;

        public List<JQZJInfo> GuestInfo;
    }

    //单场数据
    public class JQZJInfo {
        //赛事ID
        public int SclassID;
        //赛事名
        public String SclassName = "";
        //主队名
        public String HomeTeam = "";
        //客队名
        public String GuestTeam = "";
        //赛程ID
        public int ScheduleID;
        //主队ID
        public int HomeTeamID;
        //客队ID
        public int GuestTeamID;
        //比赛时间
        public String MatchTimeStr = "";
        //主队全场得分
        public int HomeScore;
        //客队全场得分
        public int GuestScore;
        //主队半场得分
        public int HomeHalfScore;
        //客队半场得分
        public int GuestHalfScore;
        //全场结果
        public String Result = "";
        //半场结果
        public String ResultHalf = "";
        //全场让球
        public String Letgoal = "";
        //半场让球
        public String FirstLetgoalHalf = "";
        //全场大小
        public String ResultOU = "";
        //半场大小
        public String ResultOUHalf = "";
        //全场盘口大小
        public String FirstOU = "";
        //半场盘口大小
        public String FirstOUHalf = "";
        //比赛大状态
        public int MatchState;
        //是否中立 1中立 0非中立
        public int IsN;
    }
}
