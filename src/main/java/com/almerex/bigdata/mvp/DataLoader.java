/*
 * Runs one AsyncTask per request type. Each task fetches a string from a ServerUrls call on a
 * worker thread and splits it on '#' on the main thread. A reply with enough parts goes to
 * DataCallback.onSuccess, joined with underscores; otherwise onFailure is called. Both calls carry
 * a key naming the request. Several load methods pass their arguments to task constructors whose
 * parameters have other names, so values end up in differently named fields.
 */
package com.almerex.bigdata.mvp;

import android.os.AsyncTask;

import com.garvavio.mobile.score.api.ServerUrls;

import java.io.File;
import java.util.Map;

public class DataLoader {
    private DataCallback callback;

    /**
     * Both methods run on the main thread, since they are called from onPostExecute.
     */
    public interface DataCallback {
        void onSuccess(String key, String data);

        void onFailure(String key, String error);
    }

    public DataLoader(DataCallback callback) {
        this.callback = callback;
    }

    public void loadMatchDetail(String fid, String matchId, String leagueId, String season, String round, String type,
                                String stage, Map<String, File> audioMap, String recordTime) {
        new MatchDetailTask(fid, matchId, leagueId, season, round, type, stage, audioMap, recordTime).execute();
    }

    public void loadHistory(String teamType, String teamId, String fid) {
        new HistoryTask(teamType, teamId, fid).execute();
    }

    public void loadRank(int type, String cacheType, String teamId) {
        // Arguments map by position: type becomes RankTask.matchId, the reply prefix; cacheType
        // becomes teamId, the value sent; and teamId becomes fid, the callback key.
        new RankTask(type, cacheType, teamId).execute();
    }

    public void loadStats(String teamId, String type, String cacheType, int analysisType) {
        // Arguments map by position: teamId becomes the callback key fid; type and cacheType reach
        // getDoneUidUrl as teamId and teamType; and analysisType becomes the matchId prefix.
        new StatsTask(teamId, type, cacheType, analysisType).execute();
    }

    public void loadModeData(String cacheType, int analysisType, boolean isMode1, String teamId) {
        // Arguments map by position: cacheType becomes the callback key fid, teamId is sent as
        // type, and analysisType becomes the matchId prefix.
        new ModeDataTask(cacheType, teamId,  isMode1, analysisType).execute();
    }

    private class MatchDetailTask extends AsyncTask<String, Void, String> {
        String fid;
        String matchId;
        String leagueId;
        String season;
        String round;
        String type;
        String stage;
        Map<String, File> audioMap;
        String recordTime;



        public MatchDetailTask(String fid, String matchId, String leagueId, String season, String round, String type, String stage, Map<String, File> audioMap, String recordTime) {
            this.fid = fid;
            this.matchId = matchId;
            this.leagueId = leagueId;
            this.season = season;
            this.round = round;
            this.type = type;
            this.stage = stage;
            this.audioMap = audioMap;
            this.recordTime = recordTime;
        }

        @Override
        protected String doInBackground(String... params) {
            // fid is not sent; it only names this request in the callback.
            return ServerUrls.getDoneKind9Url(matchId, leagueId, season, round, type, stage, audioMap, recordTime);
        }

        @Override
        protected void onPostExecute(String result) {
            // A limit of -1 keeps trailing empty fields, so 'a#b#' yields three parts: 'a', 'b'
            // and ''.
            String[] parts = result.split("\\#", -1);
            // Exactly three parts are required, and only the first two are passed on, e.g. 'x#y#z'
            // gives 'x_y'; four or more parts fail.
            if (parts.length == 3) {
                callback.onSuccess(fid, parts[0] + "_" + parts[1]);
            } else {
                callback.onFailure(fid, "");
            }
        }
    }

    private class HistoryTask extends AsyncTask<String, Void, String> {
        private String fid;
        private String teamId;
        private String teamType;

        public HistoryTask(String teamType, String teamId, String fid) {
            this.fid = fid;
            this.teamId = teamId;
            this.teamType = teamType;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getDoneKind10Url(teamType, teamId);
        }

        @Override
        protected void onPostExecute(String result) {
            String[] parts = result.split("\\#", -1);
            // Three or more parts pass, and only the first three are joined, e.g. 'a#b#c#d' gives
            // 'a_b_c'.
            if (parts.length >= 3) {
                callback.onSuccess(fid, parts[0] + "_" + parts[1] + "_" + parts[2]);
            } else {
                callback.onFailure(fid, "");
            }
        }
    }

    private class RankTask extends AsyncTask<String, Void, String> {
        private int matchId;
        private String teamId;
        private String fid;

        public RankTask(int matchId, String teamId, String fid) {
            this.matchId = matchId;
            this.teamId = teamId;
            this.fid = fid;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getDoneKind12Url(teamId);
        }

        @Override
        protected void onPostExecute(String result) {
            String[] parts = result.split("\\#", -1);
            if (parts.length == 3) {
                // The int is prepended on both success and failure, e.g. type 2 and 'a#b#c' give
                // '2_a_b_c', while a failure sends '2_' plus a fixed retry message.
                callback.onSuccess(fid, matchId + "_" + parts[0] + "_" + parts[1] + "_" + parts[2]);
            } else {
                callback.onFailure(fid, matchId + "_连接失败，请重试");
            }
        }
    }

    private class StatsTask extends AsyncTask<String, Void, String> {
        private String fid;
        private String teamId;
        private String teamType;
        private int matchId;

        public StatsTask(String fid, String teamId, String teamType, int matchId) {
            this.fid = fid;
            this.teamId = teamId;
            this.teamType = teamType;
            this.matchId = matchId;
        }

        @Override
        protected String doInBackground(String... params) {
            return ServerUrls.getDoneUidUrl(teamType, teamId);
        }

        @Override
        protected void onPostExecute(String result) {
            String[] parts = result.split("\\#", -1);
            // Unlike RankTask, more than three parts also succeed, and the extra parts are
            // dropped.
            if (parts.length >= 3) {
                callback.onSuccess(fid, matchId + "_" + parts[0] + "_" + parts[1] + "_" + parts[2]);
            } else {
                callback.onFailure(fid, matchId + "_连接失败，请重试");
            }
        }
    }

    private class ModeDataTask extends AsyncTask<String, Void, String> {
        private static final String MODE_ONE = "7";
        private static final String MODE_TWO = "8";

        private String fid;
        private int matchId;
        private boolean isMode1;
        private String type;

        public ModeDataTask(String fid, String type, boolean isMode1, int matchId) {
            this.fid = fid;
            this.type = type;
            this.isMode1 = isMode1;
            this.matchId = matchId;
        }

        @Override
        protected String doInBackground(String... params) {
            // isMode1 picks which of the two fixed mode codes is sent along with type.
            String mode = isMode1 ? MODE_ONE : MODE_TWO;
            return ServerUrls.getDoneUserIdUrl(type, mode);
        }

        @Override
        protected void onPostExecute(String result) {
            String[] parts = result.split("\\#", -1);
            if (parts.length >= 3) {
                callback.onSuccess(fid, matchId + "_" + parts[0] + "_" + parts[1] + "_" + parts[2]);
            } else {
                callback.onFailure(fid, matchId + "_连接失败，请重试");
            }
        }
    }
}
