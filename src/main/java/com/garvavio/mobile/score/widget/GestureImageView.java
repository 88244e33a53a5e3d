/*
 * ImageView that feeds its touches to a GestureDetector built around an ImageGestureListener,
 * which receives the image loader and picker passed in.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.ImageView;

import com.garvavio.mobile.score.image.loader.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;

public class GestureImageView extends ImageView {

    GestureDetector gestureDetector;

    public GestureImageView(Context context, ImageLoader imageLoader, ImagePicker imagePicker) {
        super(context);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this,imageLoader,imagePicker));
        setLongClickable(true);
        // Every touch event goes to gestureDetector, whose result decides whether the event is
        // consumed.
        setOnTouchListener(new GestureTouchListener(this));
    }
}
