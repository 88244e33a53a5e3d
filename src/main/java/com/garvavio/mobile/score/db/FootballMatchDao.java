/*
 * Stores football match rows in the backview table and maps them back to Zq_Match objects. Writes
 * replace a match by deleting its id and inserting the new row in one transaction. Reads share a
 * single select and ordering through queryMatchCursor. findMatches also accepts rows written
 * before later columns existed: NULL jiao fields become empty strings, the isExistJiao flag falls
 * back to false, and the follow flag is read from isSelected when the table has no isFollow
 * column. getMatchDates derives distinct year-month labels from 14-character match times.
 */
package com.garvavio.mobile.score.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class FootballMatchDao {
    final SQLiteDatabase database;

    public FootballMatchDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * A failed insert throws before setTransactionSuccessful, so endTransaction undoes the delete
     * and the previous row for that id stays in place.
     */
    public void saveMatch(Zq_Match zqMatch) {
        database.beginTransaction();
        try {
            String sql = "delete from " + DatabaseHelper.TABLE_NAME_MATCH + " where matchid=?";
            database.execSQL(sql, new Object[] { zqMatch.getMatchId() });

            ContentValues values = new ContentValues();
            // Numeric fields, including half-time scores and card counts, are stored through
            // parseIntSafe. findMatches reads them back as text through getString.
            values.put("matchid", AppUtils.parseIntSafe(zqMatch.getMatchId()));
            values.put("leagueId", AppUtils.parseIntSafe(zqMatch.getLeagueId()));
            values.put("status", zqMatch.getStatus());
            values.put("matchTime", zqMatch.getMatchTime());
            values.put("homeName", zqMatch.getHomeName());
            values.put("guestName", zqMatch.getGuestName());
            values.put("homeRank", zqMatch.getHomeRank());
            values.put("guestRank", zqMatch.getGuestRank());
            values.put("homeScore", AppUtils.parseIntSafe(zqMatch.getHomeScore()));
            values.put("guestScore", AppUtils.parseIntSafe(zqMatch.getGuestScore()));
            values.put("homeHalfScore", AppUtils.parseIntSafe(zqMatch.getHomeHalfScore()));
            values.put("guestHalfScore", AppUtils.parseIntSafe(zqMatch.getGuestHalfScore()));
            values.put("homeRed", AppUtils.parseIntSafe(zqMatch.getHomeRed()));
            values.put("guestRed", AppUtils.parseIntSafe(zqMatch.getGuestRed()));
            values.put("homeYellow", AppUtils.parseIntSafe(zqMatch.getHomeYellow()));
            values.put("guestYellow", AppUtils.parseIntSafe(zqMatch.getGuestYellow()));
            values.put("crownChupan", zqMatch.getCrownChupan());
            values.put("leagueName", zqMatch.getLeagueName());
            values.put("leagueName_f", zqMatch.getLeagueNameF());
            values.put("codeString", zqMatch.getCodeString());
            values.put("addTimeString", zqMatch.getAddTimeString());
            values.put("isFollow", zqMatch.isFollowed() ? "1" : "0");

            values.put("jiaoPanKou", zqMatch.getJiaoPanKou());
            values.put("jiaoHome", zqMatch.getJiaoHome());
            values.put("jiaoGuest", zqMatch.getJiaoGuest());
            // isExistJiao is written as the text "1" or "0"; findMatches parses it and treats only
            // 1 as true.
            if (zqMatch.isExistJiao()) {
                values.put("isExistJiao", "1");
            } else {
                values.put("isExistJiao", "0");
            }

            if (database.insert(DatabaseHelper.TABLE_NAME_MATCH, null, values) <= 0) {
                throw new RuntimeException("插入失败");
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes by match id in its own transaction; an id that is not stored is not an error.
     */
    public void deleteMatch(String matchId) {
        database.beginTransaction();
        try {
            String sql = "delete from " + DatabaseHelper.TABLE_NAME_MATCH + " where matchid=?";
            database.execSQL(sql, new Object[] { matchId });

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void updateMatch(Zq_Match zqMatch) {
    }

    /**
     * whereClause goes directly after the table name, so it needs a leading space, such as " where
     * isFollow='1'". An empty string returns every row, newest matchTime first and then codeString
     * descending. The cursor is closed once all rows are mapped.
     */
    public List<Zq_Match> findMatches(String whereClause) {
        List<Zq_Match> zqMatches = new ArrayList<Zq_Match>();
        Cursor cursor = queryMatchCursor(whereClause);
        while (cursor.moveToNext()) {
            Zq_Match zqMatch = new Zq_Match();
            zqMatch.itemType = 2;
            cursor.getString(cursor.getColumnIndex("matchid"));
            zqMatch.setMatchId(cursor.getString(cursor.getColumnIndex("matchid")));
            zqMatch.setLeagueId(cursor.getString(cursor.getColumnIndex("leagueId")));
            zqMatch.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            zqMatch.setMatchTime(cursor.getString(cursor.getColumnIndex("matchTime")));
            zqMatch.setHomeName(cursor.getString(cursor.getColumnIndex("homeName")));
            zqMatch.setGuestName(cursor.getString(cursor.getColumnIndex("guestName")));
            zqMatch.setHomeRank(cursor.getString(cursor.getColumnIndex("homeRank")));
            zqMatch.setGuestRank(cursor.getString(cursor.getColumnIndex("guestRank")));
            zqMatch.setHomeScore(cursor.getString(cursor.getColumnIndex("homeScore")));
            zqMatch.setGuestScore(cursor.getString(cursor.getColumnIndex("guestScore")));
            zqMatch.setHomeHalfScore(cursor.getString(cursor.getColumnIndex("homeHalfScore")));
            zqMatch.setGuestHalfScore(cursor.getString(cursor.getColumnIndex("guestHalfScore")));
            zqMatch.setHomeRed(cursor.getString(cursor.getColumnIndex("homeRed")));
            zqMatch.setGuestRed(cursor.getString(cursor.getColumnIndex("guestRed")));
            zqMatch.setHomeYellow(cursor.getString(cursor.getColumnIndex("homeYellow")));
            zqMatch.setGuestYellow(cursor.getString(cursor.getColumnIndex("guestYellow")));
            zqMatch.setCrownChupan(cursor.getString(cursor.getColumnIndex("crownChupan")));
            zqMatch.setLeagueName(cursor.getString(cursor.getColumnIndex("leagueName")));
            zqMatch.setLeagueNameF(cursor.getString(cursor.getColumnIndex("leagueName_f")));
            zqMatch.setCodeString(cursor.getString(cursor.getColumnIndex("codeString")));
            zqMatch.setAddTimeString(cursor.getString(cursor.getColumnIndex("addTimeString")));

            // Columns added by ALTER TABLE hold NULL in rows that existed before the upgrade. Such
            // a NULL is passed on as an empty string instead.
            zqMatch.setJiaoPanKou(cursor.getString(cursor.getColumnIndex("jiaoPanKou")) == null ? ""
                    : cursor.getString(cursor.getColumnIndex("jiaoPanKou")));
            zqMatch.setJiaoHome(cursor.getString(cursor.getColumnIndex("jiaoHome")) == null ? ""
                    : cursor.getString(cursor.getColumnIndex("jiaoHome")));
            zqMatch.setJiaoGuest(cursor.getString(cursor.getColumnIndex("jiaoGuest")) == null ? ""
                    : cursor.getString(cursor.getColumnIndex("jiaoGuest")));

            // tmp stays 0 if parsing throws, so a missing or unparsable value reads as false. Only
            // a stored 1 sets the flag.
            int tmp = 0;
            try {
                tmp = AppUtils.parseIntSafe(cursor.getString(cursor
                        .getColumnIndex("isExistJiao")));
            } catch (Exception ex) {

            }

            zqMatch.setExistJiao(tmp == 1);

            // Older tables may carry "isSelected" instead of "isFollow"
            int index = cursor.getColumnIndex("isFollow");
            int index2 = cursor.getColumnIndex("isSelected");
            // getColumnIndex gives -1 for a column the table lacks, and that -1 is what selects
            // the isSelected fallback.
            if (index != -1) {
                zqMatch.setFollowed(cursor.getString(index).equals("1"));
            } else {
                zqMatch.setFollowed(cursor.getString(index2).equals("1"));
            }
            zqMatches.add(zqMatch);
        }
        cursor.close();
        return zqMatches;
    }

    public List<String> getMatchDates() {
        List<String> matchDates = new ArrayList<String>();

        // Matches the basketball month list, but over the football table. There is one label per
        // distinct six-character prefix of a 14-character matchTime, formatted as the year, 年, the
        // month and 月.
        String sql = "select distinct substr(matchTime,1,6) DateName from "
                + DatabaseHelper.TABLE_NAME_MATCH + " where length(matchTime)=14 "
                + "order by matchTime desc";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String s = cursor.getString(cursor.getColumnIndex("DateName"));
            matchDates.add(s.substring(0, 4) + "年" + s.substring(4, 6) + "月");
        }
        cursor.close();

        return matchDates;
    }

    /**
     * Returns an open cursor that the caller must close.
     */
    public Cursor queryMatchCursor(String whereClause) {
        String sql = "SELECT * FROM " + DatabaseHelper.TABLE_NAME_MATCH + whereClause
                + " order by matchTime desc,codeString desc";
        return database.rawQuery(sql, null);
    }
}
