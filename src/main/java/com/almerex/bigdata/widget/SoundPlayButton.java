/*
 * Composite that wraps a SoundButton with a message text and an icon view. The type goes to the
 * SoundButton, and setText picks text color and icon from the current type, so setType needs to
 * come first. startAnimation puts the playanimation drawable on the icon and starts the button's
 * progress; stopAnimation restores the static sound_03 icon and stops the button. Progress and
 * maximum pass straight to the SoundButton.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almerex.bigdata.R;

public class SoundPlayButton extends LinearLayout {

    private ImageView victoryView;
    private TextView messageView;
    private SoundButton soundButton;

    private Bitmap cachedBitmap;

    private int lastType;
    private int lastProgress;

    private FrameLayout buttonContainer;

    public SoundPlayButton(Context context) {
        this(context, null);
    }

    public SoundPlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundPlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.soundplay_layout, this);

        soundButton = (SoundButton) findViewById(R.id.sound_btn);
        messageView = (TextView) findViewById(R.id.sound_msg_view);
        victoryView = (ImageView) findViewById(R.id.sound_vic_view);
        buttonContainer = (FrameLayout) findViewById(R.id.sound_btn_id);
    }

    public void setText(CharSequence seq) {
        messageView.setText(seq == null ? "" : seq);
        // Types other than 0, 1 and 2 set the text but keep the previous color and icon.
        switch (soundButton.getType()) {
            case SoundButton.TYPE_NORMAL:
            case SoundButton.TYPE_PLAIN:
                messageView.setTextColor(0xFF000000);
                victoryView.setBackgroundResource(R.drawable.sound_all);
                break;

            case SoundButton.TYPE_HIGHLIGHT:
                messageView.setTextColor(0xFFFFFFFF);
                victoryView.setBackgroundResource(R.drawable.sound_03);
                break;
        }
    }

    public void setType(int type) {
        soundButton.setType(type);
        // The container gets the same background for every type.
        buttonContainer.setBackgroundResource(R.mipmap.btorg);
    }

    public void setSoundPlayIntoListener(SoundButton.SoundPlayListener playListener) {
        soundButton.setSoundPlayIntoListener(playListener);
    }

    public boolean isAnimating() {
        AnimationDrawable anim = null;
        Drawable bg = victoryView.getBackground();
        // Any other drawable, including the static sound_03, counts as not animating.
        if (bg instanceof AnimationDrawable) {
            // Any other drawable, such as the static sound_03 set elsewhere, counts as not
            // animating.
            anim = (AnimationDrawable) bg;
        }
        return anim != null ? anim.isRunning() : false;
    }

    public void startAnimation() {
        // playback
        victoryView.setBackgroundResource(R.drawable.playanimation);
        ((AnimationDrawable) victoryView.getBackground()).start();
        // The button's frame counter starts here along with the icon animation.
        soundButton.startPlaying();
    }

    /**
     * Unlike startAnimation, this leaves the SoundButton's progress running.
     */
    public void restartAnimation() {
        // playback
        try {
            ((AnimationDrawable) victoryView.getBackground()).stop();
            victoryView.setBackgroundResource(R.drawable.sound_03);
        } catch (Exception e) {
            victoryView.setBackgroundResource(R.drawable.sound_03);
        }
        // A fresh playanimation drawable is set and started, so the animation begins again from
        // its first frame.
        victoryView.setBackgroundResource(R.drawable.playanimation);
        ((AnimationDrawable) victoryView.getBackground()).start();
    }

    public void stopAnimation() {
        // The catch covers a background that is null or not an AnimationDrawable; either way the
        // icon ends as sound_03.
        try {
            ((AnimationDrawable) victoryView.getBackground()).stop();
            victoryView.setBackgroundResource(R.drawable.sound_03);
        } catch (Exception e) {
            victoryView.setBackgroundResource(R.drawable.sound_03);
        }
        soundButton.stopPlaying();
    }

    public void release() {
        soundButton.release();
    }

    public boolean isSoundPlaying() {
        return soundButton.isPlaying();
    }

    public void setProgress(int time) {
        soundButton.setProgress(time);
    }

    public void setMax(long value) {
        // The long widens to float implicitly, which can lose precision for very large values.
        soundButton.setMax(value);
    }
}
