/*
 * Shows a timed tip in a PopupWindow, either from the popwin_tips layout at a given window
 * position or as a built card anchored below a view. Each show closes any tip still showing, then
 * posts a delayed DISMISS_MESSAGE so the window closes after durationSeconds. The card has a close
 * image whose click stores a true setting under text and dismisses the tip.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;

public class TipPopup {
    PopupWindow popupWindow;
    Activity activity;
    int durationSeconds;
    String text;
    ImageView imageView;
    /**
     * Message code that TipDismissHandler matches before dismissing.
     */
    int DISMISS_MESSAGE = 1207131612;
    /**
     * Created with the popup, so the timed dismiss runs on the thread that constructed this
     * object.
     */
    final Handler handler = new TipDismissHandler(this);

    /**
     * Ids let the message view be placed BELOW the title in the RelativeLayout.
     */
    final static int TITLE_VIEW_ID = 1207161508;
    final static int MESSAGE_VIEW_ID = 1207161509;

    /**
     * durationSeconds sets the auto-dismiss delay for both show methods.
     */
    public TipPopup(Activity activity, String text, int durationSeconds) {

        this.activity = activity;
        this.text = text;
        this.durationSeconds = durationSeconds;
    }

    public void showAtLocation(View rootView, int gravity, int x, int y) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwin_tips,null);
        // Any earlier showing is closed first, so two tips never overlap. If the window was
        // showing, this nulls it and a fresh one is built below.
        this.dismiss();
        if(popupWindow == null){
            popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        popupWindow.showAtLocation(rootView, gravity, x, y);
        // Posts the timed close: a durationSeconds of 3 gives a 3000 ms delay.
        this.scheduleDismiss(this.durationSeconds);
    }

    public void showText(Context context, View rootView, String title, int dpWidth, int dpHeight) {

        RelativeLayout layout = this.buildLayout(context, title, dpWidth, dpHeight);
        this.dismiss();
        if(popupWindow == null){
            popupWindow = new PopupWindow(layout, AppUtils.dpToPx(activity, dpWidth), AppUtils.dpToPx(activity, dpHeight));
        }

        // Centres the popup under rootView, using the pixel widths of the anchor and the window.
        int x = (rootView.getWidth() - popupWindow.getWidth()) / 2;
        // With an anchor 300 px wide and a popup 200 px wide, x is 50. The popup sits 5 px below
        // the anchor.
        popupWindow.showAsDropDown(rootView, x, 5);
        this.scheduleDismiss(this.durationSeconds);
    }

    /**
     * Builds the card: a fixed grey label 功能提示：, the title argument as the main text below it, and
     * a close image at the bottom right. context is used only by the close image's listener to
     * store the setting.
     */
    private RelativeLayout buildLayout(Context context, String title, int dpWidth, int dpHeight) {
        RelativeLayout layout = new RelativeLayout(activity);
        LayoutParams llParam = new LayoutParams(AppUtils.dpToPx(activity, dpWidth), AppUtils.dpToPx(activity, dpHeight));
        layout.setLayoutParams(llParam);
        layout.setBackgroundResource(R.drawable.bg_select_client);
        // Padding is in raw pixels, not dp.
        layout.setPadding(15, 20, 15, 15);

        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView titleView = new TextView(activity);
        titleView.setLayoutParams(rlParam);
        titleView.setId(TITLE_VIEW_ID);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTextColor(Color.parseColor("#888888"));
        titleView.setText("功能提示：");
        layout.addView(titleView);

        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Works only because the title view was given TITLE_VIEW_ID above.
        textParam.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID);
        textView.setLayoutParams(textParam);
        textView.setId(MESSAGE_VIEW_ID);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setText(title);
        layout.addView(textView);

        ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageView.setLayoutParams(imageParam);
        imageView.setBackgroundResource(R.drawable.isee);
        // Clicking the image records the tip as seen under text and closes it.
        imageView.setOnClickListener(new TipDismissListener(this, context));
        layout.addView(imageView);

        return layout;
    }

    /**
     * Converts seconds to milliseconds. Zero posts the dismiss at once, and Handler treats a
     * negative delay as zero.
     */
    public void scheduleDismiss(int seconds) {
        Message m = new Message();
        m.what = this.DISMISS_MESSAGE;
        handler.sendMessageDelayed(m, seconds * 1000);
    }

    /**
     * Only a showing window is closed and cleared; clearing it makes the next show build a new
     * window. When nothing is showing, the call does nothing.
     */
    public void dismiss() {
        try{
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
        catch (Exception ex){
        }
    }

}
