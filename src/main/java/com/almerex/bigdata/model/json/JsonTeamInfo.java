package com.almerex.bigdata.model.json;

import com.garvavio.mobile.score.model.BaseItem;

import java.util.List;

// 服务器的球队信息
public class JsonTeamInfo {
    //比赛信息节点
    public static class MatchCls extends BaseItem {
        // 赛事ID
        public String ScheduleID = "";
        // 赛事简体
        public String SclassName = "";
        // 比赛时间
        public String MatchTime = "";
        // 主队名
        public String HomeTeam = "";
        // 客队名
        public String AwayTeam = "";
        // 比赛状态
        public String MatchState = "";
        // 主队完场比分
        public String HomeScore = "";
        // 客队完场比分
        public String AwayScore = "";
        // 完场盘口
        public String Letgoal = "";
        // 完场结果
        public String Result = "";
        // 主队ID
        public String HomeTeamID = "";
        // 客队ID
        public String AwayTeamID = "";
        // 半场盘口
        public String LetgoalHalf = "";
        // 半场结果
        public String ResultHalf = "";
        // 主队半场比分
        public String HomeScoreHalf = "";
        // 客队半场比分
        public String AwayScoreHalf = "";

        /**
         * These two flags have no server key listed and stay false until set.
         */
        public boolean isHalf;
        public boolean isN;

        /**
         * itemType is inherited from BaseItem and fixed at construction. The class is static, so it can
         * be built without a JsonTeamInfo.
         */
        public MatchCls(int itemType) {
            this.itemType = itemType;
        }
    }

    // 球队ID
    public String TeamID = "";
    // 名字简体
    public String TeamName = "";
    // 图片
    public String TeamImageUrl = "";
    // 所在地
    public String City = "";
    // 球队主场
    public String Gym = "";
    // 成立年限
    public String Establish = "";
    // 所在联赛
    public String SclassName = "";
    // 当前赛季节点
    public String Season = "";
    // 比赛列表
    public List<MatchCls> ListDetail;
}
