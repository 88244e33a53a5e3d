/*
 * Copies a fixed text into the system clipboard, shows a confirmation toast and closes the
 * activity's popupWindow if one is open.
 */
package com.almerex.bigdata.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.braviro.livescorelibrary.util.ToastUtil;

class CopyLinkListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final String text;

    CopyLinkListener(AppBaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held before with this plain text.
        cm.setText(text);
        ToastUtil.showMessage(activity, "复制链接成功");
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
