/*
 * Two static helpers with no shared state: one reads a manifest meta-data entry of this package,
 * the other splits stored push-tag text into a list.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the push set-up: a manifest meta-data value, and the comma-separated list of
 * pending push tags (LiveScoreUtils.addToSharedList) as a list.
 */
public class DetailFilter {

    /** The application meta-data value under key, or "" when the manifest has none. */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. A value that is not a
            // string becomes its text, e.g. an integer 123 gives "123".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.toString());
        }
        return "";
    }

    /** "a,b,c" as [a, b, c]; empty entries are left out. */
    public static List<String> toTagList(String tags) {
        List<String> list = new ArrayList<String>();
        // tags must not be null. ",a,,b" splits to "", "a", "", "b" and yields [a, b]; spaces are
        // kept, so "a, b" gives "a" and " b".
        for (String tag : tags.split(",")) {
            if (!tag.equals("")) list.add(tag);
        }
        return list;
    }
}
