/*
 * Handles the taps a GestureDetector reports for one GestureImageView: a double tap flips its
 * scale type, and a confirmed single tap finishes the activity that hosts it.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garvavio.mobile.score.image.loader.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;

/**
 * The gestures of a GestureImageView in the image viewer: a double tap switches between the whole
 * picture and a filled view, a single tap closes the viewer.
 */
class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final GestureImageView view;
    final ImageLoader imageLoader;
    final ImagePicker imagePicker;

    ImageGestureListener(GestureImageView view, ImageLoader imageLoader, ImagePicker imagePicker) {
        this.view = view;
        this.imageLoader = imageLoader;
        this.imagePicker = imagePicker;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on the first touch makes GestureDetector go on to report the taps and
        // double taps of that gesture.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Any scale type other than CENTER_CROP goes to CENTER_CROP, so the first double tap from
        // FIT_CENTER fills the view.
        view.setScaleType(view.getScaleType() == ImageView.ScaleType.CENTER_CROP
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed means no second tap followed, so the first tap of a double tap does not close
        // the viewer; a context that is not an Activity leaves the tap without effect.
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        return true;
    }
}
