/*
 * Opens the image viewer for a tapped inline image. It wraps the image URL and the bitmap stored
 * in the view's tag in an ImagePicker and saves it, then hands a one-item list to
 * ImageViewActivity through the shared matchCache under key 4.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garvavio.mobile.score.activity.qiuba.ImageViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ImagePicker;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final Context ctx;
    final String imgSrc;

    ImageClickListener(RichTextRenderer renderer, Context ctx, String imgSrc) {
        this.ctx = ctx;
        this.imgSrc = imgSrc;
    }

    @Override
    public void onClick(View v) {
        ImagePicker cls = new ImagePicker(ctx, "-1", imgSrc);
        // The bitmap is read from the view tag ImagePicker.ITEM_ID and is null if no bitmap was
        // stored there.
        cls.bitmap = (Bitmap) v.getTag(ImagePicker.ITEM_ID);
        cls.saveBitmap();
        if (ScoreApplication.matchCache.containsKey(4)) {
            ScoreApplication.matchCache.remove(Integer.valueOf(4));
        }
        List<ImagePicker> files = new ArrayList<>();
        files.add(cls);
        // Any earlier list under key 4 is replaced, and the same 4 goes into the "posttype" extra,
        // so the two values must stay equal.
        ScoreApplication.matchCache.put(4, files);
        Intent intent = new Intent(ctx, ImageViewActivity.class);
        intent.putExtra("posttype", 4);
        ctx.startActivity(intent);
    }
}
