/*
 * Turns a broadcast's comma-separated "scoredate" extra into a MatchEvent2 and Zq_Match, shows a
 * match notification through AppUpdater, then plays an alert sound picked from the event's kind
 * and variant. Sound goes through one static SoundPool whose load-complete listener plays each
 * sample once loading finishes, so loadSound both loads and triggers playback. syncLatestMatch
 * notifies the last stored primary item from AppConfig2 through AppUtils, then clears the stored
 * items.
 */
package com.almerex.bigdata.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.almerex.bigdata.R;
import com.almerex.bigdata.update.AppUpdater;

import java.util.List;

public class ScoreNotificationReceiver extends BroadcastReceiver {

    /**
     * Static, so the pool and lastSampleId outlive any single receiver instance; it allows up to 8
     * streams on the music stream.
     */
    private static SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

    /** Sample loaded by the most recent call to loadSound, or 0 when none is loaded. */
    private static int lastSampleId = 0;

    static {
        // Registered once when the class loads; playback waits for this callback because load()
        // returns before the sample is ready.
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("更新广播执行");
        String dateStr = intent.getStringExtra("scoredate");
        // The -1 limit keeps trailing empty fields, so "a,b,," yields four elements instead of
        // two; the check below needs fields 0 to 13.
        String[] dates = dateStr.split("\\,", -1);
        if (dates != null && dates.length >= 14) {
            MatchEvent2 me = new MatchEvent2();
            me.stageName = dates[0];
            me.leagueName = dates[1];
            me.homeName = dates[2];
            me.awayName = dates[3];
            me.matchId = AppUtils.parseIntSafe(dates[4]);
            me.matchTime = dates[5];
            me.firstLeft = dates[6];
            me.firstRight = dates[7];
            me.secondLeft = dates[8];
            me.secondRight = dates[9];
            me.variant = AppUtils.parseIntSafe(dates[10]);
            me.kind = AppUtils.parseIntSafe(dates[11]);


            Zq_Match match = new Zq_Match();
            match.setHomeName(me.homeName);
            match.setAwayName(me.awayName);
            match.setFirstLeft(me.firstLeft);
            match.setFirstRight(me.firstRight);
            // Fields 12 and 13 go only into the Zq_Match, not onto the event itself.
            match.setExtraInfo(dates[12]);
            match.setExtraNote(dates[13]);
            match.setMatchId(me.matchId);

            me.setMatch(match);

            // The notification is shown before the sound starts loading.
            AppUpdater.showMatchNotification(context, me);
            loadSound(context, me.kind, me.variant);
        }
        Logger.log("更新广播执行完毕");
    }

    private int getSoundResId(int index) {
        // Maps 1 to lsw_sound_1 and 2 to lsw_sound_2; any other value, such as 0 or 5, gives
        // lsw_goals_sound.
        return index == 1 ? R.raw.lsw_sound_1 : (index == 2 ? R.raw.lsw_sound_2 : R.raw.lsw_goals_sound);
    }

    public void loadSound(Context context, int kind, int variant) {
        // Kind 3 uses the home setting, and kind 0 uses home for variant 1 and guest otherwise;
        // any other kind keeps the red sound. Example: kind 0, variant 2, guestSound 1 gives
        // lsw_sound_1.
        int soundResId = R.raw.lsw_sound_red;
        if (kind == 3) {
            soundResId = getSoundResId(AppConfig.homeSound);
        } else if (kind == 0) {
            if (variant == 1) {
                soundResId = getSoundResId(AppConfig.homeSound);
            } else {
                soundResId = getSoundResId(AppConfig.guestSound);
            }
        }
        // The previous sample is unloaded before a new one is loaded, so the pool holds at most
        // one sample loaded by this receiver.
        if (lastSampleId != 0) {
            soundPool.unload(lastSampleId);
        }
        // The returned id is kept so the next call can unload this sample.
        lastSampleId = soundPool.load(context, soundResId, 1);
    }


    protected void syncLatestMatch(Context context) {
        List<MatchDetail> matches = AppConfig2.getInstance(context).getPrimaryItems();
        if (matches != null && matches.size() > 0) {
            // Only the last item is notified, but clearPrimaryItems below empties the whole list,
            // so earlier items are dropped.
            MatchDetail match = matches.get(matches.size() - 1);
            if (match != null) {
                MatchEvent2 me = new MatchEvent2();
                me.stageName = match.getStageName();
                me.leagueName = match.getLeagueName();
                me.homeName = match.getHomeName();
                me.awayName = match.getAwayName();
                me.matchId = match.getMatchId();
                me.matchTime = match.getMatchTime();
                // Appending "" turns each value into its string form for the event's string
                // fields.
                me.firstLeft = match.getFirstLeft() + "";
                me.firstRight = match.getFirstRight() + "";
                me.secondLeft = match.getSecondLeft() + "";
                me.secondRight = match.getSecondRight() + "";
                // Home gives 1 and anything else 2, the same variant values that loadSound tests.
                me.variant = match.isHome() ? 1 : 2;
                me.kind = match.getKind();
                AppUtils.showMatchNotification(context, me);
                AppConfig2.getInstance(context).clearPrimaryItems();
            }
        }
    }
}
