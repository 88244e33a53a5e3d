/*
 * Settings screen built on the base MoreSettingActivity. It reads an intent flag that selects the
 * title, restores three odds-type toggles, wires a throttled clear-cache pipeline, and turns each
 * checkbox click into both a static ScoreSettings flag and a stored boolean. Click listeners in
 * the same package reach the package-private buttons and call toggleFilterSelection, which keeps
 * the number of selected odds types between one and two. onConfigChanged reacts to a server-config
 * update only while pendingConfig is set, then clears it.
 */
package com.almerex.bigdata.activity.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.braviro.livescorelibrary.ScoreSettings;
import com.almerex.bigdata.R;

import java.util.concurrent.TimeUnit;

public class MoreSettingActivity extends com.garvavio.mobile.score.activity.more.MoreSettingActivity {
    /**
     * Intent extra key read in initDisplayBlocks; when the extra is absent, the flag it feeds is
     * false.
     */
    public static final String DISPLAY_SCORE_SETTING_KEY = "key_display_score_setting";
    /**
     * Package-private so the switch listeners in this package can reach them. They are assigned in
     * initViews and read by toggleFilterSelection.
     */
    TextView rqSelectButton;
    TextView dxSelectButton;
    TextView opSelectButton;

    private boolean showScoreSetting;
    private Button clearCacheButton;
    private TextView exitView;
    private TextView updateView;
    /**
     * Built in setListeners, before the clear-cache pipeline is subscribed.
     */
    ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDisplayBlocks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initDisplayBlocks() {
        // Defaults to false when the extra is missing; registerActionReceiver uses the flag to
        // choose the title.
        showScoreSetting = getIntent().getBooleanExtra(DISPLAY_SCORE_SETTING_KEY, false);
        LinearLayout defaultSettingBlock = (LinearLayout) findViewById(R.id.block_default_setting);
        LinearLayout scoreSettingBlock = (LinearLayout) findViewById(R.id.block_score_setting);
        defaultSettingBlock.setVisibility(View.VISIBLE);
        scoreSettingBlock.setVisibility(View.VISIBLE);
        titleText.setText(getStringById(R.string.btnMoreSetting));
    }

    public void btnGoBack(View view) {
        this.finish();
    }

    @Override
    public void registerActionReceiver() {
        super.registerActionReceiver();
        // updateView and exitView are assigned in initViews, so the base
        // registerActionReceiver must run that first or these calls fail.
        updateView.setText(getStringById(R.string.btnMoreUpdate));
        exitView.setText(getStringById(R.string.btnMoreExit));
        if (showScoreSetting) {
            titleText.setText(getStringById(R.string.score_setting));
        } else {
            titleText.setText(getStringById(R.string.btnMoreSetting));
        }
    }

    /**
     * Calls the base first, then looks up the extra views. The three odds-type buttons start in
     * the selected states read from ThemeUtils.
     */
    @Override
    protected void initViews() {
        super.initViews();
        clearCacheButton = (Button) findViewById(R.id.btn_clear_cache);

        updateView = (TextView) findViewById(R.id.tv_update);
        exitView = (TextView) findViewById(R.id.tv_exit);

        rqSelectButton = (TextView) findViewById(R.id.rq_select_btn);
        dxSelectButton = (TextView) findViewById(R.id.dx_select_btn);
        opSelectButton = (TextView) findViewById(R.id.op_select_btn);
        rqSelectButton.setSelected(ThemeUtils.isRqSelected(this));
        dxSelectButton.setSelected(ThemeUtils.isDxSelected(this));
        opSelectButton.setSelected(ThemeUtils.isOpSelected(this));

    }


    // At least one and at most two of the three odds types stay selected.
    void toggleFilterSelection(View selectView) {
        // Counts the selected buttons before any change. For example, with rq and dx selected the
        // count is 2: clicking dx deselects it and leaves 1, while clicking op only shows a toast.
        // With rq alone selected, clicking rq returns with no change.
        int selectSize = 0;
        if (rqSelectButton.isSelected()) {
            selectSize++;
        }
        if (dxSelectButton.isSelected()) {
            selectSize++;
        }
        if (opSelectButton.isSelected()) {
            selectSize++;
        }

        // The clicked view is one of the three buttons, so its own state is already part of the
        // count.
        if (selectView.isSelected()) {
            if (selectSize <= 1) {
                return;
            }
            selectView.setSelected(false);
        } else {
            if (selectSize >= 2) {
                ToastUtil.show(this, "只能选择2个类型");

            } else {
                selectView.setSelected(true);
            }
        }
    }

    @Override
    protected void setListeners() {
        // The calls below use views assigned in initViews, so those fields must be non-null by the
        // time this runs.
        super.setListeners();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("清除中...");
        // Not cancelable, so the user cannot dismiss the spinner while clearing runs.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only the first click in each 300 ms window passes, so two taps 100 ms apart trigger one
        // run. The map step runs on the main thread and the flatMap step on an io thread, and both
        // success and error are delivered on the main thread.
        com.jakewharton.rxbinding.view.RxView.clicks(clearCacheButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new MoreSettingShowProgressFunc(this))
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new MoreSettingClearCacheDelayFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MoreSettingClearCacheSuccessAction(this), new MoreSettingClearCacheErrorAction(this));

        updateView.setOnClickListener(new MoreSettingUpdateClickListener(this));
        exitView.setOnClickListener(new MoreSettingFirstClickListener(this));

        // Each odds-type button gets its own listener holding this activity.
        rqSelectButton.setOnClickListener(new MoreSettingFirstSwitchClickListener(this));
        dxSelectButton.setOnClickListener(new MoreSettingSecondSwitchClickListener(this));
        opSelectButton.setOnClickListener(new MoreSettingThirdSwitchClickListener(this));
    }


    /**
     * Each branch that keeps a ScoreSettings flag sets it to the opposite of the current checked
     * state before toggleSetting flips the view, so the flag matches the new state. For example, a
     * checked soundJqCheck sets soundJq to false and stores false.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cbt_sound_jq) {
            if (soundJqCheck.isChecked()) {
                ScoreSettings.soundJq = false;
            } else {
                ScoreSettings.soundJq = true;
            }
            // clientType 2 uses the _Lq key; every other type uses the plain key.
            String soundJQKey = (ScoreApplication.clientType == 2) ? "ShareKey_ClientSet_More_Sound_JQ_Lq"
                    : "ShareKey_ClientSet_More_Sound_JQ";

            this.toggleSetting(soundJqCheck, soundJQKey);
        } else if (id == R.id.cbt_vibrate_jq) {
            if (vibrateJqCheck.isChecked()) {
                ScoreSettings.vibrateJq = false;
            } else {
                ScoreSettings.vibrateJq = true;
            }
            String vibrateJQKey = (ScoreApplication.clientType == 2) ? "ShareKey_ClientSet_More_Vibrate_JQ_Lq"
                    : "ShareKey_ClientSet_More_Vibrate_JQ";

            this.toggleSetting(vibrateJqCheck, vibrateJQKey);
        } else if (id == R.id.cbt_popwin_jq) {
            if (popwinJqCheck.isChecked()) {
                ScoreSettings.popWinJq = false;
            } else {
                ScoreSettings.popWinJq = true;
            }
            this.toggleSetting(popwinJqCheck, "ShareKey_ClientSet_More_PopWin_JQ");
        } else if (id == R.id.cbt_sound_hp) {
            if (soundHpCheck.isChecked()) {
                ScoreSettings.soundHp = false;
            } else {
                ScoreSettings.soundHp = true;
            }
            this.toggleSetting(soundHpCheck, "ShareKey_ClientSet_More_Sound_HP");
        } else if (id == R.id.cbt_vibrate_hp) {
            if (vibrateHpCheck.isChecked()) {
                ScoreSettings.vibrateHp = false;
            } else {
                ScoreSettings.vibrateHp = true;
            }
            this.toggleSetting(vibrateHpCheck, "ShareKey_ClientSet_More_Vibrate_HP");
        } else if (id == R.id.cbt_popwin_hp) {
            if (popwinHpCheck.isChecked()) {
                ScoreSettings.popWinHp = false;
            } else {
                ScoreSettings.popWinHp = true;
            }
            this.toggleSetting(popwinHpCheck, "ShareKey_ClientSet_More_PopWin_HP");
        } else if (id == R.id.cbt_onlyfollow) {
            if (onlyFollowCheck.isChecked()) {
                ScoreSettings.onlyFollow = false;
            } else {
                ScoreSettings.onlyFollow = true;
            }
            this.toggleSetting(onlyFollowCheck, "ShareKey_ClientSet_More_OnlyFollow");
        } else if (id == R.id.cbt_push_notify) {
            if (pushNotifyCheck.isChecked()) {
                ScoreSettings.pushNotify = false;
            } else {
                ScoreSettings.pushNotify = true;
            }
            // Here the test is clientType 1, so clientType 2 and 3 both store under the _Lq key,
            // unlike the sound and vibrate keys above.
            String pushNotifyKey = (ScoreApplication.clientType == 1) ? "ShareKey_ClientSet_More_Notify"
                    : "ShareKey_ClientSet_More_Notify_Lq";
            this.toggleSetting(pushNotifyCheck, pushNotifyKey);
        } else if (id == R.id.cbt_addport) {
            // These two options are only stored; no ScoreSettings flag is changed.
            this.toggleSetting(addPortCheck, "Key_More_Add_Port");
        } else if (id == R.id.cbt_exit_notify_msg) {
            this.toggleSetting(exitNotifyMsgCheck, "Key_More_Exit_Notify_Msg");
        } else if (id == R.id.cbt_yellow) {
            if (yellowCheck.isChecked()) {
                ScoreSettings.showYellow = false;
            } else {
                ScoreSettings.showYellow = true;
            }
            this.toggleSetting(yellowCheck, "ShareKey_ClientSet_More_ShowYellow");
        } else if (id == R.id.cbt_rank) {
            if (rankCheck.isChecked()) {
                ScoreSettings.showRank = false;
            } else {
                ScoreSettings.showRank = true;
            }
            this.toggleSetting(rankCheck, "ShareKey_ClientSet_More_ShowRank");
        } else if (id == R.id.cbt_fullScreen) {
            // Toggling first stores the new value before isFullScreen is queried and applied.
            this.toggleSetting(fullScreenCheck, "ShareKey_ClientSet_More_FullScreen");
            this.setFullScreen(ThemeUtils.isFullScreen(this));
        } else if (id == R.id.cbt_lock) {
            this.toggleSetting(lockCheck, "ShareKey_ClientSet_More_Lock");

            // Sent after the value is stored, so any receiver of SETWAKELOCKACTION can read the
            // new setting.
            Intent intent = new Intent();
            intent.setAction("SETWAKELOCKACTION");
            sendBroadcast(intent);
        }
    }

    @Override
    public void toggleSetting(CheckedTextView v, String key) {
        v.setChecked(!v.isChecked());
        ScoreApplication.putBooleanSetting(this, key, v.isChecked());
    }

    /**
     * Gate for onConfigChanged. Only while it is true does a config update dismiss the loading
     * dialog and check the version.
     */
    protected boolean pendingConfig = false;

    @Override
    public void onConfigChanged() {
        if (pendingConfig) {
            dismissLoadingDialog();
            // Index 3 is read only when the array has at least four entries. Otherwise the dialog
            // is dismissed and the flag cleared with no message.
            if (ScoreApplication.serverConfig != null && ScoreApplication.serverConfig.length > 3) {
                boolean timeValid = AppUtils.isValidText(ScoreApplication.serverConfig[3]);
                if (!timeValid) {
                    ToastUtil.show(this, ResourceUtil.getString(this, R.string.alertOverTime));
                } else {
                    checkVersion(ScoreApplication.serverConfig[3], false);
                }
            }
            // Cleared in every handled case, so later config updates are ignored until the flag is
            // set again.
            pendingConfig = false;
        }
    }
}
