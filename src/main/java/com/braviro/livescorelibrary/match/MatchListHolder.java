/*
 * Pairs a team with its list of proto matches, a match count, and a page index and page size.
 */
package com.braviro.livescorelibrary.match;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescore.update.TeamInfo;

import java.util.List;

public class MatchListHolder {
    private TeamInfo.Team league;
    private List<MatchProto.Match> matchList;

    private int count = 0;

    /**
     * pageIndex starts at 0 and moves only through setPageIndex, nextPage and resetPage. None of
     * them checks bounds, so nextPage can pass the last page and setPageIndex accepts negatives.
     */
    private int pageIndex = 0;
    /**
     * pageSize is 0 until setPageSize runs.
     */
    private int pageSize;

    public MatchListHolder(TeamInfo.Team tag){
        this.league = tag;
    }
    public void setMatchList(List<MatchProto.Match> list){
        this.matchList = list;
    }

    public TeamInfo.Team getLeague(){
        return this.league;
    }

    public List<MatchProto.Match> getMatchList(){
        return this.matchList;
    }

    /** 筛选页统计的该联赛比赛场数 */
    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * count starts at 0, so calling this once per match gives the total unless setCount ran first.
     */
    public void incrementCount() {
        this.count++;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void nextPage() {
        this.pageIndex++;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void resetPage() {
        this.pageIndex = 0;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    public int getPageSize() {
        return this.pageSize;
    }

}
