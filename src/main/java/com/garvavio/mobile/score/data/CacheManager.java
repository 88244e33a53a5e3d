/*
 * Keeps strings in a two-level cache: a static in-memory cache shared by every instance, where
 * each entry expires after its own lifetime, and optionally app settings, which store the value
 * under the key and its write time in milliseconds under key + "_time". Reads try memory first and
 * fall back to settings only while the stored time is inside the given window. Writes always fill
 * memory but rewrite settings only once the stored copy is older than that window.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CacheManager {

	static final MemoryCache<String, String> cache = new MemoryCache<String, String>();

	public String getCached(String cacheKey, long seconds, boolean isSaveToDB) {
		String cachedData = cache.get(cacheKey);
        if (!AppUtils.isValidText(cachedData)) cachedData = "";

		if (cachedData.equals("") && isSaveToDB) {
			long lastTime = ScoreApplication.getLongSetting(null, cacheKey + "_time", 0L);

            // With seconds = 60 and a value saved 30000 ms ago, 30000 < 60000, so the stored value
            // is returned. A key never saved has time 0, which lies far in the past, so the result
            // stays "".
            if (new Date().getTime() - lastTime < seconds * 1000L) {
                cachedData = ScoreApplication.getStringSetting(null, cacheKey, "");
                LogUtil.log("cachedata", "GetDataBase cacheKey: " + cacheKey);
            }
		} else {
			LogUtil.log("cachedata", "GetMemoryCache cacheKey: " + cacheKey);
        }

        return cachedData;
    }

    /**
     * 写入缓存数据
     *
     * @param seconds
     *            数据保存时间（秒）
     */
    public void putCached(String cacheKey, String data, long seconds, boolean isSaveToDB) {
		if (!AppUtils.isValidText(data)) return;

		cache.put(cacheKey, data, seconds, TimeUnit.SECONDS);

		if (isSaveToDB) {
            long lastTime = ScoreApplication.getLongSetting(null, cacheKey + "_time", 0L);

            // While the stored copy is younger than the window, the write skips settings entirely,
            // so settings keep the earlier data until the window passes.
            if (new Date().getTime() - lastTime >= seconds * 1000L) {
                LogUtil.log("cachedata", "SetDataBase cacheKey: " + cacheKey);
                ScoreApplication.putStringSetting(null, cacheKey, data);
                ScoreApplication.putLongSetting(null, cacheKey + "_time", new Date().getTime());
            }
        }
	}
}
