/*
 * Stores bitmaps on disk through a DiskLruCache, compressing them on put and decoding them on get.
 * create opens the cache in the app's disk cache directory, using the app version code as the
 * cache version and one value file per key. If opening fails, diskCache stays null, and put, get,
 * contains, clear and size then do nothing and return null, false or 0. put writes through an
 * Editor and then commits and flushes. get reads a Snapshot and retries decoding after
 * OutOfMemoryError, evicting the in-memory BitmapCache before the second retry.
 */
package com.garvavio.mobile.score.image.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.garvavio.mobile.score.common.AppUtils2;
import com.jakewharton.disklrucache.DiskLruCache;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.image.util.CacheDirs;
import com.garvavio.mobile.score.image.util.ImageLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 磁盘缓存, VALUE: Bitmap
 */
public class DiskImageCache {
    // 每个缓存的key对应的value的数目,
    // 由于不缓存图片的序列化对象而缓存图片的Bitmap对象, 因此这个值只能设为1
    private static final int VALUE_COUNT = 1;
    /**
     * Limit on decode attempts in get; the third OutOfMemoryError is rethrown, so the loop never
     * runs a fourth time.
     */
    private static final int MAX_RETRY = 3;

    /**
     * Null when DiskLruCache.open threw; every operation checks this first.
     */
    private DiskLruCache diskCache;
    private File cacheDir;

    /**
     * Set only when the cache opened, and used only by writeBitmap when compressing.
     */
    private Bitmap.CompressFormat compressFormat;
    private int quality;

    private DiskImageCache() {
    }

    private DiskImageCache(Context context, int diskCapacity, Bitmap.CompressFormat compressFormat, int quality) {
        long startTime = System.currentTimeMillis();

        cacheDir = CacheDirs.getDiskCacheDir(context);
        try {
            // DiskLruCache discards stored entries when the version passed here differs from the
            // one in its journal, so a new app version code starts an empty cache; diskCapacity is
            // the byte limit.
            diskCache = DiskLruCache.open(cacheDir, AppUtils2.getVersionCode(context), VALUE_COUNT, diskCapacity);
            this.compressFormat = compressFormat;
            this.quality = quality;
        } catch (IOException e) {
            ImageLog.logInfo("Can not create disk cache.");
        } finally {
            // Runs whether or not open succeeded; elapsed milliseconds are integer-divided to
            // whole seconds, so 850 ms is logged as 0s.
            ImageLog.logInfo("Disk cache init. spend time: "
                    + ((System.currentTimeMillis() - startTime) / 1000) + "s."
                    + " Cache dir is " + cacheDir.getAbsolutePath());
        }
    }

    public static DiskImageCache create(Context context, int diskCapacity, Bitmap.CompressFormat compressFormat, int quality) {
        return new DiskImageCache(context, diskCapacity, compressFormat, quality);
    }

    public void put(String key, Bitmap object) {
        if (diskCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;

        try {
            // edit returns null while another edit of the same key is still open, and then nothing
            // is written.
            editor = diskCache.edit(key);
            if (editor == null) {
                return;
            }

            // writeBitmap closes its stream before returning, so all buffered bytes reach the
            // entry file before commit.
            if (writeBitmap(object, editor)) {
                editor.commit();
                // Writes the journal so the committed entry survives a process restart.
                diskCache.flush();
                ImageLog.logInfo("Put image to key: " + key);
            } else {
                ImageLog.logInfo("Can not put image to key: " + key);
                // Abort discards the partly written file so the key keeps no broken value.
                editor.abort();
            }
        } catch (IOException e) {
            ImageLog.logInfo("Can not get editor for key: " + key);
            // editor is still null here when edit itself threw.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ex) {
                    ImageLog.logInfo("Can not abort editor.");
                }
            }
        }
    }

    /**
     * 这里执行耗时操作, 需要在调用线程中执行. (如AsyncTask类中)
     *
     * @param object Bitmap对象
     * @param editor 图片缓存editor
     * @return writeImage成功返回true, 失败返回false.
     */
    private boolean writeBitmap(Bitmap object, DiskLruCache.Editor editor) {
        boolean writeSucceed = false;
        BufferedOutputStream out = null;
        try {
            // Index 0 is the only value slot, because VALUE_COUNT is 1.
            out = new BufferedOutputStream(editor.newOutputStream(0), 8 * 1024); // 这里用8K的buffer
            // compress returns false when the bitmap cannot be encoded in compressFormat, and put
            // then aborts.
            writeSucceed = object.compress(compressFormat, quality, out);
        } catch (IOException e) {
            ImageLog.logInfo("Can not get OutputStream from editor. " + e);
        } finally {
            if (out != null) {
                try {
                    ImageLog.logError("try buffer.close()");
                    out.close();
                } catch (IOException e) {
                    ImageLog.logInfo("Exception caused when close BufferedOutputStream. " + e);
                }
            }
        }

        ImageLog.logError("writeImage succeed: " + writeSucceed);
        return writeSucceed;
    }

    public Bitmap get(String key) {
        if (diskCache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            snapshot = diskCache.get(key);
            // No snapshot means no entry is committed for this key.
            if (snapshot == null) {
                ImageLog.logInfo("diskCache.get(key) == null");
                return null;
            }
            bis = new BufferedInputStream(snapshot.getInputStream(0), 8 * 1024);
            // Trace: the first OOM runs gc and sleeps 1 s; the second clears the memory cache,
            // runs gc and sleeps 2 s; the third rethrows, and the finally still closes the
            // snapshot and stream.
            int errorCount = 1; // 出错次数: 1-3
            do {
                try {
                    // decodeStream returns null for data it cannot decode, and that null is
                    // returned without a retry.
                    bitmap = BitmapFactory.decodeStream(bis);
                    break;
                } catch (OutOfMemoryError e) {
                    ImageLog.logError(errorCount + ": OutOfMemory.", e);
                    switch (errorCount) {
                        case 1: // 第一次OOM
                            System.gc(); // 回收
                            break;
                        case 2: // 第二次OOM: 清理缓存
                            BitmapCache.getInstance().cache.evictAll();
                            System.gc();
                            break;
                        case 3: // 第三次OOM
                            throw e; // 抛出
                    }
                    SystemClock.sleep(errorCount * 1000);
                    errorCount++;
                }
            } while (errorCount <= MAX_RETRY);
        } catch (IOException e) {
            ImageLog.logInfo("Can not get snapshot for key: " + key);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    ImageLog.logError("Can not close disk cache input stream.");
                }
            }
        }
        return bitmap;
    }

    public boolean contains(String key) {
        if (diskCache == null) {
            return false;
        }
        boolean flag = false;
        DiskLruCache.Snapshot snapshot = null;
        try {
            // A snapshot is opened only to test that the key exists, then closed in finally; an
            // IOException makes the result false.
            snapshot = diskCache.get(key);
            if (snapshot != null) {
                flag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return flag;
    }

    public void clear() {
        if (diskCache == null) {
            return;
        }
        try {
            // DiskLruCache.delete closes the cache and deletes every file in its directory.
            diskCache.delete();
            ImageLog.logInfo("Clear disk cache.");
        } catch (IOException e) {
            ImageLog.logInfo("Can not clear image cache.");
        }
    }

    public long size() {
        if (diskCache == null) {
            return 0;
        }
        // Bytes currently stored, as counted by DiskLruCache.
        return diskCache.size();
    }
}
