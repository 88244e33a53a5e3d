/*
 * Turns the register screen into a bind screen. After the parent builds the screen, onCreate reads
 * the three extras and replaces the submit button's listener. Only replies tagged "bind" or
 * "create" are handled here. A reply succeeds only when its code is "100" and its result parses as
 * the current user; the screen then finishes with RESULT_OK so the caller can go on.
 */
package com.almerex.bigdata.activity.user;

import android.os.Bundle;

import com.garvavio.mobile.score.activity.guess.RegistActivity;
import com.garvavio.mobile.score.common.AccountHelper;

/**
 * Binds a third-party account (intent extras "platform", "unionid", "isbind") to an existing
 * account ("isbind" = "1") or to a new one. It reuses the register screen's name and password
 * fields and their format checks; its submit button sends the bind through
 * BindAccountClickListener.
 */
public class LoginUnionActivity extends RegistActivity {
    /**
     * When an extra is missing, the defaults are an empty platform, an empty union id and "0",
     * which means a new account.
     */
    String platform = "";
    String unionId = "";
    String isBind = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("platform") != null) platform = getIntent().getStringExtra("platform");
        if (getIntent().getStringExtra("unionid") != null) unionId = getIntent().getStringExtra("unionid");
        if (getIntent().getStringExtra("isbind") != null) isBind = getIntent().getStringExtra("isbind");
        // setOnClickListener replaces the listener the register screen set, so submitting sends a
        // bind instead of a registration.
        submitButton.setOnClickListener(new BindAccountClickListener(this));
    }

    @Override
    protected boolean isUsernameFormatValid() {
        return super.isUsernameFormatValid();
    }

    @Override
    protected boolean isPasswordFormatValid() {
        return super.isPasswordFormatValid();
    }

    @Override
    public void onRequestResult(String code, String message, String result, int requestType, String tag, String extra) {
        if (!tag.equals("bind") && !tag.equals("create")) {
            super.onRequestResult(code, message, result, requestType, tag, extra);
            return;
        }
        // The loading dialog is closed on both outcomes.
        dismissLoadingDialog();
        // A bound or created account comes back as the user record, as a login does.
        if (code.equals("100") && AccountHelper.parseCurrentUser(result) != null) {
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure, the server's message is shown and the screen stays open for another try.
            showToast(message);
        }
    }
}
