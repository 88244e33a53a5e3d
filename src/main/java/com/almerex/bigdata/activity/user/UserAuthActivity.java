/*
 * Collects an analyst certification application: a grade, a name, a contact ID, an ID number, an
 * intro and a voice recording. The state shared across its methods is audioFilePath, where an
 * empty string means no usable recording; gradeId; the cached authOptions list; and
 * pendingRecordingPrompt. The text watcher and updateSubmitButton both apply one rule, that the
 * submit button is enabled only when all four fields, the grade label and audioFilePath are
 * non-empty. On submit, the fields are checked in order, three of them are RSA-encrypted, and
 * everything is sent with the audio file. Server replies come back through onRequestResult and are
 * told apart by their tag.
 */
package com.almerex.bigdata.activity.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.mvp.AudioPlayer;
import com.almerex.bigdata.widget.AudioRecorderFArtButton;
import com.almerex.bigdata.widget.SoundPlayButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAuthActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener, AudioRecorderFArtButton.ArtRecordCallback {
    /**
     * Each entry holds a "title" and an "id" string parsed from the server. Entries are appended
     * and never cleared, and the list is fetched only while it is empty.
     */
    private List<Map<String, Object>> authOptions;

    private RelativeLayout voiceLayout;
    private SoundPlayButton soundPlayButton;
    private ImageButton voiceButton;
    private ImageButton closeButton;
    private AudioRecorderFArtButton audioRecorderButton;

    private TextView gradeView;
    private EditText usernameEdit;
    private EditText phoneEdit;
    private EditText introEdit;
    private EditText idNumberEdit;
    private Button submitButton;

    /**
     * Starts as "1" and is replaced by the id of the option picked in selectAuthOption.
     */
    private String gradeId = "1";
    /**
     * Set in onPause when a recording was cut off, and consumed once in onResume to show a dialog.
     */
    private boolean pendingRecordingPrompt = false;
    /**
     * Empty means no accepted recording. It holds an absolute path only after a recording of 10 to
     * 60 seconds succeeds.
     */
    private String audioFilePath = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userauthactivity_layout);
        initViews();
    }

    public void btnGoBack(View view) {
        this.finish();
    }

    private void initViews() {
        authOptions=new ArrayList<>();
        voiceLayout = (RelativeLayout) findViewById(R.id.vicoe_layout);
        soundPlayButton = (SoundPlayButton) findViewById(R.id.soundplay_btn);
        voiceButton = (ImageButton) findViewById(R.id.vic_btn);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        audioRecorderButton = (AudioRecorderFArtButton) findViewById(R.id.audio_artbtn);
        gradeView = (TextView) findViewById(R.id.tv_usergrade);
        usernameEdit = (EditText) findViewById(R.id.tv_username);
        phoneEdit = (EditText) findViewById(R.id.tv_userphone);
        introEdit = (EditText) findViewById(R.id.tv_userintr);
        idNumberEdit = (EditText) findViewById(R.id.tv_useridnumber);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // A language value of 1 picks the second spelling of the default grade label; any other
        // value picks the first.
        if (ThemeUtils.getInstance().getLanguage() == 1) {
            gradeView.setText("初級分析師");
        } else {
            gradeView.setText("初级分析师");
        }
        voiceButton.setTag(false);
        soundPlayButton.setTag(false);
        soundPlayButton.setType(2);
        soundPlayButton.setText("点击播放");

        //绑定事件
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        soundPlayButton.setOnClickListener(this);
        //设置文本监听
        usernameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        introEdit.addTextChangedListener(this);
        idNumberEdit.addTextChangedListener(this);

        // Recording results come back in onRecordFinished and onRecordError.
        audioRecorderButton.setAudioFinishRecordListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitAuth();
                break;
            case R.id.soundplay_btn:
                playRecording(audioFilePath);
                break;
            case R.id.btn_close:
                // Deletes the recorded file and clears the path. setVoiceLayoutVisible then
                // re-runs updateSubmitButton, which now disables submit because the path is empty.
                // Both playback paths are stopped.
                File file = new File(audioFilePath);
                if (file.exists()) {
                    file.delete();
                }
                audioFilePath = "";
                setVoiceLayoutVisible(false);
                stopAllPlayback();
                AudioPlayer.getInstance().stop();
                break;
            case R.id.tv_usergrade:
                // The first tap fetches the options from the server. Later taps reuse the cached
                // list without a network call.
                if (authOptions.size() <= 0) {

                    showLoadingDialog();
                    loadAuthOptions();
                } else {
                    showAuthOptionDialog(authOptions);
                }
                break;

            default:
                break;
        }
    }

    /**
     * An empty path and a file that no longer exists show the same dialog. Any audio already
     * playing is stopped before toggling, so only one clip plays at a time.
     */
    private void playRecording(String audioFilePath) {
        if (audioFilePath.equals("")) {
            showMessageDialog("音频不是标准格式或者被删除,请重新录音", "知道了");
            return;
        }

        File file = new File(audioFilePath);

        if (!file.exists()) {
            showMessageDialog("音频不是标准格式或者被删除,请重新录音", "知道了");
            return;
        }

        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        toggleSoundWithLabels(soundPlayButton, audioFilePath, getResString(R.string.click_play));
    }

    private void submitAuth() {
        // Only the name is trimmed; the other fields are checked exactly as typed.
        String name = usernameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString();
        String idNo = idNumberEdit.getText().toString();
        String intro = introEdit.getText().toString();
        // Checks run in order, and only the first failure is reported. The name must be all
        // Chinese characters, the contact must be lowercase letters, digits or underscores, and
        // the ID number must be 15 digits, or 17 digits followed by a digit, X or x (for example,
        // 17 digits plus "X" passes).
        if (!LiveScoreUtils.matchesPattern("^[\\u4e00-\\u9fa5]*$", name)) {
            showMessageDialog("姓名必须是中文", "知道了");
        } else if (!LiveScoreUtils.matchesPattern("^[a-z_\\d]+$", phone)) {
            showMessageDialog("请输入正确的QQ号或微信号", "知道了");
        } else if (!LiveScoreUtils.matchesPattern("^\\d{15}$|^\\d{17}[0-9Xx]$", idNo)) {
            showMessageDialog("身份证格式不正确", "知道了");
        } else {
            File audioFile = new File(audioFilePath);
            // A file that vanished since recording hides the voice row, which also disables
            // submit.
            if (!audioFile.exists()) {
                setVoiceLayoutVisible(false);
                showMessageDialog("语音文件不存在，请重新录音", "知道了");
            } else {
                // With no grade id, the method returns without any message.
                if (gradeId == null || gradeId.equals("")) {
                    return;
                }
                // Encryption happens after the pattern checks, so the checks run on plain text.
                // The intro is sent as entered.
                name = AppUtils.rsaEncrypt(this, name);
                idNo = AppUtils.rsaEncrypt(this, idNo);
                phone = AppUtils.rsaEncrypt(this, phone);

                Map<String, File> sfiles = new HashMap<>();
                // The recording is uploaded under the form key "listion".
                sfiles.put("listion", audioFile);
                AccountHelper.submitValues(this,gradeId, name, idNo, phone, intro, sfiles);
            }
        }
    }

    private void loadAuthOptions() {
        // The cast works only if the activity is a ResultCallback at run time; the reply is
        // handled in onRequestResult.
        AccountHelper.fetchAuthValues((ResultCallback) this);
    }


    @Override
    public void onRequestResult(String code, String message, String data, int flag, String tag, String errorCode) {
        super.onRequestResult(code, message, data, flag, tag, errorCode);
        if (code.equals("100")) {
            if (tag.equals("getauthvalues")) {
                String[] options = data.split("\\!", -1);
                for (String item : options) {
                    String[] pairs = item.split("\\^", -1);
                    if (pairs.length >= 2) {
                        Map<String, Object> option = new HashMap<>();
                        option.put("title", pairs[0]);
                        option.put("id", pairs[1]);

                        authOptions.add(option);
                    }
                }
                if (authOptions.size() > 0) {
                    showAuthOptionDialog(authOptions);
                } else {
                    showMessageDialog(message, "我知道了");
                }
            } else if (tag.equals("submitvalues")) {
                // A successful submission shows the server message in the base class dialog.
                showBasicMsgDialog(this,message, "我知道了");
            }
        } else {
            showMessageDialog(message, "我知道了");
        }
    }

    /**
     * Titles are copied in list order, so the index the dialog reports matches the position in
     * authOptions that selectAuthOption reads.
     */
    private void showAuthOptionDialog(List<Map<String, Object>> options) {
        String[] aOptions = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            aOptions[i] = options.get(i).get("title").toString();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(aOptions, new AuthTypeDialogListener(this));
        builder.show();
    }

    // 显示认证方式
    public void selectAuthOption(int index) {
        Map<String, Object> option = authOptions.get(index);
        String gradeName = option.get("title").toString();
        gradeView.setText(gradeName);
        gradeId = option.get("id").toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String username = usernameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String useridnum = idNumberEdit.getText().toString();
        String intro = introEdit.getText().toString();

        if (!audioFilePath.equals("") && !username.equals("") && !phone.equals("") && !gradeView.getText().toString().equals("") && !useridnum.equals("") && !intro.equals("")) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_bg_btn));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_login_btn_nothingw));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onRecordFinished(float duration, String audioFile) {
        if (duration > 60) {
            File file = new File(audioFile);
            if (file.exists()) {
                file.delete();
            }
            audioFilePath = "";
            setVoiceLayoutVisible(false);
            showMessageDialog("语音文件时长已超过60秒，请重新录音", "知道了");
        } else if (duration < 10) {
            File file = new File(audioFile);
            if (file.exists()) {
                file.delete();
            }
            audioFilePath = "";
            setVoiceLayoutVisible(false);
            showMessageDialog("语音文件时长过短，请重新录音", "知道了");
        } else {
            File audioFileObj = new File(audioFile);
            if (audioFileObj.exists()) {
                audioFilePath = audioFileObj.getAbsolutePath();
                showMessageDialog("成功录制语音推荐", "知道了");
                // Shown after the path is set, so the submit check inside sees the new recording.
                setVoiceLayoutVisible(true);
            } else {
                setVoiceLayoutVisible(false);
                showMessageDialog("录制不成功，请重试", "知道了");
            }
        }
    }

    @Override
    public void onRecordError(String errorMsg) {
        showMessageDialog(errorMsg,"知道了");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioRecorderButton.isRecording()) {  //正在录音
            pendingRecordingPrompt = true;
            setVoiceLayoutVisible(false);
            audioRecorderButton.cancelRecording();
        } else {
            pendingRecordingPrompt = false;
        }
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Null-checked because initViews may not have run if the activity is destroyed early.
        if (audioRecorderButton != null) {
            audioRecorderButton.cancelRecording();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog, so the message appears only once per interrupted
        // recording.
        if (pendingRecordingPrompt) {
            pendingRecordingPrompt = false;
            showMessageDialog("录音过程中离开当前页面，需要重新录音", "知道了");
        }
    }

    /**
     * Re-checks the submit button after every visibility change, because recording changes do not
     * trigger the text watcher.
     */
    private void setVoiceLayoutVisible(boolean isVisible) {
        if (isVisible) {
            voiceLayout.setVisibility(View.VISIBLE);
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        updateSubmitButton();
    }

    /**
     * Enables submit only when the recording path, the four text fields and the grade label are
     * all non-empty; otherwise it disables submit and shows the inactive background.
     */
    private void updateSubmitButton() {
        String username=usernameEdit.getText().toString();
        String phone=phoneEdit.getText().toString();
        String identityCard=idNumberEdit.getText().toString();
        String intro=introEdit.getText().toString();
        if(!audioFilePath.equals("")&&!username.equals("")&&!phone.equals("")&&!gradeView.getText().toString().equals("")
                &&!identityCard.equals("") &&!intro.equals("")){
            submitButton.setEnabled(true);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_bg_btn));
        }else{
            submitButton.setEnabled(false);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_login_btn_nothingw));
        }
    }

}
