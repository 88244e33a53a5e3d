/*
 * Computes pixel sizes for layouts from the Activity's default display. Each result is cached as a
 * string, keyed by method name, in one static MemoryCache for 18000 seconds, which is five hours.
 * Each getter first checks the cache with AppUtils.isValidText and parses a hit with
 * AppUtils.parseIntSafe; otherwise it measures the display and stores the result.
 * getHotTopicImageWidth builds on getScreenWidth, which has its own cache entry, and first use of
 * the class starts the cache's daemon thread.
 */
package com.garvavio.mobile.score.config;

import android.app.Activity;

import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.AppUtils;

import java.util.concurrent.TimeUnit;

public class LayoutSizes {

    static final MemoryCache<String, String> cache = new MemoryCache<String, String>();

    /**
     * 获取布局内容区域的宽度
     * @param activity 程序当前界面的Activity
     * @return 布局内容区域的宽度
     */
    public static int getContentWidth(Activity activity) {
        int contentWidth = 0;

        String cacheKey = "GetContentWidth";
        final String cacheValue = cache.get(cacheKey);

        if (AppUtils.isValidText(cacheValue)) {

            contentWidth = AppUtils.parseIntSafe(cacheValue);

        } else {

            // This is the display width minus 64 dp converted to pixels by AppUtils.dpToPx; for
            // example, a width of 1080 px with 64 dp converting to 192 px gives 888.
            contentWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - AppUtils.dpToPx(activity, 64.0F);
            // Once cached, the value is reused for five hours even if the display size changes,
            // such as on rotation, because the key does not include orientation.
            cache.put(cacheKey, String.valueOf(contentWidth), 18000L, TimeUnit.SECONDS);

        }

        return contentWidth;

    }

    /**
     * 获取赛事类型下拉列表内容区域的高度
     * @param activity 程序当前界面的Activity
     * @return 赛事类型下拉列表内容区域的高度
     */
    public static int getDropdownHeight(Activity activity) {
        int dropdownHeight = 0;

        String cacheKey = "GetDropdownHeight";
        final String cacheValue = cache.get(cacheKey);

        if (AppUtils.isValidText(cacheValue)) {

            dropdownHeight = AppUtils.parseIntSafe(cacheValue);

        } else {

            // Integer division halves the display height; for example, 1921 px gives 960.
            dropdownHeight = activity.getWindowManager().getDefaultDisplay().getHeight() / 2;
            cache.put(cacheKey, String.valueOf(dropdownHeight), 18000L, TimeUnit.SECONDS);

        }

        return dropdownHeight;

    }

    /**
     * 获取屏幕的宽度
     * @param activity 程序当前界面的Activity
     * @return 屏幕的宽度
     */
    private static int getScreenWidth(Activity activity) {
        int screenWidth = 0;

        String cacheKey = "GetScreenWidth";
        final String cacheValue = cache.get(cacheKey);

        if (AppUtils.isValidText(cacheValue)) {

            screenWidth = AppUtils.parseIntSafe(cacheValue);

        } else {

            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            cache.put(cacheKey, String.valueOf(screenWidth), 18000L, TimeUnit.SECONDS);

        }

        return screenWidth;

    }

    /**
     * 赛事圈热门话题的图片长度
     * @param activity 程序当前界面的Activity
     * @return 赛事圈热门话题的图片长度
     */
    public static int getHotTopicImageWidth(Activity activity) {
        int hotTopicImageWidth = 0;

        String cacheKey = "GetHotTopicImageWidth";
        final String cacheValue = cache.get(cacheKey);

        if (AppUtils.isValidText(cacheValue)) {

            hotTopicImageWidth = AppUtils.parseIntSafe(cacheValue);

        } else {

            // Subtracts 36 dp in pixels from the cached screen width and divides the rest by four;
            // for example, 1080 minus 108 is 972, and 972 divided by 4 is 243.
            hotTopicImageWidth = (getScreenWidth(activity) - AppUtils.dpToPx(activity, 36.0F)) / 4;
            cache.put(cacheKey, String.valueOf(hotTopicImageWidth), 18000L, TimeUnit.SECONDS);

        }

        return hotTopicImageWidth;

    }

}
