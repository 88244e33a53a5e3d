/*
 * Shows a non-cancelable dialog during voice recording and switches its icon, volume image and
 * hint between the recording, cancel-pending and too-short states. show builds a new view and a
 * new dialog on each call, and the state methods act only while that dialog is showing. A
 * cancelled flag makes updateVolume ignore volume changes. The cancel and too-short states set it,
 * and showRecording or a new show clears it.
 */
package com.almerex.bigdata.mvp;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almerex.bigdata.R;

public class RecordingDialog {
    private Dialog dialog;
    private View dialogView;
    private ImageView statusIcon, volumeIcon;
    private TextView hintText;
    private Context context;
    /**
     * There are seven volume images indexed by level, so valid levels are 0 to 6.
     */
    private int[] volumeLevels = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4,
            R.drawable.v5, R.drawable.v6, R.drawable.v7};
    private boolean cancelled = false;

    public RecordingDialog(Context context) {
        this.context = context;
    }

    private void inflateViews() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.audioinsound_layout, null);
        statusIcon = dialogView.findViewById(R.id.audiodialog_status_icon);
        volumeIcon = dialogView.findViewById(R.id.volume_icon);
        hintText = dialogView.findViewById(R.id.audio_dialog_text);
        // The view must be inflated before showDialogWindow sets it as the dialog's content.
        showDialogWindow();
    }

    private void showDialogWindow() {
        cancelled = false;
        dialog = new Dialog(context, R.style.dialog_simple);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    public void show() {
        inflateViews();
    }

    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            cancelled = false;
            // Visibility is restored here because the cancel and too-short states hide the volume
            // image.
            statusIcon.setVisibility(View.VISIBLE);
            volumeIcon.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.recorder);
            hintText.setText(context.getResources().getString(R.string.recorder_up_cancel));
            hintText.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showCancelPending() {
        showCancelState();
    }

    private void setVolumeLevel(int level) {
        statusIcon.setBackgroundResource(R.drawable.recorder);
        // A level of 7 or more, or below 0, throws ArrayIndexOutOfBoundsException.
        volumeIcon.setBackgroundResource(volumeLevels[level]);
        hintText.setText(context.getResources().getString(R.string.recorder_up_cancel));
        hintText.setBackgroundResource(android.R.color.transparent);
    }

    private void showCancelState() {
        if (dialog != null && dialog.isShowing()) {
            cancelled = true;
            statusIcon.setBackgroundResource(R.drawable.cancel);
            volumeIcon.setVisibility(View.GONE);
            hintText.setText(context.getResources().getString(R.string.recorder_cancel));
            hintText.setBackgroundResource(R.color.red);
        }
    }

    public void updateVolume(int level) {
        // Must follow show, since setVolumeLevel uses the views that show inflates.
        if (!cancelled) {
            setVolumeLevel(level);
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            // Setting cancelled here also freezes volume updates while the too-short message is
            // shown.
            cancelled = true;
            statusIcon.setBackgroundResource(R.drawable.voice_to_short);
            volumeIcon.setVisibility(View.GONE);
            hintText.setText(context.getResources().getString(R.string.recorder_to_short));
            hintText.setBackgroundResource(android.R.color.transparent);
        }
    }
}
