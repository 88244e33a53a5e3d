/*
 * Runs once per completed load. Status 0 means the sample loaded, and it then plays at full left
 * and right volume, with no loop and at normal rate.
 */
package com.garvavio.mobile.score.common;

import android.media.SoundPool;

/** Plays an alert sound once AppUtils' SoundPool has loaded it (AppUtils.playSoundAndVibrate loads it). */
class OnRefreshResultAction2 implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(sampleId, 1f, 1f, 0, 0, 1f);
        }
    }
}
