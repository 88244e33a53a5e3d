/*
 * Tap-to-toggle recorder built from an inflated layout with a record button and a volume icon. The
 * button's selected flag is the recording state: one tap starts VoiceRecorder if no output file
 * exists, and the next stops it and reports the duration and path to ArtRecordCallback. onStarted
 * posts message 1 so ArtRecordButtonHandler starts ArtRecordTimerTask, which counts recordSeconds
 * and posts message 2 every 100 ms to refresh the icon while the button stays selected. Labels
 * follow ThemeUtils' language type, with one text for 0 and another for other values.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.MediaCacheDirs;
import com.almerex.bigdata.mvp.VoiceRecorder;

import java.io.File;

public class AudioRecorderFArtButton extends LinearLayout implements View.OnClickListener,
        VoiceRecorder.VoiceListener {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;

    /**
     * Frames picked by updateVolumeIcon, so a valid index is 0 to 3.
     */
    private int[] volumeIcons = new int[]{R.drawable.micro00, R.drawable.micro01,
            R.drawable.micro02, R.drawable.micro03};

    /**
     * Its selected flag also serves as the recording flag read by the timer thread.
     */
    Button recordButton; // 录制
    private ImageView volumeIcon;

    float recordSeconds = 0;

    private ArtRecordCallback listener;

    VoiceRecorder recordManager;

    public AudioRecorderFArtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.arfbutton_layout, this);

        volumeIcon = (ImageView) findViewById(R.id.volume_icon);
        recordButton = (Button) findViewById(R.id.button);

        recordButton.setOnClickListener(this);

        String outputPath = MediaCacheDirs.getInstance().getAudioPath();
        recordManager = VoiceRecorder.getInstance(outputPath);
        recordManager.setListener(this);

        if (ThemeUtils.getInstance().getLanguageType() == 0) {
            recordButton.setText("点击开始录制语音推荐");
        } else {
            recordButton.setText("點擊開始錄製語音推薦");
        }
    }

    public void setAudioFinishRecordListener(ArtRecordCallback listener) {
        this.listener = listener;
    }

    public AudioRecorderFArtButton(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        if (recordButton.isSelected()) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    public boolean isRecording() {
        return recordButton.isSelected();
    }

    private void startRecording() {
        // The output path comes from the recorder each time, and an existing file there blocks a
        // new start.
        String audioFileName = recordManager.getOutputPath();
        File audioFile = new File(audioFileName);

        // An existing output file blocks a new recording; the callback receives the error instead
        // and the button stays unselected.
        if (audioFile.exists()) {
            if (listener != null)
                listener.onRecordError("已存在推荐语音，请删除后才能重新录制");
        } else {
            // Selected is set before recording starts, so the timer thread started from onStarted
            // sees it and keeps running.
            recordButton.setSelected(true);
            volumeIcon.setBackgroundResource(R.drawable.micro00);

            if (ThemeUtils.getInstance().getLanguageType() == 0) {
                recordButton.setText("录制中，点击完成录制");
            } else {
                recordButton.setText("錄製中，點擊完成錄製");
            }

            recordManager.startRecording();
        }
    }

    public void stopRecording() {
        // Unselecting first ends the timer loop; the listener gets the duration before the
        // recorder is stopped.
        recordButton.setSelected(false);

        if (listener != null)
            listener.onRecordFinished(recordSeconds, recordManager.getOutputPath());
        recordManager.stopRecording();

        resetUi();
    }

    /**
     * Unlike stopRecording, this tells the listener nothing.
     */
    public void cancelRecording() {

        resetUi();

        if (recordManager != null)
            recordManager.cancelRecording();
    }


    private void resetUi() {
        recordSeconds = 0;
        recordButton.setSelected(false);
        if (ThemeUtils.getInstance().getLanguageType() == 0) {
            recordButton.setText("点击开始录制语音推荐");
        } else {
            recordButton.setText("點擊開始錄製語音推薦");
        }
        // After a reset the icon shows mic rather than the first volume frame.
        volumeIcon.setBackgroundResource(R.drawable.mic);
    }

    final void updateVolumeIcon(final int idx) {
        // A message 2 that arrives after stop or cancel leaves the icon alone.
        if (recordButton.isSelected())
            volumeIcon.setBackgroundResource(volumeIcons[idx]);
    }

    /**
     * Created during field initialization, so the handler binds to the looper of the thread that
     * builds the view.
     */
    Handler handler = new ArtRecordButtonHandler(this);
    Runnable timerTask = new ArtRecordTimerTask(this);

    @Override
    public void onStarted() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onCancelled() {
    }

    public interface ArtRecordCallback {
        void onRecordFinished(float seconds, String filePath);

        void onRecordError(String message);
    }

}
