/*
 * Holds every company parsed from the server reply for each of the three odds types, the subset
 * the user picked for each type, and the odds type currently shown. parseCompanies must run first:
 * it refills the full sets, then rebuilds the chosen sets from stored settings. The set*Companies
 * methods replace a chosen set and write its ids back to settings. getCompanyIds joins the chosen
 * set of the current type into one id string.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The odds companies of the football index lists, by odds type (亚赔, 大小, 欧赔), with the
 * companies the user chose for each (kept in settings as comma-separated ids; none stored means
 * all) and the odds type shown.
 */
public class OddsCache {

    /** The basketball odds companies, by the id the basketball odds requests take. */
    public enum OddsCacheType {
        澳门(1), 皇冠(3), 易胜博(12), 韦德(14);

        final int value;

        OddsCacheType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    OddsType oddsType = OddsType.YAPEI;
    /**
     * These keep insertion order, so each full list keeps the order of the reply rows.
     */
    Set<SortableEntry> yapeiCompanies = new LinkedHashSet<>();
    Set<SortableEntry> daxiaoCompanies = new LinkedHashSet<>();
    Set<SortableEntry> oupeiCompanies = new LinkedHashSet<>();
    /**
     * The chosen subsets hold SortableEntry objects. parseCompanies and the setters replace them
     * whole and never edit them in place.
     */
    Set<SortableEntry> yapeiIds = new LinkedHashSet<>();
    Set<SortableEntry> daxiaoIds = new LinkedHashSet<>();
    Set<SortableEntry> oupeiIds = new LinkedHashSet<>();

    /**
     * Reads the company reply rows, id^name^type with type 1 亚赔, 2 大小, 3 欧赔; rows with fewer
     * than three fields are skipped. The chosen companies are then read from the settings.
     */
    public void parseCompanies(Context context, String[] rows) {
        // Clearing first means a second call replaces the lists instead of appending to them.
        yapeiCompanies.clear();
        daxiaoCompanies.clear();
        oupeiCompanies.clear();
        for (String row : rows) {
            // The -1 limit keeps trailing empty fields, so "7^A^" still splits into three fields.
            // Its type field is empty, so it matches no type and is dropped.
            String[] f = row.split("\\^", -1);
            if (f.length < 3) continue;
            SortableEntry entry = new SortableEntry(f[0], f[1]);
            // Any type other than 1, 2 or 3 is dropped, and fields past the third are ignored.
            if (f[2].equals("1")) yapeiCompanies.add(entry);
            else if (f[2].equals("2")) daxiaoCompanies.add(entry);
            else if (f[2].equals("3")) oupeiCompanies.add(entry);
        }
        // These calls must follow the fill loop, because chosen only picks from the full sets that
        // the loop has just filled.
        yapeiIds = chosen(context, AppKeys.SHARE_KEY_ZQ_INDEX_YP_COMPANY, yapeiCompanies);
        daxiaoIds = chosen(context, AppKeys.SHARE_KEY_ZQ_INDEX_DX_COMPANY, daxiaoCompanies);
        oupeiIds = chosen(context, AppKeys.SHARE_KEY_ZQ_INDEX_OP_COMPANY, oupeiCompanies);
    }

    /**
     * Returns the members of all whose id appears in the stored comma list and marks each of them
     * selected. An empty stored value selects every member. Wrapping the stored value in commas
     * makes the match whole-id: "12,3" becomes ",12,3,", which does not contain ",1," but does
     * contain ",3,".
     */
    private static Set<SortableEntry> chosen(Context context, String key, Set<SortableEntry> all) {
        String stored = ScoreApplication.getStringSetting(context, key, "");
        Set<SortableEntry> result = new LinkedHashSet<>();
        String ids = "," + stored + ",";
        for (SortableEntry e : all) {
            if (stored.length() == 0 || ids.contains("," + e.getId() + ",")) {
                e.setSelected(true);
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Saves the ids as one comma-joined string under key, the same form chosen reads back.
     */
    private static void store(String key, Set<SortableEntry> selected) {
        ScoreApplication.putStringSetting(null, key, join(selected));
    }

    /**
     * Joins ids in set order with commas and no trailing comma. An empty set gives an empty
     * string, which chosen reads back as every company selected.
     */
    static String join(Set<SortableEntry> entries) {
        StringBuilder sb = new StringBuilder();
        for (SortableEntry e : entries) {
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getId());
        }
        return sb.toString();
    }

    public OddsType getOddsType() { return oddsType; }
    /**
     * setOddsType, setType and select all set the same field that getCompanyIds switches on.
     */
    public void setOddsType(OddsType type) { this.oddsType = type; }
    public void setType(OddsType type) { this.oddsType = type; }
    public void select(OddsType type) { this.oddsType = type; }

    /** The odds type of the given code (1 亚赔, 2 大小, 3 欧赔); 亚赔 for any other. */
    public OddsType findByType(int code) {
        // Scans OddsType values by getCode and falls back to YAPEI for an unknown code such as 0.
        for (OddsType t : OddsType.values()) {
            if (t.getCode() == code) return t;
        }
        return OddsType.YAPEI;
    }

    public Set<SortableEntry> getYapeiCompanies() { return yapeiCompanies; }
    public Set<SortableEntry> getDaxiaoCompanies() { return daxiaoCompanies; }
    public Set<SortableEntry> getOupeiCompanies() { return oupeiCompanies; }
    /**
     * The *Ids and *Entries getters return the same live chosen sets, so a caller that edits them
     * changes this state without touching settings.
     */
    public Set<SortableEntry> getYapeiIds() { return yapeiIds; }
    public Set<SortableEntry> getDaxiaoIds() { return daxiaoIds; }
    public Set<SortableEntry> getOupeiIds() { return oupeiIds; }
    public Set<SortableEntry> getYapeiEntries() { return yapeiIds; }
    public Set<SortableEntry> getDaxiaoEntries() { return daxiaoIds; }
    public Set<SortableEntry> getOupeiEntries() { return oupeiIds; }

    public void setYapeiCompanies(Set<SortableEntry> selected) {
        // Copies the given selection before persisting it, so later changes to the caller's set do
        // not reach this cache.
        yapeiIds = new LinkedHashSet<>(selected);
        store(AppKeys.SHARE_KEY_ZQ_INDEX_YP_COMPANY, yapeiIds);
    }
    public void setDaxiaoCompanies(Set<SortableEntry> selected) {
        daxiaoIds = new LinkedHashSet<>(selected);
        store(AppKeys.SHARE_KEY_ZQ_INDEX_DX_COMPANY, daxiaoIds);
    }
    public void setOupeiCompanies(Set<SortableEntry> selected) {
        oupeiIds = new LinkedHashSet<>(selected);
        store(AppKeys.SHARE_KEY_ZQ_INDEX_OP_COMPANY, oupeiIds);
    }

    /** The chosen companies of the odds type shown, comma-separated. */
    public String getCompanyIds() {
        // Any type other than DAXIAO and OUPEI falls to the 亚赔 choice.
        switch (oddsType) {
            case DAXIAO: return join(daxiaoIds);
            case OUPEI: return join(oupeiIds);
            default: return join(yapeiIds);
        }
    }

    public String getCompanyName(String companyId) {
        // Searches the full lists in 亚赔, 大小, 欧赔 order and returns the first name with that id. A
        // company listed under several types therefore gets its 亚赔 name, and no match gives "".
        for (Set<SortableEntry> set : new Set[]{yapeiCompanies, daxiaoCompanies, oupeiCompanies}) {
            for (SortableEntry e : set) {
                if (e.getId().equals(companyId)) return e.getName();
            }
        }
        return "";
    }
}
