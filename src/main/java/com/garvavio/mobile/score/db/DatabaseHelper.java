/*
 * Defines the on-device SQLite schema for football matches, basketball matches and key-value
 * settings, and migrates it between versions. onCreate uses CREATE TABLE IF NOT EXISTS, so running
 * it on an existing database only adds the tables that are missing. onUpgrade relies on this for
 * its known version steps and drops and rebuilds everything in all other cases. The table-name
 * constants are shared with the DAO classes, which read and write these columns by name.
 */
package com.garvavio.mobile.score.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each column name in the argument list fills the next %s in order, so a column's type is
        // the one written at the same position. Adding a column means adding both a typed
        // placeholder and a name at the matching place.
        String sql = String.format("CREATE TABLE IF NOT EXISTS %s (%s varchar(20) "
                +
                "PRIMARY KEY," +
                "%s varchar(20), %s SMALLINT, %s varchar(14)," +
                "%s varchar(30), %s varchar(30),%s varchar(10), %s varchar(10)," +
                "%s varchar(10), %s varchar(10),%s varchar(10),%s varchar(10)," +
                " %s varchar(10),%s varchar(10),%s varchar(10), %s varchar(10)," +
                "%s varchar(20),%s varchar(30), %s varchar(30),%s varchar(20),%s varchar(100),%s varchar(10),%s varchar(20),%s varchar(20),%s varchar(20),%s varchar(5), %s varchar(30))",
                TABLE_NAME_MATCH,
                "matchid", "leagueId", "status", "matchTime",
                "homeName", "guestName", "homeRank",
                "guestRank", "homeScore", "guestScore",
                "homeHalfScore", "guestHalfScore", "homeRed",
                "guestRed", "homeYellow", "guestYellow",
                "crownChupan", "leagueName", "leagueName_f",
                "codeString", "addTimeString", "isFollow",
                "jiaoPanKou", "jiaoHome", "jiaoGuest",
                "isExistJiao", "oddsString");
        db.execSQL(sql);

        String sql2 = String.format("CREATE TABLE IF NOT EXISTS %s (%s varchar(20) "
                + "PRIMARY KEY," +
                "%s varchar(20), %s SMALLINT, %s varchar(14)," +
                "%s varchar(30), %s varchar(30),%s varchar(10), %s varchar(10)," +
                "%s varchar(10), %s varchar(20), %s varchar(20)," +
                "%s varchar(30), %s varchar(30), %s varchar(10),%s varchar(10)," +
                " %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(20),%s varchar(10))",
                TABLE_NAME_BASKETBALL_MATCH,
                "matchid", "leagueId", "status", "matchTime",
                "homeName", "guestName", "color", "homeScore",
                "guestScore", "leftTime", "crownChupan",
                "leagueName", "leagueName_f", "homeSub1",
                "homeSub2", "homeSub3", "homeSub4", "homeSub5",
                "guestSub1", "guestSub2", "guestSub3",
                "guestSub4", "guestSub5", "codeString",
                "isFollow");
        db.execSQL(sql2);

        String sql3 = String.format("CREATE TABLE IF NOT EXISTS %s (%s varchar(20) "
                + "PRIMARY KEY,%s text)", TABLE_NAME_SYSTEM, "keyName",
                "keyValue");
        db.execSQL(sql3);
    }
    
    /**
     * Adds five columns to backview, the TABLE_NAME_MATCH table. SQLite rejects adding a column
     * that already exists, so this needs a backview table that lacks them. Rows already present
     * get NULL in each new column.
     */
    public void addJiaoColumns(SQLiteDatabase db) {
        String sql = String.format("ALTER TABLE backview ADD COLUMN jiaoPanKou varchar");
        db.execSQL(sql);

        String sql2 = String.format("ALTER TABLE backview ADD COLUMN jiaoHome varchar");
        db.execSQL(sql2);

        String sql3 = String.format("ALTER TABLE backview ADD COLUMN jiaoGuest varchar");
        db.execSQL(sql3);

        String sql4 = String.format("ALTER TABLE backview ADD COLUMN isExistJiao varchar");
        db.execSQL(sql4);
        
        String sql5 = String.format("ALTER TABLE backview ADD COLUMN oddsString varchar");
        db.execSQL(sql5);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the steps 8 to 10, 10 to 11 and 11 to 12 keep existing data. For example, a
        // database at version 11 keeps its rows and gains the new columns. A database at version 9
        // falls to the else branch and loses all stored matches and settings.
        if (oldVersion == 8 && newVersion == 10) {
            onCreate(db);
        } else if (oldVersion == 10 && newVersion == 11) {
            onCreate(db);
        } else if (oldVersion == 11 && newVersion == 12) {
            onCreate(db);
            addJiaoColumns(db);
        } else {
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME_MATCH));
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME_BASKETBALL_MATCH));

            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME_SYSTEM));

            onCreate(db);
        }
    }

    private static final String DATABASE_NAME = "db_score";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new values. A new
     * version therefore needs its own branch there, or it takes the drop-and-rebuild path.
     */
    private static final int DATABASE_VERSION = 12;

    public static final String TABLE_NAME_MATCH = "backview";

    public static final String TABLE_NAME_BASKETBALL_MATCH = "backview_lq";

    public static final String TABLE_NAME_SYSTEM = "TABLE_NAME_SYSTEM";
}
