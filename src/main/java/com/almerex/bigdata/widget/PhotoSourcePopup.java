/*
 * Shows a popup asking whether to take an avatar from the gallery or the camera, with the title
 * and labels in simplified or traditional Chinese. A tap on either button dismisses the popup and
 * then reports 0 or 1 to the PhotoSourceListener. showAt dims the host window to alpha 0.7, and
 * PhotoDismissHandler restores 1.0 on any dismiss.
 */
package com.almerex.bigdata.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;

/**
 * 头像来源选择
 */
public class PhotoSourcePopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private PhotoSourceListener listener;

    public interface PhotoSourceListener {
        /**
         * 0为从图库获取
         * 1为直接拍照
         *
         * @param index
         */
        public void onSourceSelected(int index);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback closes the popup whatever the listener then does; a null
        // listener just closes it. Ids other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.for_gallery:
                dismiss();
                if (listener != null) {
                    listener.onSourceSelected(0);
                }
                break;
            case R.id.for_take:
                dismiss();
                if (listener != null) {
                    listener.onSourceSelected(1);
                }
                break;
        }
    }

    public PhotoSourcePopup(Activity activity, PhotoSourceListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initPopup();
    }

    @SuppressWarnings("deprecation")
    public void initPopup() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choseusericon_layout, null);
        bindViews(view);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        // 0xb0000000 is black at alpha 0xB0, about 69% opaque, behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Pairs with showAt so the window alpha returns to 1.0 after every dismiss.
        setOnDismissListener(new PhotoDismissHandler());
    }

    private void bindViews(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.title_view);
        Button photoButton = (Button) view.findViewById(R.id.for_gallery);
        Button takeButton = (Button) view.findViewById(R.id.for_take);
        // Type 0 gets simplified text and any other type gets traditional; the camera label is the
        // same in both.
        if (ThemeUtils.getInstance().getLanguageType() == 0) {
            titleTextView.setText("选择头像来源");
            photoButton.setText("从相册获取");
            takeButton.setText("拍照");
        } else {
            titleTextView.setText("選擇頭像來源");
            photoButton.setText("從相冊獲取");
            takeButton.setText("拍照");
        }
        photoButton.setOnClickListener(this);
        takeButton.setOnClickListener(this);
    }

    /**
     * Dims first, then shows; calling showAtLocation directly would show the popup without the
     * dim.
     */
    public void showAt(View parent, int gravity, int x, int y) {
        setBackgroundDimmed(true);
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * Sets the activity window's alpha: 0.7 dims everything behind the popup, and 1.0 restores it.
     */
    private void setBackgroundDimmed(boolean dim) {
        if (dim) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            activity.getWindow().setAttributes(lp);
        }
    }

    public class PhotoDismissHandler implements OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundDimmed(false);
        }
    }
}
