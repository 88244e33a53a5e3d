/*
 * Plays each SoundPool sample once, at full volume and normal rate, as soon as it loads.
 */
package com.braviro.livescorelibrary.ui;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1, 1, 1, 0, 1);
    }
}
