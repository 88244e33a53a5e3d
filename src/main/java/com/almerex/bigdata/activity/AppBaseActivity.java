/*
 * Shared base for the app's screens. It builds the common modal dialogs: permission and settings
 * prompts, plain messages, confirmations, and login and payment prompts. It tracks which text
 * button and which image button is playing audio through the AudioPlayer singleton, and it builds
 * and shows the share popup. Playback state lives in soundButton and soundImageButton, whose view
 * tag is true while that button's audio plays. Each toggle stops the old holder before claiming
 * the new one; onPause stops the text button and onDestroy stops both. onResume registers a
 * receiver for the server-config broadcast and onPause unregisters it, so network replies and
 * refresh broadcasts are handled here while the screen is in front.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.AnnotationCache;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.callback.ReportListener;
import com.almerex.bigdata.callback.ValueCallback;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.io.File;

/**
 * 活动基类
 */

public class AppBaseActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, AbsListView.OnScrollListener {
    public static final int REQUEST_CODE_2016 = 2016;
    /**
     * The share popup shown by ShowShareBanner. dismissSharePopup sets it back to null only when
     * it closes a visible popup, so a popup that exists but is hidden is reused later with its
     * earlier content view.
     */
    PopupWindow popupWindow;
    /**
     * Must be set before ShowShareBanner does anything, because the popup is shown at the bottom
     * relative to this view.
     */
    protected View anchorView;//分享View
    /**
     * Recreated on every onResume and unregistered in onPause, so one registration is live per
     * foreground period.
     */
    private UserInfoReceiver userInfoReceiver;
    String titleText = "";
    String subContentText = "";
    String contentText = "";


    /**
     * Non-cancelable, so the user must press one of the two buttons. The cancel handler gets the
     * closeActivity flag and the target activity, while the confirm handler gets only this
     * activity and the dialog.
     */
    public void showSettingsDialog(final Activity activity, String content, final boolean closeActivity) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content.setText(content);
        btn_cancel.setText("暂不开放");
        btn_confirm.setText("去设置");

        btn_cancel.setOnClickListener(new DismissListener(this, dialog, closeActivity, activity));

        btn_confirm.setOnClickListener(new DialogIntentClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Same layout, labels and non-cancelable setup as showSettingsDialog. Here the confirm handler
     * receives the activity and the permission list, and the cancel handler receives the activity
     * as well.
     */
    public void showPermissionDialog(final Activity activity, String text, final String[] permissions) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content.setText(text);
        btn_cancel.setText("暂不开放");
        btn_confirm.setText("去设置");
        btn_cancel.setOnClickListener(new DismissFinishListener(this, dialog, activity));
        btn_confirm.setOnClickListener(new SelectionConfirmListener(this, activity, permissions, dialog));
        dialog.show();
    }

    /**
     * Differs from showPermissionDialog only in its handlers: cancel gets just the dialog, and
     * confirm uses SelectionConfirmAltListener with the activity and permissions.
     */
    public void showPermissionPromptDialog(final Activity activity, String text, final String[] permissions) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content.setText(text);
        btn_cancel.setText("暂不开放");
        btn_confirm.setText("去设置");
        btn_cancel.setOnClickListener(new DismissDialogListener(this, dialog));
        btn_confirm.setOnClickListener(new SelectionConfirmAltListener(this, activity, permissions, dialog));
        dialog.show();
    }

    /**
     * Builds, but does not start, an intent for this app's details page in system settings.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a context that is not an activity.
     */
    public Intent isMenuShowing() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the public details-settings action with a package: URI built from
        // this app's package name. Older versions address the settings app's InstalledAppDetails
        // class directly and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return intent;
    }

    /**
     * Unlike the prompt dialogs this one stays cancelable. The text is parsed as HTML, and the
     * given activity's own launch intent is handed to the button handler together with that
     * activity.
     */
    public void showBasicMsgDialog(final Activity activity, String text, String button_text) {
        View view = LayoutInflater.from(this).inflate(R.layout.basismsg_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.msg_view);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_content.setText(Html.fromHtml(text));
        btn_cancel.setText(button_text);
        Intent intent = activity.getIntent();
        btn_cancel.setOnClickListener(new ResultFinishListener(this, dialog, intent, activity));
        dialog.show();
    }

    /** The string of a resource id, as the bigdata screens and their fragments ask for it. */
    public String getResString(int id) {
        return getStringById(id);
    }

    /**
     * These four methods are thin adapters that map these names onto the inherited loading and
     * message methods. The no-argument forms pass an empty message.
     */
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    public void showMessage(String text, String buttonText) {
        showMessageDialog(text, buttonText);
    }

    /**
     * Cancelable message box whose text is parsed as HTML, so callers can pass markup such as font
     * tags. showInfoDialog below builds the identical dialog.
     */
    public void showMessageDialog(String text, String button_text) {
        View view = LayoutInflater.from(this).inflate(R.layout.basismsg_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.msg_view);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_content.setText(Html.fromHtml(text));
        btn_cancel.setText(button_text);
        btn_cancel.setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }

    public void showInfoDialog(String text, String button_text) {
        View view = LayoutInflater.from(this).inflate(R.layout.basismsg_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.msg_view);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_content.setText(Html.fromHtml(text));
        btn_cancel.setText(button_text);
        btn_cancel.setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Non-cancelable two-button prompt. Both handlers get the callback so the caller learns which
     * button was pressed, and only the confirm handler also gets eventId.
     */
    public void showConfirmDialog(String content, String submitText, String cancelText, int eventId, final ValueCallback dataCallback) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content.setText(content);
        btn_cancel.setText(cancelText);
        btn_confirm.setText(submitText);
        btn_cancel.setOnClickListener(new ChoiceCancelListener(this, dataCallback, dialog));
        btn_confirm.setOnClickListener(new ChoiceConfirmListener(this, dataCallback, eventId, dialog));
        dialog.show();
    }


    /**
     * Left cancelable. The buttons keep whatever labels the login_dialog layout defines, since
     * only the message text is set here.
     */
    public void showLoginPrompt() { // 显示登录提示框
        View view = LayoutInflater.from(this).inflate(R.layout.login_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        tv_content.setText(getStringById(R.string.login_msg));


        btn_cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        btn_confirm.setOnClickListener(new LoginDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Builds the payment prompt as HTML. ext is shown in red as the number of coins to pay for
     * listening, and description appears in small red text at the end.
     */
    public void showPayDialog(int eventId, String content, String ext, String title, final DataLoader dataloader, String description) {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_dialog, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);

        TextView tv_content = (TextView) view.findViewById(R.id.msg_view);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);

        String msg = "<font color='black'>支付 </font><font color='red'>" + ext + "</font><font color='black'> 球币收听?</font><br><small><font color='red'>" + description + "</font></small>";
        // When a user is logged in, a line with the remaining coin balance is inserted between the
        // price and the description; otherwise that line is left out. Example: ext "5" with 20
        // coins reads pay 5, then remaining 20, then the description.
        if (AccountHelper.getCurrentUser() != null) {
            msg = "<font color='black'>支付 </font><font color='red'>" + ext + "</font><font color='black'> 球币收听?</font><br><small><font color='black'>(剩余 " + AccountHelper.getCurrentUser().getCoins() + " 球币)</font></small><br><small><font color='red'>" + description + "</font></small>";
        }
        tv_content.setText(Html.fromHtml(msg));

        btn_cancel.setOnClickListener(new DismissClickListener(this, dialog));
        // The confirm handler receives the loader, event id, title and content, while cancel gets
        // only the dialog.
        btn_confirm.setOnClickListener(new ConfirmClickListener(this, dialog, dataloader, eventId, title, content));
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration made in onResume, so refresh broadcasts are not received
        // while the activity is paused.
        if (userInfoReceiver != null) unregisterReceiver(userInfoReceiver);

        // Text-button playback is stopped whenever the activity leaves the foreground; all
        // playback stops in onDestroy.
        stopCurrentSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both the text button and the image button, so neither is left marked as playing
        // when the screen goes away.
        stopAllPlayback();
    }

    //region Sound functions
    SoundPlayButton soundButton = null;
    /**
     * This field and soundButton above each hold at most one playing button. Both are set to null
     * once playback is stopped here, which lets the same button start again on its next tap.
     */
    ImageButton soundImageButton = null;

    /**
     * This activity's own MediaPlayer callbacks do nothing. Playback started in this class passes
     * separate listener objects to AudioPlayer.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false reports the error as unhandled, which per MediaPlayer's contract leads
        // to the completion callback being called.
        return false;
    }

    public void stopCurrentSound() {
        // Acts only if a text button is recorded and its tag is true. The (boolean) cast needs the
        // tag to be a Boolean, which setCurrentSoundButton and startSoundButton set.
        if (soundButton != null && (boolean) soundButton.getTag()) {
            AudioPlayer.getInstance().stop();
            soundButton.setTag(false);
            soundButton.setType(2);
            soundButton.setText(getStringById(R.string.ar_listen));
            // The field is cleared in both branches, so even if stopping the animation throws, the
            // button is no longer treated as current.
            try {
                soundButton.stopAnimation();
                soundButton = null;
            } catch (Exception e) {
                soundButton = null;
            }
        }
    }

    public void stopAllPlayback() {
        stopCurrentSound();
        // Image-button tags are read through toString and parseBoolean, so either a Boolean or a
        // "true"/"false" string works. The background is then reset to sound_now03.
        if (soundImageButton != null && Boolean.parseBoolean(soundImageButton.getTag().toString())) {
            AudioPlayer.getInstance().stop();
            soundImageButton.setTag(false);
            try {
                AnimationDrawable animationDrawable = (AnimationDrawable) soundImageButton.getBackground();
                animationDrawable.stop();
                soundImageButton.setBackgroundResource(R.drawable.sound_now03);
                soundImageButton = null;
            } catch (Exception e) {
                soundImageButton = null;
            }
        }
    }

    /**
     * Marks the button as current and playing without touching its label or animation. toggleSound
     * and toggleSoundWithLabels set the label right after this call.
     */
    public void setCurrentSoundButton(SoundPlayButton button) {
        soundButton = button;
        soundButton.setTag(true);
    }

    /**
     * Casting the playanimation background to AnimationDrawable assumes that resource is an
     * animation list. The animation keeps running until a stop path resets the background to
     * sound_now03.
     */
    public void setCurrentSoundImageButton(ImageButton button) {
        soundImageButton = button;
        soundImageButton.setTag(true);
        soundImageButton.setBackgroundResource(R.drawable.playanimation);
        AnimationDrawable animationDrawable = (AnimationDrawable) soundImageButton.getBackground();
        animationDrawable.start();
    }

    /**
     * Like setCurrentSoundButton, but it also restarts the button's animation.
     */
    public void startSoundButton(SoundPlayButton button) {
        soundButton = button;
        soundButton.setTag(true);
        soundButton.restartAnimation();
    }

    /**
     * Same flow as toggleSound, except that the caller supplies the label written back when
     * playback stops. That label is also passed to the completion and error listeners.
     */
    public void toggleSoundWithLabels(SoundPlayButton soundButton, String url, String stopLabel) {
        if (this.soundButton == soundButton) {
            if ((boolean) this.soundButton.getTag()) {
                AudioPlayer.getInstance().stop();
                this.soundButton.setTag(false);
                this.soundButton.setType(2);
                this.soundButton.setText(stopLabel);
                try {
                    this.soundButton.stopAnimation();
                    this.soundButton = null;
                } catch (Exception e) {
                    this.soundButton = null;
                }
            }
        } else {
            if (this.soundButton != null && (boolean) this.soundButton.getTag()) {
                AudioPlayer.getInstance().stop();
                this.soundButton.setTag(false);
                this.soundButton.setType(2);
                this.soundButton.setText(stopLabel);
                try {
                    this.soundButton.stopAnimation();
                    this.soundButton = null;
                } catch (Exception e) {
                    this.soundButton = null;
                }
            }

            setCurrentSoundButton(soundButton);
            this.soundButton.setType(2);
            this.soundButton.setText("正在播放");


            AudioPlayer.getInstance().playWithProgress(url, new TextPlaybackCompletionListener(this, stopLabel), new TextPlaybackErrorListener(this, stopLabel), new PlaybackProgressListener(this));
        }
    }

    /**
     * Toggle for a text play button. Tapping the current playing button stops it and restores the
     * ar_listen label. Tapping another button stops the old one first, then claims the new one,
     * shows 正在播放 and starts url with completion, error and progress listeners.
     */
    public void toggleSound(SoundPlayButton soundButton, String url) {
        // Reference comparison: only the very same view counts as current. After any stop the
        // field is null, so a second tap on a just-stopped button takes the else branch and starts
        // playing again.
        if (this.soundButton == soundButton) {
            if ((boolean) this.soundButton.getTag()) {
                AudioPlayer.getInstance().stop();
                this.soundButton.setTag(false);
                this.soundButton.setType(2);
                this.soundButton.setText(getStringById(R.string.ar_listen));
                try {
                    this.soundButton.stopAnimation();
                    this.soundButton = null;
                } catch (Exception e) {
                    this.soundButton = null;
                }
            }
        } else {
            if (this.soundButton != null && (boolean) this.soundButton.getTag()) {
                AudioPlayer.getInstance().stop();
                this.soundButton.setTag(false);
                this.soundButton.setType(2);
                this.soundButton.setText(getStringById(R.string.ar_listen));
                try {
                    this.soundButton.stopAnimation();
                    this.soundButton = null;
                } catch (Exception e) {
                    this.soundButton = null;
                }
            }

            // Order matters: the old button is reset before the field is overwritten. Otherwise
            // its label and animation would stay in the playing state with nothing left pointing
            // at it.
            setCurrentSoundButton(soundButton);
            this.soundButton.setType(2);
            this.soundButton.setText("正在播放");

            AudioPlayer.getInstance().playWithProgress(url, new ListenCompletionListener(this), new ListenErrorListener(this), new ListenProgressListener(this));
        }
    }

    /**
     * Image-button variant with the same stop-or-switch logic, driven by background animations
     * instead of labels. It starts audio with play rather than playWithProgress, so no progress
     * listener is attached.
     */
    public void toggleSoundImage(ImageButton soundImbutton, final String url) {
        if (this.soundImageButton == soundImbutton) {
            if (Boolean.parseBoolean(this.soundImageButton.getTag().toString())) {
                AudioPlayer.getInstance().stop();
                this.soundImageButton.setTag(false);
                try {
                    AnimationDrawable animationDrawable = (AnimationDrawable) this.soundImageButton.getBackground();
                    animationDrawable.stop();
                    this.soundImageButton.setBackgroundResource(R.drawable.sound_now03);
                    this.soundImageButton = null;
                } catch (Exception e) {
                    this.soundImageButton = null;
                }
            }
        } else {
            if (this.soundImageButton != null && Boolean.parseBoolean(this.soundImageButton.getTag().toString())) {
                AudioPlayer.getInstance().stop();
                this.soundImageButton.setTag(false);
                try {
                    AnimationDrawable animationDrawable = (AnimationDrawable) this.soundImageButton.getBackground();
                    animationDrawable.stop();
                    this.soundImageButton.setBackgroundResource(R.drawable.sound_now03);
                    this.soundImageButton = null;
                } catch (Exception e) {
                    this.soundImageButton = null;
                }
            }
            setCurrentSoundImageButton(soundImbutton);

            AudioPlayer.getInstance().play(url, new PlayCompletionListener(this), new PlayErrorListener(this));
        }
    }

    // 语音播放弹窗播放语音
    public void showVoicePlayDialog(final String url) {
        // Non-cancelable, so it closes only through its buttons. The cancel handler gets the
        // dialog and the play handler gets the play button and the url.
        View view = LayoutInflater.from(this).inflate(R.layout.voicplay_layout, null);
        Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(view);
        Button btn_cancel = (Button) view.findViewById(R.id.cancel_btn);
        final ImageButton btn_play = (ImageButton) view.findViewById(R.id.vic_btn);

        btn_cancel.setOnClickListener(new StopPlaybackClickListener(this, dialog));
        // The play button starts with tag false, the idle value in this class's tag convention.
        btn_play.setTag(false);
        btn_play.setOnClickListener(new PlayButtonClickListener(this, btn_play, url));

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Picks the branch from soundImageButton's tag, not from the given button. When that tag is
     * true, the button's animation stops and sound_now03 is set; when it is false, playanimation
     * is set and started. soundImageButton must be non-null when this is called.
     */
    public void toggleButtonAnimation(Button button) {
        if (Boolean.parseBoolean(soundImageButton.getTag().toString())) {
            button.setTag(false);
            AnimationDrawable animationDrawable = ((AnimationDrawable) button.getBackground());
            animationDrawable.stop();
            button.setBackgroundResource(R.drawable.sound_now03);
        } else {
            button.setTag(true);
            button.setBackgroundResource(R.drawable.playanimation);
            AnimationDrawable animationDrawable = ((AnimationDrawable) button.getBackground());
            animationDrawable.start();
        }
    }

    /**
     * If the current image button is playing, everything is stopped through stopAllPlayback.
     * Otherwise the given button is marked playing and its animation is started, without starting
     * any audio.
     */
    public void startButtonAnimation(ImageButton button) {
        if (Boolean.parseBoolean(soundImageButton.getTag().toString())) {
            stopAllPlayback();
        } else {
            button.setTag(true);
            button.setBackgroundResource(R.drawable.playanimation);
            AnimationDrawable animationDrawable = ((AnimationDrawable) button.getBackground());
            animationDrawable.start();
        }
    }
    //endregion

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Set by onScroll; true while the last list item is visible.
     */
    protected boolean atListEnd = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A callback with all three values at zero is skipped, so an empty report leaves atListEnd
        // as it was.
        if (firstVisibleItem != 0 || visibleItemCount != 0 || totalItemCount != 0) {
            // Example: first 10, visible 5, total 15 gives 15 == 10 + 5, so the end is reached; a
            // total of 16 sets it back to false.
            if (totalItemCount == firstVisibleItem + visibleItemCount) {
                atListEnd = true;
            } else {
                atListEnd = false;
            }
        }
    }

    /**
     * The count is stored as a string and an empty value counts as 0, so "" becomes "1" and "4"
     * becomes "5". Nothing happens when no user is logged in.
     */
    public void incrementListenCount() {
        if (AccountHelper.getCurrentUser() != null) {
            int listenCount = AppUtils.parseIntSafe(AccountHelper.getCurrentUser().getListenCount().equals("") ? "0" : AccountHelper.getCurrentUser().getListenCount());
            listenCount++;
            AccountHelper.getCurrentUser().setListenCount(listenCount + "");
        }
    }

    /**
     * Decrement floors at zero: "0" and "" both end as "0", and "3" becomes "2".
     */
    public void decrementListenCount() {
        if (AccountHelper.getCurrentUser() != null) {
            int listenCount = AppUtils.parseIntSafe(AccountHelper.getCurrentUser().getListenCount().equals("") ? "0" : AccountHelper.getCurrentUser().getListenCount());
            if (listenCount > 0) listenCount--;
            AccountHelper.getCurrentUser().setListenCount(listenCount + "");
        }
    }

    /**
     * Same string arithmetic as incrementListenCount, applied to the ball count.
     */
    public void incrementBallCount() {
        if (AccountHelper.getCurrentUser() != null) {
            int ballcount = AppUtils.parseIntSafe(AccountHelper.getCurrentUser().getBallCount().equals("") ? "0" : AccountHelper.getCurrentUser().getBallCount());
            ballcount++;
            AccountHelper.getCurrentUser().setBallCount(ballcount + "");
        }
    }

    /**
     * Floors at zero like decrementListenCount.
     */
    public void decrementBallCount() {
        if (AccountHelper.getCurrentUser() != null) {
            int ballcount = AppUtils.parseIntSafe(AccountHelper.getCurrentUser().getBallCount().equals("") ? "0" : AccountHelper.getCurrentUser().getBallCount());
            if (ballcount > 0) ballcount--;
            AccountHelper.getCurrentUser().setBallCount(ballcount + "");
        }
    }

    /**
     * Shows a centred long toast with the number of free listens left, only when trycount is
     * positive. Language type 1 selects the first wording and any other value the second. Example:
     * 3 shows the text with 3, while 0 or below shows nothing.
     */
    public void onCode(int trycount) {
        if (trycount > 0) {
            Toast msg;
            if (ThemeUtils.getInstance().getLanguageType() == 1)
                msg = Toast.makeText(AppBaseActivity.this, "還剩" + trycount + "次免費收聽", Toast.LENGTH_LONG);
            else
                msg = Toast.makeText(AppBaseActivity.this, "还剩" + trycount + "次免费收听", Toast.LENGTH_LONG);
            msg.setGravity(Gravity.CENTER, 0, 0);
            msg.show();
        }
    }

    /**
     * Dispatches a reply in a fixed order: method DownloadFile, then service CheckLogin, then
     * method DoLogin, then a bare code "101". The first match sets responseReceived and returns,
     * so a reply reaches at most one branch. A reply matching none leaves responseReceived
     * unchanged.
     */
    @Override
    public void onRequestResult(String code, String content, String result, int actionId, String method, String service) {
        // Runs before any branch, so every reply closes the loading dialog.
        dismissLoadingDialog();
        if (method.equals("DownloadFile")) {
            dismissDownloadDialog();
            // With code "100" the result is used as a local file path and opened with a view
            // intent typed as an Android package archive. Any other code shows content in an
            // alert.
            if (code.equals("100")) {
                File file = new File(result);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                showSimpleAlert(content);
            }
            this.responseReceived = true;
            return;
        }

        // Code "109" first goes to onLoginExpired with the server content. The interval update
        // then runs whatever the code: a result of "90" sets 90000, and one that parses to 0 falls
        // back to 180000.
        if (service.equals("CheckLogin")) {
            if (code.equals("109")) {
                onLoginExpired(content);
            }
            ScoreApplication.loginCheckInterval = AppUtils.parseIntSafe(result) * 1000;

            if (ScoreApplication.loginCheckInterval == 0) ScoreApplication.loginCheckInterval = 180000;

            this.responseReceived = true;
            return;
        }

        if (method.equals("DoLogin")) {
            // Only code "100" passes the result on to onLoginSuccess; other codes end here with
            // nothing shown.
            if (code.equals("100")) {
                onLoginSuccess(result);
            }
            this.responseReceived = true;
            return;
        }

        // Any other reply with code "101" is treated as an expired login, using the ulogin_msg
        // string instead of the server content.
        if (code.equals("101")) {
            onLoginExpired(getString(R.string.ulogin_msg));
            this.responseReceived = true;
            return;
        }

    }

    @Override
    public void onLoginExpired(String message) {
        // Passes the message to onVersionInfo and logs the user out before the dialog appears. The
        // dialog's first button uses LoginRedirectListener and the second has no listener.
        onVersionInfo(message);
        AccountHelper.logout();
        final DialogBuilder alertDialog = new DialogBuilder(this);
        alertDialog.setMessage(message)
                .addButton("重新登录", new LoginRedirectListener(this))
                .addButton("返回", null)
                .build()
                .show();
    }

    /**
     * 若目标页面需要登录且用户未登录，跳转至登录页面
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Redirects only when no user is logged in, the intent names an explicit component, and
        // AnnotationCache.isCacheable accepts its class name; an intent without a component always
        // goes straight through. LoginActivity.launch receives the original intent and request
        // code.
        if (AccountHelper.getCurrentUser() == null && intent.getComponent() != null && intent.getComponent().getClassName() != null && AnnotationCache.isCacheable(intent.getComponent().getClassName())) {
            LoginActivity.launch(this, intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    //region 友盟分享代码
    //友盟分享
    protected UMAuthListener authListener = new ShareAuthListener(this);

    /**
     * Acts only on BROADCAST_UPDATE_SERVER_CONFIG, calling onDataRefresh, onSyncDone and
     * onConfigChanged in that order. It is registered between onResume and onPause.
     */
    class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG)) {
                onDataRefresh();
                onSyncDone();
                onConfigChanged();
            }
        }
    }

    /**
     * Returns true only when it closed a popup that was showing, and only then clears popupWindow.
     * ShowShareBanner relies on a true result to turn a second call into a close. Exceptions give
     * false.
     */
    public boolean dismissSharePopup() {
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void onShareWebPrepared(UMWeb umWeb) {

    }


    /**
     * Builds the full share panel: a UMWeb carrying the title, the description and the icon
     * drawable as thumbnail. It is wired to the four share buttons, to a copy-link action that
     * gets the raw url, and to a cancel action that gets this activity.
     */
    public View createShareView(String title, String subContent, String url) {

        View shareView = LayoutInflater.from(AppBaseActivity.this).inflate(R.layout.popwin_rec_share, null);

        TextView shareWx = (TextView) shareView.findViewById(R.id.tv_wx);
        TextView shareWxc = (TextView) shareView.findViewById(R.id.tv_wxc);
        TextView shareQQ = (TextView) shareView.findViewById(R.id.tv_qq);
        TextView shareSina = (TextView) shareView.findViewById(R.id.tv_sina);
        TextView shareLink = (TextView) shareView.findViewById(R.id.tv_link);
        TextView shareCancel = (TextView) shareView.findViewById(R.id.dis_btn);

        UMImage thumb = new UMImage(AppBaseActivity.this, R.drawable.icon);

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);//标题
        umWeb.setDescription(subContent);//描述
        umWeb.setThumb(thumb);  //缩略图

        shareWx.setOnClickListener(new ShareWeixinListener(this, umWeb));

        shareWxc.setOnClickListener(new ShareWeixinTimelineListener(this, umWeb));

        //qq分享
        shareQQ.setOnClickListener(new ShowWebShareListener(this, umWeb));

        //新浪微博
        shareSina.setOnClickListener(new ShareSinaListener(this, umWeb));

        //复制到剪贴板
        shareLink.setOnClickListener(new CopyLinkListener(this, url));

        shareCancel.setOnClickListener(new ClosePopupListener(this));

        return shareView;
    }

    /**
     * Smaller variant on the popwin_share layout. It carries the same UMWeb content and four share
     * buttons, but has no copy-link or cancel action and uses different listener classes.
     */
    public View createSimpleShareView(String title, String subContent, String url) {

        View shareView = LayoutInflater.from(AppBaseActivity.this).inflate(R.layout.popwin_share, null);

        TextView shareWx = (TextView) shareView.findViewById(R.id.tv_wx);
        TextView shareWxc = (TextView) shareView.findViewById(R.id.tv_wxc);
        TextView shareQQ = (TextView) shareView.findViewById(R.id.tv_qq);
        TextView shareSina = (TextView) shareView.findViewById(R.id.tv_sina);

        UMImage thumb = new UMImage(AppBaseActivity.this, R.drawable.icon);

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);//标题
        umWeb.setDescription(subContent);//描述
        umWeb.setThumb(thumb);  //缩略图

        shareWx.setOnClickListener(new ShareWeixinSessionListener(this, umWeb));
        shareWxc.setOnClickListener(new ShareWeixinCircleListener(this, umWeb));
        shareQQ.setOnClickListener(new ShareQqListener(this, umWeb));

        //新浪微博
        shareSina.setOnClickListener(new ShareSinaWeiboListener(this, umWeb));

        return shareView;
    }

    /**
     * 显示分享框
     */
    public void ShowShareBanner(View view) {

        // Does nothing until anchorView is set. If a popup was showing, dismissSharePopup closes
        // it and nothing else happens, so repeated calls toggle the banner.
        if (anchorView != null) {
            if (!dismissSharePopup()) {
                // view is used only when a new popup is created; an existing hidden popup keeps
                // its earlier content.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // One colour integer is used in night mode and the other otherwise; both go to
                // ColorDrawable as they stand.
                int c = 1710618;
                if (!ThemeUtils.isNightMode()) c = 16777215;
                ColorDrawable dw = new ColorDrawable(c);
                popupWindow.setBackgroundDrawable(dw);

                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Sets the activity window to half opacity while the popup is showing; the changed
                // window attributes stay in place after this method returns.
                params.alpha = 0.5f;
                getWindow().setAttributes(params);

                // Outside-touchable and focusable let a tap outside the popup close it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

                popupWindow.setOnDismissListener(new PopupDismissListener(this));
            }
        }
    }

    /**
     * 安全获取字符串
     */
    public String getStringAt(String[] strs, int position) {
        // Returns "" for a null array or a position at or past the end. Example: {"a","b"} with 1
        // gives "b", and with 2 gives "".
        String t = "";
        if (strs != null) {
            if (strs.length > position) {
                t = strs[position];
            }
        }
        return t;
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerUserInfoReceiver();
    }

    protected void registerUserInfoReceiver() {
        // Each call registers a fresh receiver instance and overwrites the field; onPause
        // unregisters whichever instance is current.
        userInfoReceiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG);
        registerReceiver(userInfoReceiver, filter);

    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, the Umeng share SDK's entry point for
        // results of screens it launched for sharing or authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    protected UMShareListener shareListener = new ShareResultListener(this);
    //endregion

    @Override
    protected void openFenXiWithMatch(Zq_Match currentMatch, String guessType) {
        // Starts Zq_fenxi2 with the match as a Parcelable under "match" and guessType under
        // "toguess", so the receiving screen must read those keys.
        Intent intent = new Intent();
        intent.setClass(this, Zq_fenxi2.class);
        Bundle extras = new Bundle();
        extras.putParcelable("match", currentMatch);
        extras.putString("toguess", guessType);
        intent.putExtras(extras);
        this.startActivity(intent);
    }

    /**
     * Built with this activity when the instance is created, like authListener and shareListener.
     */
    ReportListener dataCallback = new LoginResultListener(this);
}
