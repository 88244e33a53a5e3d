/*
 * Base screen for the library's activities: it creates a screen-dim wake lock, listens for
 * match-event and score-refresh broadcasts while resumed, and turns the newest pending match event
 * into a notification, a vibration and a sound. The receiver is registered in onResume and
 * unregistered in onPause, so broadcasts are handled only between those two calls.
 * processLatestEvent reads the last entry of the shared primary-item list from AppConfig2, may
 * clear that list, and then runs notifyEvent, vibrateForEvent and playSoundForEvent in that order.
 * One static SoundPool serves every instance, and scheduleRefresh hands a delayed message to
 * ReloadHandler.
 */
package com.braviro.livescorelibrary.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;

import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.ScoreSettings;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.ui.notification.NotificationHelper;
import com.braviro.livescorelibrary.util.PrefStore;

import java.util.Date;
import java.util.List;

public class BaseActivity extends FragmentActivity
{
    /**
     * Static, so the single pool built in the static block is shared by every activity instance;
     * it allows at most 8 simultaneous streams on the music stream.
     */
    private static SoundPool soundPool;
    /**
     * Initialized with the instance fields, before onCreate runs, from the AppConfig2 singleton's
     * cache.
     */
    PrefStore dataStore = AppConfig2.getInstance(this).getCache();
    private PowerManager.WakeLock wakeLock;

    private ActionReceiver receiver;

    /**
     * Receives the delayed message posted by scheduleRefresh.
     */
    Handler handler = new ReloadHandler(this);

    static
    {
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        // load() in playSoundForEvent only starts decoding a sample; the end of each load is
        // reported to this listener.
        soundPool.setOnLoadCompleteListener(new SoundLoadListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "PageWake");
        // With reference counting off, a single release() undoes any number of acquire() calls.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        registerActionReceiver();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // receiver is null only if onResume has never run for this instance.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    protected void onDataRefresh()
    {

    }

    public void onSyncDone()
    {
    }

    private void registerActionReceiver()
    {
        // A new receiver is built on every resume; onPause unregisters the one from the latest
        // resume.
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.ACTION_MATCH_EVENT);
        filter.addAction(AppConfig.UPDATE_ACTION);
        filter.addAction(AppConfig.ACTION_SCORE_REFRESH);

        registerReceiver(receiver, filter);
    }

    class ActionReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // UPDATE_ACTION is in the filter but has no branch here, so it is received and
            // ignored.
            if (intent.getAction().equals(AppConfig.ACTION_MATCH_EVENT))
            {
                processLatestEvent();
            } else if (intent.getAction().equals(AppConfig.ACTION_SCORE_REFRESH))
            {
                onScoreRefresh();
            }

        }
    }

    /**
     * Only the most recent event is handled: for a list [a, b, c] only c is notified, vibrated and
     * sounded.
     */
    public void processLatestEvent()
    {
        List<MatchDetail> events = AppConfig2.getInstance(this)
                .getPrimaryItems();

        if (events == null || events.size() <= 0)
            return;

        MatchDetail e = events.get(events.size() - 1);

        if (e == null)
            return;

        // The primary list is cleared when the event's popup setting is off (sport number 0 checks
        // popWinHp for red cards and popWinJq otherwise; sport number 2 checks basketballNotify)
        // or when more than 10000 ms have passed since getLastTime(), e.g. a last time 12 s ago
        // clears it even with popups on; e was already taken, so it is still processed below.
        if (e.getSport().getNumber() == 0 && !(e.isRedCard() ? ScoreSettings.popWinHp : ScoreSettings.popWinJq)
                || e.getSport().getNumber() == 2 && !AppConfig.basketballNotify || new Date().getTime() - AppConfig2.getInstance(this).getLastTime() >10000 )
        {
            AppConfig2.getInstance(this).clearPrimaryItems();
        }

        // Vibration and sound run whether or not notifyEvent showed anything; each checks its own
        // settings.
        notifyEvent(e);

        vibrateForEvent(e);
        playSoundForEvent(e);
    }

    public void onScoreRefresh()
    {

    }

    public void onExtraInit()
    {

    }

    /**
     * Skips events already marked notified; otherwise it shows a notification only when the
     * event's sport has its popup flag on, then clears the primary list and schedules a delayed
     * refresh. Sport numbers other than 0 and 2 get no notification.
     */
    public void notifyEvent(MatchDetail e)
    {
        if (e.isNotified())
            return;

        if (e.getSport().getNumber() == 0 && (e.isRedCard() ? ScoreSettings.popWinHp : ScoreSettings.popWinJq))
        {
            NotificationHelper.getInstance(this).show(e);

            AppConfig2.getInstance(this).clearPrimaryItems();
            scheduleRefresh();
        }
        else if(e.getSport().getNumber() == 2 && AppConfig.basketballNotify)
        {
            NotificationHelper.getInstance(this).show(e);
            
            AppConfig2.getInstance(this).clearPrimaryItems();
            scheduleRefresh();
        }



    }

    public void vibrateForEvent(MatchDetail e)
    {
        // A fixed 500 ms vibration, gated like notifyEvent but by vibrateHp or vibrateJq for sport
        // 0 and basketballVibrate for sport 2.
        if (e.getSport().getNumber() == 0 && (e.isRedCard() ? ScoreSettings.vibrateHp : ScoreSettings.vibrateJq))
        {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
        else if(e.getSport().getNumber() == 2 && AppConfig.basketballVibrate)
        {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
    }

    // 根据声音选项返回对应的音效资源
    private int onCode(int Code)
    {
        // Codes 1 and 2 select their own sounds; any other value, including 0, falls back to
        // sound_default.
        int soundId = 0;

        if (Code == 1)
        {
            soundId = R.raw.sound_option_1;
        } else if (Code == 2)
        {
            soundId = R.raw.sound_option_2;
        }else {
			
        	soundId = R.raw.sound_default;
		}

        return soundId;
    }

    public void playSoundForEvent(MatchDetail e)
    {
        if (e.getSport().getNumber() == 0 && (e.isRedCard() ? ScoreSettings.soundHp : ScoreSettings.soundJq))
        {

            if (e.isRedCard() ? ScoreSettings.soundHp : ScoreSettings.soundJq)
            {
                // A red card uses redCardSound, a goal uses homeSound or guestSound according to
                // isHome(), and any other event passes 0 and so gets the default sound.
                int soundId = 0;
                if (e.isRedCard())
                {
                    soundId = onCode(AppConfig.redCardSound);
                } else if (e.isGoal())
                {
                    soundId = onCode(e.isHome() ? AppConfig.homeSound : AppConfig.guestSound);
                } else {
                    soundId = onCode(0);
				}

                // Each call loads the resource anew with priority 1; what happens once loading
                // finishes is left to the SoundLoadListener.
                soundPool.load(this, soundId, 1);
            }

        } else if (e.getSport().getNumber() == 2 && AppConfig.basketballSound)
        {
            if (AppConfig.basketballSound)
            {
                // Sport number 2 always uses the single basketball sound.
                int soundId = R.raw.sound_basketball;

                soundPool.load(this, soundId, 1);
            }
        }
    }

    public void scheduleRefresh()
    {
        // The message carries the constant what value set here and reaches handler after 8000 ms;
        // in this class it is posted only by notifyEvent after showing a notification.
        Message m = new Message();
        m.what = 1501061105;
        handler.sendMessageDelayed(m, 8000);
    }
}
