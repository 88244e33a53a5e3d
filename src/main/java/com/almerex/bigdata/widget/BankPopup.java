/*
 * Shows a popup grid of twelve bank names, two per row, in simplified or traditional Chinese
 * depending on the theme's language type, and reports the tapped name to a BankSelectListener.
 * Construction inflates the layout and builds one Button per name into the shared buttons array.
 * Each button is wired to a click listener that moves the selection and dismisses the popup.
 * showAt dims the host activity window to alpha 0.7 before showing, and the dismiss handler
 * restores alpha 1.0; both change the activity window's attributes.
 */
package com.almerex.bigdata.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;

/**
 * 银行选择popwindow
 */
public class BankPopup extends PopupWindow {
    private Activity activity;
    private Button[] buttons;
    private LinearLayout contentLayout;
    /**
     * Both name arrays list the same banks in the same order, so an index means the same bank
     * whichever language is shown.
     */
    private String[] bankNames = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行", "广发银行",
            "中信银行", "中国光大银行", "中国民生银行", "平安银行", "华夏银行"};
    private String[] bankNamesTraditional = {"中國工商銀行", "中國建設銀行", "中國農業銀行", "中國銀行", "招商銀行", "交通銀行", "廣發銀行",
            "中信銀行", "中國光大銀行", "中國民生銀行", "平安銀行", "華夏銀行"};
    /**
     * Starts at -1 so no button is highlighted; getButton(-1) returns null, which setSelectedIndex
     * skips.
     */
    private int selectedIndex = -1;
    private int lastIndex = -2;
    private int rowCount = 0;
    /**
     * Package-private so the two click listener classes can read it; when it is null, a tap only
     * selects and dismisses.
     */
    BankSelectListener listener;

    public interface BankSelectListener {
        void onBankSelected(String str);
    }

    public BankPopup(Activity context, BankSelectListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        initPopup();
    }

    /**
     * Returns null instead of throwing for any index outside the buttons array, e.g. -1 before the
     * first selection.
     */
    private Button getButton(int index) {
        try {
            return buttons[index];
        } catch (Exception e) {
            return null;
        }
    }

    public void initPopup() {
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chosebankpop_layout, null);
        bindViews(view);
        setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full window width, and only as tall as the
        // rows.
        setWidth(-1);
        setHeight(-2);
        // Focusable so the popup receives key events such as Back.
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        // -1342177280 is 0xB0000000 as a signed int: black at alpha 0xB0, the same background
        // PhotoSourcePopup uses.
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        // Restores the window alpha on every dismiss, including those made by the bank click
        // listeners.
        setOnDismissListener(new DismissHandler());
    }

    private void bindViews(View view) {
        TextView tv = (TextView) view.findViewById(R.id.title_view);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.content_view);
        // Language type 0 shows simplified text; any other value falls through to the traditional
        // branch below.
        if (ThemeUtils.getInstance().getLanguageType() == 0) {
            tv.setText("选择银行");
            // The return matters because fillRows appends to contentLayout; running both branches
            // would add every row twice.
            fillRows(this.bankNames);
            return;
        }
        tv.setText("選擇銀行");
        fillRows(this.bankNamesTraditional);
    }

    public void showAt(View anchor, int gravity, int x, int y) {
        // Dims first, then shows; calling showAtLocation directly would show without the dim,
        // while dismissal still sets alpha 1.0.
        setBackgroundDimmed(true);
        showAtLocation(anchor, gravity, x, y);
    }

    /**
     * lp.alpha on the activity window fades the whole activity behind the popup: 0.7 while shown,
     * 1.0 after.
     */
    private void setBackgroundDimmed(boolean dimmed) {
        WindowManager.LayoutParams lp;
        if (dimmed) {
            lp = this.activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            this.activity.getWindow().setAttributes(lp);
            return;
        }
        lp = this.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.activity.getWindow().setAttributes(lp);
    }

    private void fillRows(String[] values) {
        // One slot per name; createRow fills slots 2*row and 2*row+1.
        this.buttons = new Button[values.length];
        // rowCount is the name count divided by two, rounded up: 12 names give 6 rows, and 11
        // would give 6 with one name in the last row.
        if (values.length % 2 == 0) {
            this.rowCount = values.length / 2;
        } else {
            this.rowCount = (values.length / 2) + 1;
        }
        for (int i = 0; i < this.rowCount; i++) {
            this.contentLayout.addView(createRow(i, values));
        }
    }

    private LinearLayout createRow(int rowIndex, String[] values) {
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 10, 15, 10);
        row.setLayoutParams(params);
        Button button;
        // rowIndex + rowIndex is the left index 2*rowIndex; the guard skips it once it runs past
        // the end of values.
        if ((rowIndex + rowIndex) <= values.length - 1) {
            button = new Button(this.activity);
            button.setTextColor(this.activity.getResources().getColorStateList(R.color.selector_chosebank_txtfont_color));
            button.setBackgroundResource(R.drawable.selector_bank_button_bg);
            // Weight 1 on both buttons splits the row evenly; a lone button in the last row of an
            // odd list takes the full width.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.weight = 1.0f;
            // Margins are in pixels: 10 on the left button's right side plus 10 on the right
            // button's left side make a 20-pixel gap.
            params1.setMargins(0, 0, 10, 0);
            // 17 is Gravity.CENTER.
            params1.gravity = 17;
            button.setLayoutParams(params1);
            String bankName = values[rowIndex + rowIndex];
            button.setText(bankName);
            button.setTextSize(15.0f);
            // The tag carries the array index back to the click listener, which passes it to
            // setSelectedIndex.
            button.setTag(Integer.valueOf(rowIndex + rowIndex));
            button.setOnClickListener(new BankItemClickListener(this, bankName));
            this.buttons[rowIndex + rowIndex] = button;
            row.addView(button);
        }
        // Right index 2*rowIndex+1; it is absent in the last row when the count is odd, e.g. index
        // 11 with 11 names.
        if (((rowIndex + rowIndex) + 1) <= values.length - 1) {
            button = new Button(this.activity);
            button.setTextColor(this.activity.getResources().getColorStateList(R.color.selector_chosebank_txtfont_color));
            button.setBackgroundResource(R.drawable.selector_bank_button_bg);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            params.setMargins(10, 0, 0, 0);
            params.gravity = 17;
            button.setLayoutParams(params);
            String bankName2 = values[(rowIndex + rowIndex) + 1];
            button.setText(bankName2);
            button.setTextSize(15.0f);
            button.setTag(Integer.valueOf((rowIndex + rowIndex) + 1));
            // Right-column buttons use BankItemTapListener, which does the same work as
            // BankItemClickListener.
            button.setOnClickListener(new BankItemTapListener(this, bankName2));
            this.buttons[(rowIndex + rowIndex) + 1] = button;
            row.addView(button);
        }
        return row;
    }

    /**
     * Moves the highlight: it clears the old button, sets the new one, and records the index, with
     * lastIndex only holding the incoming value. Tapping the already-selected button changes
     * nothing. Example: with selectedIndex 3, index 5 deselects buttons[3], selects buttons[5] and
     * leaves selectedIndex at 5. Out-of-range indexes come back null from getButton, so they only
     * update selectedIndex.
     */
    public void setSelectedIndex(int index) {
        this.lastIndex = index;
        if (this.selectedIndex != this.lastIndex) {
            Button old = getButton(this.selectedIndex);
            if (old != null) {
                old.setSelected(false);
            }
            Button button = getButton(this.lastIndex);
            if (button != null) {
                button.setSelected(true);
            }
            this.selectedIndex = this.lastIndex;
        }
    }

    public class DismissHandler implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Restores the full window opacity that showAt lowered to 0.7.
            setBackgroundDimmed(false);
        }
    }
}
