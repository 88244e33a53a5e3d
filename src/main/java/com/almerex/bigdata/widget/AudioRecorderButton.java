/*
 * Press-and-hold voice recording button. A long click starts VoiceRecorder, whose onStarted
 * callback posts message 1; the handler then shows the dialog, sets recording and starts
 * RecordTimerTask, which counts recordSeconds. While recording, finger moves switch between the
 * recording and cancel states by position. Release rejects a short take, cancels, or reports the
 * file to the finish listener, and resetState then restores the flags and the normal look.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.AudioRecorder;
import com.almerex.bigdata.mvp.MediaCacheDirs;
import com.almerex.bigdata.mvp.RecordingDialog;
import com.almerex.bigdata.mvp.VoiceRecorder;

public class AudioRecorderButton extends Button implements VoiceRecorder.VoiceListener {
    /**
     * State codes for setState; each one picks a background, text and dialog view.
     */
    private static final int STATE_NORMAL = 1;

    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;
    private static final int STATE_RESERVED_1 = 1;
    private static final int STATE_RESERVED_2 = 2;
    private static final int STATE_RESERVED_3 = 3;

    private int state = STATE_NORMAL;// 当前的录音状态

    // 外层内容 -50：表示手指移动在当前button上再移动50个像素，表示手要移出当前的按钮
    private static final int CANCEL_MARGIN = 50;
    /**
     * Same value as the case RecordButtonHandler answers by reporting to finishListener.
     */
    private static final int MSG_FINISH_RECORD = 444;

    /**
     * Set true by the handler on message 1 and read by the timer thread to keep counting;
     * longPressed is set by RecordLongClickListener.
     */
    boolean recording = false;
    boolean longPressed = false;

    RecordingDialog recorder;
    private AudioRecorder recordHelper;

    VoiceRecorder recordManager;

    // 长按后，录音的间隔时间
    float recordSeconds = 0;

    AudioFinishRecordListener finishListener;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        recorder = new RecordingDialog(context);
        // 获取录音输出路径
        String outputPath = MediaCacheDirs.getInstance().getAudioPath();
        recordManager = VoiceRecorder.getInstance(outputPath);
        recordManager.setListener(this);

        // Recording starts only from a long click; ACTION_DOWN just switches the look to the
        // recording state.
        setOnLongClickListener(new RecordLongClickListener(this));
    }

    public void setAudioFinishRecordListener(AudioFinishRecordListener listener) {

        this.finishListener = listener;
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * Field initializers run before the constructor body, so the handler and timer task exist
     * before the recorder can call back; the handler binds to the constructing thread's looper.
     */
    Handler handler = new RecordButtonHandler(this);

    Runnable timerTask = new RecordTimerTask(this);

    @Override
    public void onStarted() {
        // Posting moves the dialog and timer start from the recorder's callback onto the handler's
        // thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onCancelled() {

    }

    // 触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当前的状态
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves change state only after message 1 has set recording, so dragging before
                // recording begins does nothing.
                if (recording) {
                    if (isOutsideBounds(x, y)) {
                        setState(STATE_CANCEL);
                    } else {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // No long press fired, so this is a plain tap: the state is reset and the event
                // passes to super for normal click handling.
                if (!longPressed) {
                    resetState();
                    return super.onTouchEvent(event);
                }
                // Reads as !recording || (recordSeconds <= 10 && state != CANCEL). Example: 8 s
                // recorded inside bounds takes this branch; 8 s dragged outside takes the cancel
                // branch; 12 s inside is reported as finished.
                if (!recording || recordSeconds <= 10.0f && state != STATE_CANCEL) { // 按钮弹起的时候
                    // 录音时间过短
                    recorder.showTooShort();
                    recordManager.cancelRecording();

                    // Message 3 dismisses the dialog 1.3 s later, so the too-short notice stays
                    // visible until then.
                    handler.sendEmptyMessageDelayed(3, 1300);
                } else if (state == STATE_CANCEL) {
                    // 如果当前需要取消
                    recorder.dismiss();
                    recordManager.cancelRecording();
                } else if (state == STATE_RECORDING) {
                    recorder.dismiss();
                    if (finishListener != null) {
                        // The listener receives the duration and path before stopRecording runs.
                        finishListener.onRecordFinished(recordSeconds,
                                recordManager.getOutputPath());
                    }
                    recordManager.stopRecording();
                }
                // Clearing recording here also ends the timer thread's loop at its next check.
                resetState();
                break;
        }
        return super.onTouchEvent(event);
    }

    // 根据x,y的坐标，判断是否移除当前的button
    private boolean isOutsideBounds(int x, int y) {
        // There is no horizontal tolerance, but the vertical band reaches 50 px past each edge.
        // Example: height 100 gives y = -40 inside and y = 160 outside.
        return x < 0 || x > getWidth() || y < -CANCEL_MARGIN || y > getHeight() + CANCEL_MARGIN;
    }

    // 改变状态
    private void setState(int state) {
        // Skips repeated states, so the many ACTION_MOVE calls don't redo resources or dialog
        // calls.
        if (this.state == state) {
            return;
        }
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                setBackgroundResource(R.drawable.vico_frame_bg);
                setText(getResources().getString(R.string.recorder_normal));
                setTextColor(getResources().getColor(android.R.color.black));
                break;
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.vico_sound_bg_down);
                setText(getResources().getString(R.string.recorder_recording));
                setTextColor(getResources().getColor(android.R.color.white));
                recorder.showRecording();
                break;
            case STATE_CANCEL:
                setBackgroundResource(R.drawable.vico_sound_bg_down);
                setText(getResources().getString(R.string.recorder_cancel));
                setTextColor(getResources().getColor(android.R.color.white));
                recorder.showCancelPending();
                break;
            default:
                break;
        }

    }

    // 回复标志位以及状态
    private void resetState() {
        // The flags are cleared before the look is switched back to normal.
        recording = false;
        longPressed = false;
        recordSeconds = 0;
        setState(STATE_NORMAL);
    }

    public interface AudioFinishRecordListener {
        void onRecordFinished(float seconds, String filePath);
    }

}
