/*
 * Handles messages for EditUserMsgActivity's avatar flow. A message with what 10 carries the
 * upload response as a '#'-separated string. That string becomes a toast, a result dialog, or the
 * login-expired path. On success the current user's code is replaced with the third field. Any
 * other message re-decodes the cropped image into avatarBitmap when a crop output URI exists.
 */
package com.almerex.bigdata.activity.user;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;

class AvatarUploadHandler extends Handler {
    final EditUserMsgActivity activity;

    AvatarUploadHandler(EditUserMsgActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 10) {
            String response = (String) msg.obj;
            // The -1 limit keeps trailing empty fields, so "100#a#" yields three values with
            // values[2] empty rather than two values.
            String[] values = response.split("#", -1);
            // Fewer than three fields cannot hold a status and a code, so the response is reported
            // as a format error and nothing else changes.
            if (values.length < 3) {
                activity.showToast(ResourceUtil.getString(R.string.tipFormatError));
            } else {
                if (values[0].equals("100")) {
                    // The third field becomes the user's code, which
                    // UserCenterActivity.updateUserInfo later parses as the avatar image URI.
                    AccountHelper.getCurrentUser().setCode(values[2]);
                    // Language type 0 picks the simplified-character text; any other value picks
                    // the traditional form.
                    if(ThemeUtils.getInstance().getLanguageType() == 0) {
                        activity.showMessageDialog("更新头像成功", "知道了");
                    } else {
                        activity.showMessageDialog("更新頭像成功", "知道了");
                    }
                }else if (values[0].equals("101")){
                    activity.onLoginExpired(activity.getString(R.string.ulogin_msg));
                }else {
                    if(ThemeUtils.getInstance().getLanguageType() == 0) {
                        activity.showMessageDialog("更新头像失败,请重试", "知道了");
                    } else {
                        activity.showMessageDialog("更新頭像失敗,請重試", "知道了");
                    }
                }
            }
        } else if(activity.cropOutputUri != null){
            // Any message other than 10 takes this branch, and it does nothing while cropOutputUri
            // is still null.
            activity.avatarBitmap = activity.decodeBitmapFromUri(activity.cropOutputUri);
        }
    }
}
