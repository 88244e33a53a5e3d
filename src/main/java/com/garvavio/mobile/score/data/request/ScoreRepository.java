/*
 * Holds lists parsed from text made of '!'-separated records whose fields are separated by '^',
 * and starts one background load whose reply goes to a ResultCallback. The parse methods and
 * loadMatches do not call each other; loadMatches only hands the '#'-split reply to its listener.
 * The getters return the fields themselves, so later parses or clears change lists that callers
 * already hold. Paged parses clear their list only on page 1 and append on any other page.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.EventInfo;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.model.MenuRow;

import java.util.ArrayList;
import java.util.List;

public class ScoreRepository {
    List<GuessFollow> matches=new ArrayList<GuessFollow>();
    List<GuessTotalPrizeItem> teams=new ArrayList<GuessTotalPrizeItem>();
    List<MenuRow> ranks=new ArrayList<MenuRow>();
    List<EventInfo> events=new ArrayList<EventInfo>();
    List<String> names=new ArrayList<String>();

    public List<GuessFollow> getMatches(){
        return matches;
    }
    public List<GuessTotalPrizeItem> getTeams(){
        return teams;
    }
    public List<MenuRow> getRanks(){
        return ranks;
    }
    public List<String> getNames(){return names;}
    public List<EventInfo> getEvents(){return events;}

    public void clearMatchesAndTeams(){
        matches.clear();
        teams.clear();
    }
    public void clearRanks(){
        ranks.clear();
    }

    /**
     * Page 1 starts a fresh list; any other page, including 0, appends to what earlier pages left.
     */
    public void parseMatches(String url, int page){
        if(page==1){
            matches.clear();
        }
        // With limit -1 a trailing '!' leaves an empty last record; that record splits into one
        // field and is dropped by the length check below.
        String[] matchRows=url.split("\\!",-1);
        String [] rows;
        for(int ii=0;ii< matchRows.length;ii++){
            rows=matchRows[ii].split("\\^",-1);
            // serverType 2 records need 11 fields and fill the last two constructor slots from
            // fields 9 and 10; other records need 9 fields and leave the last three slots empty.
            if(ScoreApplication.serverType==2){
                if(rows.length<11){
                    continue;
                }
                GuessFollow gu=new GuessFollow(rows[0],rows[1],rows[2],rows[3],rows[4],rows[5],rows[6],rows[7],rows[8],"",rows[9],rows[10]);
                matches.add(gu);
            }
            else{
                if(rows.length<9){
                    continue;
                }
                GuessFollow gu=new GuessFollow(rows[0],rows[1],rows[2],rows[3],rows[4],rows[5],rows[6],rows[7],rows[8],"","","");
                matches.add(gu);
            }
        }
    }
    /**
     * Unlike parseMatches this never clears matches, so each call appends; clearMatchesAndTeams is
     * the way to empty the list first.
     */
    public void parseMatchesCompact(String url){
        String[] matchRows=url.split("\\!",-1);
        String [] rows;

        for(int ii=0;ii< matchRows.length;ii++){
            rows=matchRows[ii].split("\\^",-1);
            // field 5 of each row is not used
            if(ScoreApplication.serverType==2){
                if(rows.length<12){
                    continue;
                }
                // Field 0 fills the first slot, the second slot is always empty, fields 1 to 4
                // follow, and fields 6 to 11 fill the rest.
                GuessFollow gu=new GuessFollow(rows[0],"",rows[1],rows[2],rows[3],rows[4],rows[6],rows[7],rows[8],rows[9],rows[10],rows[11]);
                matches.add(gu);
            }
            else{
                if(rows.length<10){
                    continue;
                }
                // Other servers need 10 fields; field 9 fills the tenth slot, which parseMatches
                // leaves empty.
                GuessFollow gu=new GuessFollow(rows[0],"",rows[1],rows[2],rows[3],rows[4],rows[6],rows[7],rows[8],rows[9],"","");
                matches.add(gu);
            }
        }
    }
    public void parseTeams(String url,int page){
        if(page==1){
            teams.clear();
        }
        String[] teamRows=url.split("\\!",-1);
        String [] rows;
        for(int ii=0;ii<teamRows.length;ii++){
            rows=teamRows[ii].split("\\^",-1);
            // Records with fewer than 6 fields are skipped, and any fields past the sixth are
            // ignored.
            if(rows.length<6){
                continue;
            }
            GuessTotalPrizeItem t=new GuessTotalPrizeItem(rows[0],rows[1],rows[2],rows[3],rows[4],rows[5]);
            teams.add(t);
        }
    }
    public void parseRanks(String url,int page){
        if(page==1){
            ranks.clear();
        }
        String[] rankRows=url.split("\\!",-1);
        String[] rows;
        for(int ii=0;ii<rankRows.length;ii++){
            rows=rankRows[ii].split("\\^",-1);
            if(rows.length<4){
                continue;
            }
            MenuRow mr=new MenuRow(rows[0],rows[1],rows[2],rows[3]);
            ranks.add(mr);
        }
    }
    /**
     * Splits on '^' only and keeps every piece, empty ones included: "a^^b" gives three names with
     * an empty middle one, and an empty input gives one empty name.
     */
    public void parseNames(String url){
        names.clear();
        String[] namesList=url.split("\\^",-1);
        for(int ii=0;ii<namesList.length;ii++){
            names.add(namesList[ii]);
        }
    }
    /**
     * Always replaces the whole list, with no paging; records with fewer than 8 fields are
     * skipped.
     */
    public void parseEvents(String url){
        events.clear();
        String[] rows=url.split("\\!",-1);
        String[] items;
        for(int ii=0;ii<rows.length;ii++){
            items=rows[ii].split("\\^",-1);
            if(items.length<8){
                continue;
            }
            EventInfo ei=new EventInfo(items[0],items[1],items[2],items[3],items[4],items[5],items[6],items[7]);
            events.add(ei);
        }
    }

    public void loadMatches(ResultCallback listener,String param){
        new ListLoadTask(listener,param).execute();
    }

    private class ListLoadTask extends AsyncTask<String,Integer,String> {
        ResultCallback listener;
        String params;
        public ListLoadTask(ResultCallback callback,String param){
            this.listener=callback;
            this.params=param;
        }
        @Override
        protected String doInBackground(String... strings) {
            return compute(strings);
        }
        protected String compute(String... strings){
            // clientType 2 takes precedence, so serverType is checked only when clientType is not
            // 2.
            if(ScoreApplication.clientType==2){
                return ServerUrls.getBasketRankingUrl(params);
            }
            else if(ScoreApplication.serverType==2){
                return ServerUrls.getRunningUserGuessUrl(params);
            }
            else{
                return ServerUrls.getUserGuessUrl(params);
            }
        }
        protected void deliver(String result){
            String[] rows=result.split("#",-1);
            if(rows.length<3){
                // params is passed back as the last argument on both branches, so the listener
                // receives the original request string alongside the result.
                listener.onRequestResult("999",ResourceUtil.getString(R.string.tipFormatError),"",0,"",params);
            }
            else {
                listener.onRequestResult(rows[0], rows[1], rows[2], 0,"",params);
            }
        }
        @Override
        protected void onPostExecute(String result){
            deliver(result);
        }
    }
}
