/*
 * Save button for the password-protection answer: once the activity's checks pass, it encrypts the
 * old answer, new answer and selected question type with AppUtils.rsaEncrypt and sends them
 * through activity.requestSender.sendType9.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

class ProtectSaveClickListener implements View.OnClickListener {

    final EditPwdProtectActivity activity;

    ProtectSaveClickListener(EditPwdProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Focusing the old-answer line takes focus off the edit fields so their text is final before the
        // checks.
        activity.oldLineLayout.setFocusable(true);
        activity.oldLineLayout.setFocusableInTouchMode(true);
        activity.oldLineLayout.requestFocus();

        // The checks short-circuit, so isNewAnswerValid runs only when the old answer is filled,
        // and nothing is sent unless both pass.
        if (activity.isFilled(activity.oldAnswerInput) && activity.isNewAnswerValid()) {
            String answer = activity.oldAnswerInput.getText().toString();
            String confirm = activity.newAnswerInput.getText().toString();
            // selectedIndex must be a valid position in the list from onScrollBottom, or List.get
            // throws.
            String type = activity.onScrollBottom().get(activity.selectedIndex);
            String encAnswer = AppUtils.rsaEncrypt(activity, answer);
            String encConfirm = AppUtils.rsaEncrypt(activity, confirm);
            String encType = AppUtils.rsaEncrypt(activity, type);
            activity.showRefreshLoading();
            activity.requestSender.sendType9(activity, encAnswer, encConfirm, encType);
        }
    }
}
