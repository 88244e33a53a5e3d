/*
 * Shows a small bubble with like and bad buttons and forwards each tap, with the current target
 * id, to a LikeActionListener. setTargetId chooses the id sent; a null id is sent as an empty
 * string.
 */
package com.almerex.bigdata.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.almerex.bigdata.R;

/**
 * 点赞气泡
 */
public class LikePopup extends PopupWindow implements View.OnClickListener {
    private TextView likeButton;
    private TextView badButton;
    private Context context;
    private LikeActionListener listener;
    private String targetId;

    public interface LikeActionListener {

        void onLikeClick(String str);

        void onBadClick(String str);
    }

    /**
     * The listener is called without a null check, so the constructor must receive one. The popup
     * is not dismissed here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_btn:
                if (this.targetId == null) {
                    this.listener.onLikeClick("");
                    return;
                } else {
                    this.listener.onLikeClick(this.targetId);
                    return;
                }
            case R.id.bad_btn:
                if (this.targetId == null) {
                    this.listener.onBadClick("");
                    return;
                } else {
                    this.listener.onBadClick(this.targetId);
                    return;
                }
            default:
                return;
        }
    }

    public LikePopup(Activity context, LikeActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.likepop_layout, null);
        bindViews(view);
        setContentView(view);
        // Both are -2 (WRAP_CONTENT), so the bubble is sized to its two buttons.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        // 0xFF0000 has a zero alpha byte, so this background draws fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xFF0000));
    }

    private void bindViews(View view) {
        this.likeButton = (TextView) view.findViewById(R.id.like_btn);
        this.badButton = (TextView) view.findViewById(R.id.bad_btn);
        this.likeButton.setOnClickListener(this);
        this.badButton.setOnClickListener(this);
    }

    /**
     * Read at tap time, so it can change between shows without rebuilding the popup.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
