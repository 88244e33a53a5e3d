/*
 * Maps an emoticon number to a drawable id by array position, so the order of the entries decides
 * which picture each number shows.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.R;

/**
 * The emoticons a post can carry: the drawable of emoticon n ("[em:n]" in post text) is icons[n].
 */
public class FaceIcons {
    /**
     * Sixteen entries, so valid emoticon numbers run from 0 to 15.
     */
    public static final int[] icons = {
            R.drawable.face_0, R.drawable.face_1, R.drawable.face_2, R.drawable.face_3,
            R.drawable.face_4, R.drawable.face_5, R.drawable.face_6, R.drawable.face_7,
            R.drawable.face_8, R.drawable.face_9, R.drawable.face_10, R.drawable.face_11,
            R.drawable.face_12, R.drawable.face_13, R.drawable.face_14, R.drawable.face_15
    };
}
