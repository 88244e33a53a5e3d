/*
 * Stores basketball match rows in the backview_lq table and reads them back as MatchItem objects.
 * saveMatch replaces a row by deleting any row with the same match id and then inserting the new
 * one, both inside one transaction. findMatches maps the rows that queryMatchCursor selects, so
 * both share one filter rule and one ordering. getMatchDates turns the stored match times into
 * distinct year-month labels. Every method uses the single SQLiteDatabase passed to the
 * constructor, and nothing here closes it.
 */
package com.garvavio.mobile.score.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.ArrayList;
import java.util.List;

public class BasketballMatchDao {
    /**
     * Never closed by this class, so whoever built the DAO keeps ownership of the connection and
     * must keep it open while the DAO is used.
     */
    final SQLiteDatabase database;

    public BasketballMatchDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * The delete followed by the insert works as an upsert keyed on matchid. If insert reports no
     * row (-1 on error), the RuntimeException skips setTransactionSuccessful. endTransaction then
     * rolls back the delete as well, so the earlier row survives and the exception reaches the
     * caller.
     */
    public void saveMatch(MatchItem zqMatch) {
        database.beginTransaction();
        try {
            String sql = String.format("delete from %s where matchid=?",
                    DatabaseHelper.TABLE_NAME_BASKETBALL_MATCH);
            database.execSQL(sql, new Object[] { zqMatch.getMatchId() });

            ContentValues values = new ContentValues();
            // Ids and scores are stored as integers through AppUtils.parseIntSafe. findMatches
            // reads them back with getString, so callers get their text form.
            values.put("matchid", AppUtils.parseIntSafe(zqMatch.getMatchId()));
            values.put("leagueId", AppUtils.parseIntSafe(zqMatch.getLeagueId()));
            values.put("leagueName", zqMatch.getLeagueName());
            values.put("leagueName_f", zqMatch.getLeagueNameF());
            values.put("homeName", zqMatch.getHomeName());
            values.put("guestName", zqMatch.getGuestName());
            values.put("matchTime", zqMatch.getMatchTime());
            values.put("status", zqMatch.getStatus());
            values.put("codeString", zqMatch.getCodeString());
            // The follow flag is stored as the text "1" or "0", and findMatches treats only "1" as
            // followed.
            values.put("isFollow", zqMatch.isFollowed() ? "1" : "0");
            values.put("homeScore", AppUtils.parseIntSafe(zqMatch.getHomeScore()));
            values.put("guestScore", AppUtils.parseIntSafe(zqMatch.getGuestScore()));
            values.put("crownChupan", zqMatch.getCrownChupan());
            values.put("leftTime", zqMatch.getLeftTime());
            values.put("color", zqMatch.getColor());
            values.put("homeSub1", zqMatch.getHomeSub1());
            values.put("homeSub2", zqMatch.getHomeSub2());
            values.put("homeSub3", zqMatch.getHomeSub3());
            values.put("homeSub4", zqMatch.getHomeSub4());
            values.put("homeSub5", zqMatch.getHomeSub5());
            values.put("guestSub1", zqMatch.getGuestSub1());
            values.put("guestSub2", zqMatch.getGuestSub2());
            values.put("guestSub3", zqMatch.getGuestSub3());
            values.put("guestSub4", zqMatch.getGuestSub4());
            values.put("guestSub5", zqMatch.getGuestSub5());

            long i = database.insert(DatabaseHelper.TABLE_NAME_BASKETBALL_MATCH, null, values);
            if (i <= 0) {
                throw new RuntimeException("插入失败");
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deleting an id that is not stored changes nothing and raises no error.
     */
    public void deleteMatch(String matchId) {
        database.beginTransaction();
        try {
            String sql = String.format("delete from %s where matchid=?",
                    DatabaseHelper.TABLE_NAME_BASKETBALL_MATCH);
            database.execSQL(sql, new Object[] { matchId });

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * whereClause is appended straight after the table name, so it must begin with a space, for
     * example " where isFollow='1'". An empty string returns every row. The cursor is closed only
     * after every row has been mapped.
     */
    public List<MatchItem> findMatches(String whereClause) {
        List<MatchItem> zqMatches = new ArrayList<MatchItem>();
        Cursor cursor = queryMatchCursor(whereClause);
        while (cursor.moveToNext()) {
            MatchItem zqMatch = new MatchItem();
            zqMatch.itemType = 2;
            zqMatch.setMatchId(cursor.getString(cursor.getColumnIndex("matchid")));
            zqMatch.setLeagueId(cursor.getString(cursor.getColumnIndex("leagueId")));
            zqMatch.setLeagueName(cursor.getString(cursor.getColumnIndex("leagueName")));
            zqMatch.setLeagueNameF(cursor.getString(cursor.getColumnIndex("leagueName_f")));
            zqMatch.setHomeName(cursor.getString(cursor.getColumnIndex("homeName")));
            zqMatch.setGuestName(cursor.getString(cursor.getColumnIndex("guestName")));
            zqMatch.setMatchTime(cursor.getString(cursor.getColumnIndex("matchTime")));
            zqMatch.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            zqMatch.setCodeString(cursor.getString(cursor.getColumnIndex("codeString")));
            zqMatch.setFollowed(cursor.getString(cursor.getColumnIndex("isFollow")).equals("1"));
            zqMatch.setHomeScore(cursor.getString(cursor.getColumnIndex("homeScore")));
            zqMatch.setGuestScore(cursor.getString(cursor.getColumnIndex("guestScore")));
            zqMatch.setCrownChupan(cursor.getString(cursor.getColumnIndex("crownChupan")));
            zqMatch.setLeftTime(cursor.getString(cursor.getColumnIndex("leftTime")));
            zqMatch.setColor(cursor.getString(cursor.getColumnIndex("color")));
            zqMatch.setHomeSub1(cursor.getString(cursor.getColumnIndex("homeSub1")));
            zqMatch.setHomeSub2(cursor.getString(cursor.getColumnIndex("homeSub2")));
            zqMatch.setHomeSub3(cursor.getString(cursor.getColumnIndex("homeSub3")));
            zqMatch.setHomeSub4(cursor.getString(cursor.getColumnIndex("homeSub4")));
            zqMatch.setHomeSub5(cursor.getString(cursor.getColumnIndex("homeSub5")));
            zqMatch.setGuestSub1(cursor.getString(cursor.getColumnIndex("guestSub1")));
            zqMatch.setGuestSub2(cursor.getString(cursor.getColumnIndex("guestSub2")));
            zqMatch.setGuestSub3(cursor.getString(cursor.getColumnIndex("guestSub3")));
            zqMatch.setGuestSub4(cursor.getString(cursor.getColumnIndex("guestSub4")));
            zqMatch.setGuestSub5(cursor.getString(cursor.getColumnIndex("guestSub5")));
            zqMatches.add(zqMatch);
        }
        cursor.close();
        return zqMatches;
    }

    public List<String> getMatchDates() {
        List<String> matchDates = new ArrayList<String>();

        // Only 14-character match times are used, and substr keeps their first six characters.
        // distinct keeps one value per month, so ten matches in the same month give a single
        // entry.
        String sql = "select distinct substr(matchTime,1,6) DateName from "
                + DatabaseHelper.TABLE_NAME_BASKETBALL_MATCH + " where length(matchTime)=14 "
                + "order by matchTime desc";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String s = cursor.getString(cursor.getColumnIndex("DateName"));
            // Splits the six characters into a four-digit year and a two-digit month, joined with
            // the 年 and 月 characters. The length filter above guarantees there are six characters
            // to split.
            matchDates.add(s.substring(0, 4) + "年" + s.substring(4, 6) + "月");
        }
        cursor.close();

        return matchDates;
    }

    /**
     * Returns an open cursor that the caller must close. Rows come newest matchTime first, with
     * ties ordered by codeString descending.
     */
    public Cursor queryMatchCursor(String whereClause) {
        String sql = "SELECT * FROM " + DatabaseHelper.TABLE_NAME_BASKETBALL_MATCH + whereClause
                + " order by matchTime desc,codeString desc";
        return database.rawQuery(sql, null);
    }
}
