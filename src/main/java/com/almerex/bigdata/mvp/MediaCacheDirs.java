/*
 * Holds two storage directories, one for audio and one for icons, in a lazily built singleton.
 * Each init method creates its folder directly under the external storage root if it is absent and
 * remembers the folder's absolute path. Each getter returns that path, or an empty string if its
 * init has not run yet.
 */
package com.almerex.bigdata.mvp;

import android.os.Environment;

import java.io.File;

public class MediaCacheDirs {
    /**
     * Folder names, resolved relative to the external storage root.
     */
    private static final String AUDIO_DIR = "au";
    private static final String ICON_DIR = "uicon";
    private static MediaCacheDirs instance;
    private String iconPath;
    private String audioPath;

    public static MediaCacheDirs getInstance() {
        if (instance == null) {
            synchronized (MediaCacheDirs.class) {
                instance = new MediaCacheDirs();
            }
        }
        return instance;
    }

    public void initAudioDir() {
        String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File audioDir = new File(externalStoragePath, AUDIO_DIR);
        if (!audioDir.exists()) {
            audioDir.mkdir();
        }
        audioPath = audioDir.getAbsolutePath();
    }

    public String getAudioPath() {
        if (audioPath == null) {
            return "";
        } else {
            return audioPath;
        }
    }

    public void initIconDir() {
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        File iconDir = new File(externalStorageDirectory, ICON_DIR);
        if (!iconDir.exists()) {
            iconDir.mkdir();
        }
        iconPath = iconDir.getAbsolutePath();
    }

    public String getIconPath() {
        if (iconPath == null) {
            return "";
        } else {
            return iconPath;
        }
    }

}
