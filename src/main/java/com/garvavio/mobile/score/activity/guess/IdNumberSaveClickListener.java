/*
 * First step of saving the real name and ID number: a button click checks the form and, if it
 * passes, shows a warning that the data cannot be changed later, with a confirm button built on
 * this listener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

class IdNumberSaveClickListener implements View.OnClickListener {

    final EditIDNumberActivity activity;

    IdNumberSaveClickListener(EditIDNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moving focus to the submit button takes it off the edit fields before they are checked.
        activity.submitButton.setFocusable(true);
        activity.submitButton.setFocusableInTouchMode(true);
        activity.submitButton.requestFocus();
        // When realNameEdit is empty or isMenuShowing returns false, no dialog appears and nothing
        // is sent.
        if (activity.hasText(activity.realNameEdit) && activity.isMenuShowing()) {
            new DialogBuilder(activity)
                    .setMessage("不可修改，资料错误会没法充值！")
                    .addButton("确认保存", new IdNumberSaveConfirmListener(this))
                    .addButton("返回修改", null)
                    .build().show();
        }
    }
}
