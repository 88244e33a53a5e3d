/*
 * Binds a match lineup payload: for each side a formation text, a team ID and two player lists.
 * Each player entry holds identity, shirt number, a substitution record and six numeric stats.
 */
package com.almerex.bigdata.model.json;

import java.util.List;

public class JsonLineupEvent {
    /**
     * Inner, not static, so an instance can only be built with an enclosing JsonLineupEvent.
     */
    public class LineupInfo {
        public String playerID;// 获取的返回的球员 ID
        public String playerName;// 球员名字
        public String playerNameF;// 繁体名字
        public String isBack;// 是否替换的 1 是替换球员 0 首发球员
        public String playerNumber;// 首发出场球员编号
        public String substitutionList;//替补下场记录
        public double assist_3;
        public double assist_20;
        public double interception_3;
        public double interception_20;
        public double shots_3;
        public double shots_20;
    }

    //客队阵型文字描述
    public String guestArray;
    //远征替补数据
    public List<LineupInfo> guestSuspend;
    //远征阵容数据
    public List<LineupInfo> guestTechList;
    //远征队ID
    public String guestTeamID;
    //主场队阵型文字描述
    public String homeArray;
    //主场替补数据
    public List<LineupInfo> homeSuspend;
    //主场队阵型数据
    public List<LineupInfo> homeTechList;
    //主场队ID
    public String homeTeamID;
    //是否预览
    public String isPreview;
}
