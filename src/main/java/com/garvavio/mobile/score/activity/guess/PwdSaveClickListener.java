/*
 * Save button of the change-password screen: it checks the fields, encrypts the old and new
 * password with AppUtils.rsaEncrypt and sends them through activity.userRequest.sendType8 with the
 * loading indicator on.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

class PwdSaveClickListener implements View.OnClickListener {

    final EditPwdActivity activity;

    PwdSaveClickListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Focusing the submit button takes focus off the edit fields before they are checked.
        activity.submitButton.setFocusable(true);
        activity.submitButton.setFocusableInTouchMode(true);
        activity.submitButton.requestFocus();

        // Checks run in order and stop at the first that fails, so nothing is sent unless all
        // three pass.
        if (activity.hasText(activity.oldPwdEdit)
                && activity.isValidPassword()
                && activity.isPasswordConfirmed()) {

            String oldPwd = activity.oldPwdEdit.getText().toString();
            String newPwd = activity.pwdEdit.getText().toString();
            String encOldPwd = AppUtils.rsaEncrypt(activity, oldPwd);
            String encNewPwd = AppUtils.rsaEncrypt(activity, newPwd);
            activity.showRefreshLoading();
            activity.userRequest.sendType8(activity, encOldPwd, encNewPwd);
        }
    }
}
