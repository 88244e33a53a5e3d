/*
 * Builds a one-emoticon span: the text "[em:n]" covered entirely by an ImageSpan of that
 * emoticon's drawable, drawn as a square.
 */
package com.garvavio.mobile.score.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * Emoticons in post text: "[em:n]" drawn as the picture FaceIcons.icons[n], sizeDp high.
 */
public class EmoticonFactory {

    public static SpannableString getFaceSpan(Context context, int index, int sizeDp) {
        SpannableString span = new SpannableString("[em:" + index + "]");
        // index must be within FaceIcons.icons, 0 to 15; any other index throws
        // ArrayIndexOutOfBoundsException.
        Drawable drawable = context.getResources().getDrawable(FaceIcons.icons[index]);
        // Converted from dp so the icon keeps its size across screen densities, and the same pixel
        // size is used for width and height.
        int size = AppUtils.dpToPx(context, sizeDp);
        drawable.setBounds(0, 0, size, size);
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the span is not drawn as the
        // image.
        span.setSpan(new ImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The same span, as the post renderer asks for it. */
    public static SpannableString getEmoticon(Context context, int index, int sizeDp) {
        return getFaceSpan(context, index, sizeDp);
    }
}
