/*
 * Holds the UserCenterActivity reference and forwards a result callback to
 * AccountHelper.setResultCallback. UserCenterActivity passes itself on each resume to receive
 * account results.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AccountHelper;

/**
 * 个人中心
 */
public class UserCenterController {

    private UserCenterActivity activity;

    public void setActivity(UserCenterActivity activity){
        this.activity = activity;
    }

    public void setCallback(ResultCallback callback){
        AccountHelper.setResultCallback(callback);
    }
}
