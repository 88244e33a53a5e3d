/*
 * Clickable span for an @-mention that opens UserCenterActivity with the mentioned id in the
 * "userid" extra.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.almerex.bigdata.activity.user.UserCenterActivity;

class UserLinkSpan extends ClickableSpan {
    final Context ctx;
    final String userid;

    UserLinkSpan(RichTextRenderer renderer, Context ctx, String userid) {
        super();
        this.ctx = ctx;
        this.userid = userid;
    }

    @Override
    public void onClick(View widget) {
        Intent i = new Intent();
        i.setClass(ctx, UserCenterActivity.class);
        i.putExtra("userid", userid);
        ctx.startActivity(i);
    }
}
