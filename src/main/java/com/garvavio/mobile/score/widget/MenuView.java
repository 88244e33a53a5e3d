/*
 * Builds a horizontal row of tappable entries from an Android Menu, one view per MenuItem, with
 * thin dividers between them. Taps are reported through one MenuItemSelectedListener. addMenuItems
 * or addMenuItemView creates each entry, tags it with its MenuItem under tagKey and registers this
 * view as its click handler. onClick reads the tag back and forwards the item to the listener.
 * When the view is created inside an Activity, a MenuItemSelectListener is installed by default,
 * and setOnOptionsItemSelectedListener replaces it.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewUtils;

/**
 * 底部菜单，由Menu中的各项生成图标和文字
 */
public class MenuView extends LinearLayout implements View.OnClickListener {
    private MenuItemSelectedListener itemListener;
    /**
     * Chosen once, from the night-mode setting at construction time, so later theme changes do not
     * recolour dividers already added.
     */
    private int dividerColor = ThemeUtils.isNightMode() ? Color.parseColor("#404040") : Color.parseColor("#6d6d6d");
    private int itemCount = 0;
    /**
     * Key under which each entry view stores its MenuItem. View.setTag with an int key rejects
     * keys whose top byte is below 2, and 0x48 passes.
     */
    private int tagKey = 0x4822A836;

    public MenuView(Context context) {
        super(context);
        initListener();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    private void initListener() {
        if (getContext() instanceof Activity) {
            setOnOptionsItemSelectedListener(new MenuItemSelectListener(this));
        }
    }

    public void setOnOptionsItemSelectedListener(MenuItemSelectedListener listener) {
        this.itemListener = listener;
    }

    public void addMenuItems(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            addMenuItemView(menu.getItem(i));
        }
    }

    public void addMenuItemView(MenuItem item) {
        // A divider goes before every item except the first, so n items get n - 1 dividers.
        if (itemCount > 0) {
            addDivider();
        }
        View itemView = null;
        // An item with a non-empty title gets a 38dp icon stacked over its title. An item with a
        // null or empty title gets a bare ImageView holding the icon.
        if (item.getTitle() != null && !"".equals(item.getTitle())) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);

            int size = ViewUtils.dpToPx(getContext(), 38.0F);

            LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(size, size);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            // These margins, like the text's bottom margin, are raw pixels, not dp.
            iconParam.setMargins(0, 8, 0, 0);
            layout.addView(icon, iconParam);

            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(item.getTitle());
            text.setTextColor(ThemeUtils.isNightMode() ? 0xff555555 : 0xff000000);
            text.setTextSize(14);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParam.setMargins(0, 0, 0, 8);
            layout.addView(text, textParam);

            itemView = layout;
        } else {
            itemView = new ImageView(getContext());
            ((ImageView) itemView).setImageDrawable(item.getIcon());
        }

        itemView.setTag(tagKey, item);
        itemView.setOnClickListener(this);
        // Every entry has MATCH_PARENT width with weight 1, so the entries share the row's width
        // equally; dividers carry no weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        addView(itemView, params);

        itemCount++;
    }

    private void addDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(dividerColor);
        // This addView overload takes a width and a height, so the divider is 1 pixel wide and as
        // tall as the row.
        addView(view, 1, LayoutParams.MATCH_PARENT);
    }

    /**
     * Taps are ignored on views without a MenuItem tag, or when no listener is set. The listener's
     * boolean result is not used here.
     */
    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            MenuItem item = (MenuItem) v.getTag(tagKey);
            if (item != null) {
                itemListener.onMenuItemSelected(item);
            }
        }
    }

    public interface MenuItemSelectedListener {
        public boolean onMenuItemSelected(MenuItem item);
    }
}
