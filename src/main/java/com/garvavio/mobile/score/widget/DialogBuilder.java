/*
 * Collects dialog settings through chained setters and turns them into a TaggedDialog in build().
 * The setters only store values. build() sets the content layout and fills the icon and title
 * views found by id in it. It then appends the message, the custom or list view and a row of
 * equal-width buttons to the root LinearLayout, in that order, and finally installs key and cancel
 * listeners. The list helpers build a ListView and store it as the custom view, so they and
 * setCustomView replace each other. Button texts and listeners live in two lists of equal length,
 * so index i of one matches index i of the other.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder {

    /**
     * Id that build() gives to whatever custom view is set, list or not, so callers can look it up
     * on the built dialog.
     */
    public static final int LIST_VIEW_ID = 100001;
    /**
     * Id given to the horizontal LinearLayout that holds the buttons.
     */
    public static final int BUTTONS_ID = 100002;

    /**
     * Read only in build(), where false installs the Back-key listener.
     */
    public boolean cancelable = true;
    /**
     * Content layout for the dialog. build() needs it to hold a LinearLayout with id simple_dialog
     * and, when an icon or title is used, views with ids simple_dialog_icon and
     * simple_dialog_title.
     */
    private int layoutRes;
    private Context context;
    /**
     * Zero, the default, means no icon, because build() only loads values above zero.
     */
    private int iconRes;
    /**
     * Defaults to an empty string, so build() sets the title view unless setTitle(null) was
     * called.
     */
    private CharSequence title;
    private View customView;
    /**
     * Height in pixels. Zero or less keeps the wrap-content height with weight 1 given in build().
     * A positive value needs a custom view, since build() calls setLayoutParams on it.
     */
    private int customViewHeight;
    /**
     * When true, cancelling the dialog runs the first button's listener.
     */
    private boolean cancelWithFirstButton;
    private boolean canceledOnTouchOutside;
    /**
     * Zero keeps the gravity from the layout, because build() applies only positive values.
     */
    private int titleGravity;
    /**
     * Zero centres the message, because build() applies only positive values.
     */
    private int messageGravity;
    private String message;
    /**
     * Parallel to buttonListeners. addButton appends to both, so the lists stay the same length.
     */
    private List<String> buttonTexts;
    private List<DialogInterface.OnClickListener> buttonListeners;
    /**
     * Installed on the dialog only when touching outside does not cancel it or cancelable is
     * false.
     */
    DialogInterface.OnKeyListener keyListener;
    /**
     * Copied onto the dialog unless null or empty.
     */
    private String tag;
    private Object data;
    /**
     * Read by ItemClickForwarder when an item is clicked, not when build() runs, so the listener
     * in place at click time is the one called.
     */
    ItemClickListener itemClickListener;

    /**
     * The defaults leave canceledOnTouchOutside and cancelable true, so a dialog built with no
     * further setters gets no Back-key listener.
     */
    public DialogBuilder(Context context) {
        super();
        layoutRes = R.layout.simple_dialog;
        title = "";
        cancelWithFirstButton = false;
        canceledOnTouchOutside = true;
        keyListener = new BackKeyListener(this);
        this.buttonTexts = new ArrayList<String>(2);
        this.buttonListeners = new ArrayList<DialogInterface.OnClickListener>(
                2);
        this.context = context;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DialogBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Zero or negative values are ignored and the previous layout stays.
     */
    public DialogBuilder setLayoutRes(int layoutRes) {
        if (layoutRes > 0) {
            this.layoutRes = layoutRes;
        }
        return this;
    }

    public DialogBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setTitleGravity(int gravity) {
        this.titleGravity = gravity;
        return this;
    }

    public DialogBuilder setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public DialogBuilder setCustomViewHeight(int height) {
        this.customViewHeight = height;
        return this;
    }

    public DialogBuilder setCancelWithFirstButton(boolean cancelWithFirst) {
        this.cancelWithFirstButton = cancelWithFirst;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * A null listener is replaced by a DismissClickListener, so every button added here at least
     * closes the dialog.
     */
    public DialogBuilder addButton(String text,
                                   DialogInterface.OnClickListener listener) {
        this.buttonTexts.add(text);
        if (listener == null) {
            listener = new DismissClickListener(this);
        }
        this.buttonListeners.add(listener);
        return this;
    }

    /**
     * Wraps the single index in a list so both choice kinds share buildListView. The item is
     * checked and scrolled into view, with a 1 px divider.
     */
    public DialogBuilder addSingleChoiceList(ListAdapter adapter,
                                             int checkedItemIndex, ItemClickListener listener) {
        List<Integer> checkedItemIndexs = new ArrayList<Integer>();
        checkedItemIndexs.add(checkedItemIndex);
        return buildListView(true, adapter, checkedItemIndexs, listener, 1);
    }

    /**
     * The list must not be null. An empty list checks nothing and skips the initial scroll.
     */
    public DialogBuilder addMultiChoiceList(ListAdapter adapter,
                                            List<Integer> checkedItemIndexs, ItemClickListener listener) {
        return buildListView(false, adapter, checkedItemIndexs, listener, 1);
    }

    /**
     * A spanLineHeight above zero draws a skin-dependent divider of that height. Zero or less only
     * sets the height, so zero hides dividers. Both callers pass 1.
     */
    private DialogBuilder buildListView(boolean singleChoice,
                                        ListAdapter adapter, List<Integer> checkedItemIndexs,
                                        ItemClickListener listener, int spanLineHeight) {
        ListView listView = new ListView(context);

        if (spanLineHeight > 0) {
            int color = context.getResources().getColor(
                    ThemeUtils.isYjSkin() ? R.color.list_spanline_skin_yj
                            : R.color.list_spanline);
            ColorDrawable drawable = new ColorDrawable(color);
            listView.setDivider(drawable);
            listView.setDividerHeight(spanLineHeight);
        } else {
            listView.setDividerHeight(spanLineHeight);
        }
        // Clearing the background, selector and cache colour hint lets the dialog background show
        // through, with no press highlight and no colour fill while scrolling.
        listView.setBackgroundDrawable(null); // 透明
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);

        listView.setChoiceMode(singleChoice ? AbsListView.CHOICE_MODE_SINGLE
                : AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        // In single-choice mode each setItemChecked(true) clears the previous check, so only the
        // last index stays checked. In multi-choice mode every index stays checked.
        for (int i = 0; i < checkedItemIndexs.size(); i++) {
            listView.setItemChecked(checkedItemIndexs.get(i), true);
        }
        if (checkedItemIndexs.size() > 0) {
            // Scrolls to the first index in the list, which is not necessarily the lowest.
            listView.setSelection(checkedItemIndexs.get(0));
        }

        // Replaces any earlier custom view, including a list added before.
        this.setCustomView(listView);
        itemClickListener = listener;
        return this;
    }

    /**
     * Each call makes a new dialog but reuses the same custom view and listener objects. The
     * custom view is moved out of its old parent below, so the same builder can be built again.
     */
    public TaggedDialog build() {
        TaggedDialog dialog = new TaggedDialog(this.context, R.style.dialog_simple);

        // Must come before the findViewById calls, which search this content layout.
        dialog.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);

        if (this.tag != null && !this.tag.equals("")) {
            dialog.setTag(this.tag);
        }
        if (this.data != null) {
            dialog.setData(this.data);
        }

        // Views added below go after the children the layout already holds.
        LinearLayout rootLayout = (LinearLayout) dialog
                .findViewById(R.id.simple_dialog);

        if (this.iconRes > 0) {
            ImageView iv = (ImageView) dialog
                    .findViewById(R.id.simple_dialog_icon);
            iv.setImageResource(this.iconRes);
        }

        if (this.title != null) {
            TextView tv = (TextView) dialog.findViewById(R.id.simple_dialog_title);
            tv.setText(this.title);
            // Zero keeps the layout's gravity.
            if (this.titleGravity > 0) {
                tv.setGravity(this.titleGravity);
            }
        }

        // The message TextView gets 20 dp padding at top and bottom and weight 1, and its text is
        // centred unless a gravity was set.
        if (this.message != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View tv_text = layoutInflater.inflate(R.layout.simple_dialog_textview, null);
            TextView tv = (TextView) tv_text.findViewById(R.id.tv_content);
            tv.setText(message);
            tv.setTextColor(Color.parseColor("#333333"));
            if (this.messageGravity > 0) {
                tv.setGravity(this.messageGravity);
            } else {
                tv.setGravity(Gravity.CENTER);
            }

            tv.setPadding(0, AppUtils.dpToPx(context,20f), 0, AppUtils.dpToPx(context,20f));
            LinearLayout.LayoutParams rLayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            rootLayout.addView(tv, rLayout);
        }

        if (this.customView != null) {
            // The id is set even when the view is not a list, so a lookup by LIST_VIEW_ID returns
            // any custom view.
            this.customView.setId(DialogBuilder.LIST_VIEW_ID);

            // Item clicks are wired only for a ListView with a listener. The forwarder passes the
            // built dialog to the ItemClickListener.
            if (this.itemClickListener != null
                    && this.customView instanceof ListView) {
                ((ListView) customView)
                        .setOnItemClickListener(new ItemClickForwarder(
                                this, dialog));
            }

            LinearLayout.LayoutParams rLayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
            // A view can have only one parent, so it is detached first. Otherwise, building twice
            // or passing a view already in a layout would make addView throw.
            ViewGroup oldParent = (ViewGroup) customView.getParent();
            if (oldParent != null) {
                oldParent.removeView(customView);
            }
            rootLayout.addView(customView, rLayout);
        }

        if (buttonTexts != null && buttonTexts.size() > 0) {
            //如果只有一个按钮,就铺满全部
            LinearLayout buttonsLayout = new LinearLayout(context);
            buttonsLayout.setId(BUTTONS_ID);
            buttonsLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The top margin of 15 is in raw pixels, not dp.
            linearParam.setMargins(0, 15, 0, 0);
            rootLayout.addView(buttonsLayout, linearParam);

            DisplayMetrics dm = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            // Button height of 40 dp, converted to pixels.
            int height = AppUtils.dpToPx(context, 40f);

            int len = buttonTexts.size();
            for (int i = 0; i < len; i++) {
                Button button = new Button(context);
                button.setText(buttonTexts.get(i));
                button.setTextColor(Color.parseColor("#333333"));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setPadding(0,0,0,0);

                //判断3种情况
                if(buttonTexts.size()==1){
                    // Backgrounds pick corners by position. A lone button uses the bottom
                    // drawable. With three buttons, index 0 gets the left, 1 the no-round and 2
                    // the right drawable. The yj skin uses one drawable for all.
                    button.setBackgroundResource(ThemeUtils.isYjSkin() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.selector_btn_dialog_bottom);
                }else{
                    if (i==0){
                        button.setBackgroundResource(ThemeUtils.isYjSkin() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.selector_btn_dialog_bottom_left);
                    }else if (i==buttonTexts.size()-1){
                        button.setBackgroundResource(ThemeUtils.isYjSkin() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.selector_btn_dialog_bottom_right);
                    }else{
                        button.setBackgroundResource(ThemeUtils.isYjSkin() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.selector_btn_dialog_bottom_no_round);
                    }
                }

                DialogInterface.OnClickListener listener = buttonListeners
                        .get(i);
                // Each click reports its index i as which, matching the order of the addButton
                // calls.
                if (listener != null) {
                    button.setOnClickListener(new ButtonClickListener(this,
                            listener, dialog, i));
                }
                // Zero width with weight 1 splits the row evenly: three buttons each take a third
                // of the space left after the separators.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, height);
                layoutParam.weight = 1;
                buttonsLayout.addView(button, layoutParam);

                // A 1 px grey line goes between neighbours, so n buttons get n − 1 separators.
                if (i < buttonTexts.size() - 1) {
                    View spLine = new View(context);
                    spLine.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                    spLine.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    buttonsLayout.addView(spLine);
                }
            }

            View simpleLayoutView = dialog.findViewById(R.id.simple_dialog);
            // The root padding is cleared only when a button row exists.
            simpleLayoutView.setPadding(0, 0, 0, 0); 
        }

        // Overrides the params set above, replacing wrap-content and weight 1 with a fixed pixel
        // height.
        if (customViewHeight > 0) {
            this.customView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, customViewHeight));
        }

        // A dialog that cannot be closed by an outside touch, or is not cancelable, ignores the
        // back key.
        if (!this.canceledOnTouchOutside || !this.cancelable) {
            dialog.setOnKeyListener(this.keyListener);
        }

        // The cancel listener calls the first button's listener with which 0. If that button was
        // added with a null listener, cancelling just dismisses.
        if (this.cancelWithFirstButton && this.buttonListeners.size() > 0) {
            DialogInterface.OnClickListener listener = buttonListeners.get(0);
            dialog.setOnCancelListener(new CancelListener(this, listener));
        }

        return dialog;
    }

    /**
     * Receives the dialog along with the usual item-click arguments, so a handler can dismiss it
     * or read its tag and data.
     */
    public interface ItemClickListener {
        public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
                                View view, int position, long id);
    }
}
