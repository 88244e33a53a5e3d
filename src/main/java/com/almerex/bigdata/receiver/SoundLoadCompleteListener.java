/*
 * Starts playing each sample as soon as the pool reports it loaded: full volume on both channels,
 * priority 1, no loop, normal rate.
 */
package com.almerex.bigdata.receiver;

import android.media.SoundPool;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1, 1, 1, 0, 1);
    }
}
