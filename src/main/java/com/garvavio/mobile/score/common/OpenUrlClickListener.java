/*
 * Dialog button handler that closes the dialog and then opens its URL with a view intent.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    OpenUrlClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure, such as no app being able to handle the URL, is swallowed, so the click may
        // do nothing more than dismiss the dialog.
        try {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
