/*
 * Supplies the base URLs of the servers the app requests and a shared static list of string
 * triples parsed from a server response. Several getters append a port suffix when
 * usesAlternatePort reports the setting as on, and the suffix differs between getters. The two
 * configured getters first read a host from ScoreApplication settings, passing a built-in host as
 * the default argument.
 */
package com.garvavio.mobile.score.config;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigHelper;
import com.garvavio.mobile.score.model.StringTriple;

import java.util.ArrayList;
import java.util.List;

public class ApiHosts {

    public static List<StringTriple> entries = new ArrayList<StringTriple>();

    public static void parseEntries(String result){
        // An empty string returns early and keeps the earlier entries, and a null result throws
        // NullPointerException. Otherwise rows are split on "!" and cells on "^", with limit -1
        // keeping empty trailing cells; for example, "a^b^c!d^e" adds (a, b, c) and skips the
        // two-cell row.
        if(result.equals(""))
            return;
        entries.clear();
        String[] rows = result.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] cells = rows[i].split("\\^", -1);
            if (cells.length >= 3)
                entries.add(new StringTriple(cells[0], cells[1], cells[2]));
        }
    }

    /**
     * This is checked on every call, so a change to the setting affects the next URL built.
     */
    private static boolean usesAlternatePort() {
        return ConfigHelper.isAddPort(ScoreApplication.getAppContext());
    }

    public static String getDevHost(){
        return "http://192.168.11.86:8222";
    }

    public static String getStagingHost(){
        return "http://192.168.11.78";
    }

    public static String getApkWinHost(){
        return "http://apk.livescore.example" + (usesAlternatePort() ? ":77" : "");
    }

    public static String getApkBetHost(){
        return "http://apk.oddsdata.example" + (usesAlternatePort() ? ":77" : "");
    }

    public static String getTxtHost(){
        return "http://txt.livescore.example" + (usesAlternatePort() ? ":77" : "");
    }

    public static String getDataHost(){
        return "http://data.livescore.example" + (usesAlternatePort() ? ":77" : "");
    }

    public static String getClientHost(){
        return "http://client.clienthost.example";
    }

    public static String getPicHost() {
        return "http://pic.livescore.example";
    }

    public static String getConfiguredDataHost() {
        final String defaultHost = "http://data.livescore.example";
        // The port is appended after the stored host, so a stored value that already ends in a
        // port would get a second one.
        String host = ScoreApplication.getStringSetting(null,AppKeys.KEY_HOST_DATA, defaultHost);
        return host + (usesAlternatePort() ? ":333" : "");
    }

    public static String getConfiguredBaHost() {
        final String defaultHost = "http://ba1.livescore.example";
        String host = ScoreApplication.getStringSetting(null,AppKeys.KEY_HOST_BA, defaultHost);
        return host + (usesAlternatePort() ? ":70" : "");
    }

}
