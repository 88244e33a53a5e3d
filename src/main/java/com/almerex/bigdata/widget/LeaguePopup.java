/*
 * Shows a popup grid of leagues that the user selects or deselects, then reports the chosen league
 * labels to a LeagueSelectListener. selectedLeagueNames is the shared selection state: setLeagues
 * seeds it from visible items, and the select-all and invert buttons rewrite it. Grid taps toggle
 * its entries through LeagueItemClickListener, and the adapter reads it to mark buttons. The
 * in-play button instead replaces the selection with the labels of expanded items and flags
 * inplayOnly. setLeagues must run before the buttons are used, since their handlers walk the
 * leagues list.
 */
package com.almerex.bigdata.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ExpandableItem;
import com.almerex.bigdata.util.helper.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛设置PopupWindow
 *
 */
public class LeaguePopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Language type values compared with ThemeUtils; any value but 1 gets simplified text.
     */
    public static final int SIMPLIFIED_CHINESE = 0;
    public static final int TRADITIONAL_CHINESE = 1;
    private Activity activity;
    private GridView gridView;
    private LeagueGridAdapter gridAdapter;
    private Button allSelectButton;
    private Button reverseSelectButton;
    private Button inpButton;
    private Button confirmButton;
    private int screenHeight;
    private int statusBarHeight;
    private LeagueSelectListener listener;
    private LinearLayout mainLayout;
    private List<ExpandableItem> leagues;
    private boolean inplayOnly;
    /**
     * Package-private so LeagueItemClickListener can change it through the adapter; it holds
     * labels, not the codes shown on the buttons, and setLeagues and selectAll add each label only
     * once.
     */
    List<String> selectedLeagueNames;

    public interface LeagueSelectListener {
        void onLeaguesSelected(boolean inplayOnly, List<String> selectedLeaguesName);
    }

    /**
     * Resets the in-play flag and the selection, then preselects each visible item's label once.
     * Items are matched by label, so two items sharing a label share one selection state.
     */
    public void setLeagues(List<ExpandableItem> leagues) {
        inplayOnly = false;
        selectedLeagueNames.clear();
        this.leagues = leagues;
        for (ExpandableItem expandableItem : this.leagues) {
            if (expandableItem.isVisible() && !selectedLeagueNames.contains(expandableItem.getLabel())) {
                selectedLeagueNames.add(expandableItem.getLabel());
            }
        }
    }

    public LeaguePopup(Activity context, LeagueSelectListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        selectedLeagueNames = new ArrayList<>();
        Rect frame = new Rect();
        // The top of the visible display frame is taken as the status bar height; both heights are
        // captured once here and reused by showBelow.
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        this.screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        this.statusBarHeight = frame.top;
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.leaguepop_layout, null);
        bindViews(view);
        setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; showBelow later replaces the height.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // -1342177280 is 0xB0000000 as a signed int, a semi-transparent black.
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        setOnDismissListener(this);
    }

    private void bindViews(View view) {
        mainLayout = (LinearLayout)view.findViewById(R.id.main_layout);
        gridView = (GridView) view.findViewById(R.id.gridview);
        allSelectButton = (Button) view.findViewById(R.id.all_select_btn);
        reverseSelectButton = (Button) view.findViewById(R.id.reverse_select_btn);
        inpButton = (Button) view.findViewById(R.id.inp_btn);
        confirmButton = (Button) view.findViewById(R.id.confirm_select_btn);
        allSelectButton.setOnClickListener(this);
        reverseSelectButton.setOnClickListener(this);
        inpButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        // Background alpha 30 of 255 leaves the main layout's drawable about 12% opaque.
        mainLayout.getBackground().setAlpha(30);
        if (ThemeUtils.getInstance().getLanguageType() == TRADITIONAL_CHINESE) {
            allSelectButton.setText("全選");
            reverseSelectButton.setText("反選");
            inpButton.setText("進行中");
            confirmButton.setText("確定");
        } else {
            allSelectButton.setText("全选");
            reverseSelectButton.setText("反选");
            inpButton.setText("进行中");
            confirmButton.setText("确定");
        }
        // Created once; the grid reads leagues and selectedLeagueNames through it each time it
        // binds.
        if (this.gridAdapter == null) {
            this.gridAdapter = new LeagueGridAdapter();
            this.gridView.setAdapter(this.gridAdapter);
        }
    }

    /**
     * Selects every league label, skipping duplicates, then rebinds the grid so each button's
     * selected state matches.
     */
    private void selectAll() {
        selectedLeagueNames.clear();
        for (int i = 0; i < leagues.size(); i++) {
            ExpandableItem expandableItem = leagues.get(i);
            if (!selectedLeagueNames.contains(expandableItem.getLabel())) {
                selectedLeagueNames.add(expandableItem.getLabel());
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Flips each item's label in or out of the selection; e.g. the selection {A} over leagues A,
     * B, C becomes {B, C}.
     */
    private void invertSelection() {
        for (int i = 0; i < leagues.size(); i++) {
            ExpandableItem expandableItem = leagues.get(i);
            if (selectedLeagueNames.contains(expandableItem.getLabel())) {
                selectedLeagueNames.remove(expandableItem.getLabel());
            } else {
                selectedLeagueNames.add(expandableItem.getLabel());
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Selects only leagues whose items report isExpanded, reports them with inplayOnly true (set
     * by onClick), and closes the popup. If none are expanded, the selection is left as it was and
     * a toast is shown instead, keeping the popup open.
     */
    private void confirmInplay() {
        List<String> inplayLeagueNames = new ArrayList<>();
        for (int i = 0; i < leagues.size(); i++) {
            ExpandableItem expandableItem = leagues.get(i);
            if (expandableItem.isExpanded()) {
                inplayLeagueNames.add(expandableItem.getLabel());
            }
        }
        if (inplayLeagueNames.size() > 0) {
            selectedLeagueNames.clear();
            // The listener receives this same list object, not a copy, so any reference it keeps
            // sees later changes to the selection.
            selectedLeagueNames.addAll(inplayLeagueNames);
            if (listener != null) {
                listener.onLeaguesSelected(inplayOnly, selectedLeagueNames);
            }
            dismiss();
            return;
        }
        if (ThemeUtils.getInstance().getLanguageType() == TRADITIONAL_CHINESE) {
            ToastUtil.showWithGravity("沒有進行中的比賽", 49);
        } else {
            ToastUtil.showWithGravity("没有进行中的比赛", 49);
        }
    }

    /**
     * Requires at least one selected label; with none, only a toast appears and the popup stays
     * open.
     */
    private void confirmSelection() {
        if (selectedLeagueNames.size() <= 0) {
            if (ThemeUtils.getInstance().getLanguageType() == TRADITIONAL_CHINESE) {
                ToastUtil.showWithGravity("請至少選擇一種聯賽", 49);
                return;
            } else {
                ToastUtil.showWithGravity("请至少选择一种联赛", 49);
                return;
            }
        }
        if (listener != null) {
            listener.onLeaguesSelected(inplayOnly, selectedLeagueNames);
        }
        dismiss();
    }

    public void onClick(View view) {
        // Cleared on every click so only the in-play path below reports inplayOnly true.
        inplayOnly = false;
        switch (view.getId()) {
            case R.id.all_select_btn:
                selectAll();
                return;
            case R.id.reverse_select_btn:
                invertSelection();
                return;
            case R.id.inp_btn:
                inplayOnly = true;
                confirmInplay();
                return;
            case R.id.confirm_select_btn:
                confirmSelection();
                return;
            // Tapping the main layout itself closes the popup without notifying the listener.
            case R.id.main_layout:
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Rebinds the grid so the buttons reflect the current selection. It then sizes the popup to
     * the screen height minus the status bar and anchor heights; e.g. 1920 - 60 - 120 leaves 1740
     * pixels. The anchor must already be measured.
     */
    public void showBelow(View anchor, int x, int y) {
        gridAdapter.notifyDataSetChanged();
        setHeight((this.screenHeight - this.statusBarHeight) - anchor.getMeasuredHeight());
        showAsDropDown(anchor, x, y);
    }

    public void onDismiss() {

    }

    /**
     * Binds one toggle button per league; getView indexes leagues directly, so getItem and
     * getItemId only return fixed values.
     */
    class LeagueGridAdapter extends BaseAdapter {
        // 供外部点击监听访问所属的PopupWindow
        final LeaguePopup outer = LeaguePopup.this;

        private LeagueGridAdapter() {
        }

        @Override
        public int getCount() {
            // A null list before setLeagues shows an empty grid.
            return leagues == null ? 0 : leagues.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeagueViewHolder holder;
            // View-holder reuse: a recycled view keeps its button in the tag, so only new views
            // are inflated.
            if (convertView == null) {
                holder = new LeagueViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_gridview, null);
                holder.leagueNameButton = (Button) convertView.findViewById(R.id.league_name_view);
                convertView.setTag(holder);
            } else {
                holder = (LeagueViewHolder) convertView.getTag();
            }
            final ExpandableItem league = leagues.get(position);
            // The button shows the league's code, while selection is keyed by its label.
            holder.leagueNameButton.setText(league.getCode());
            // Selected state is set on every bind because a recycled button still carries the
            // state of its previous league.
            if (selectedLeagueNames.contains(league.getLabel())) {
                holder.leagueNameButton.setSelected(true);
            } else {
                holder.leagueNameButton.setSelected(false);
            }
            // A new listener per bind ties the button to the league now at this position.
            holder.leagueNameButton.setOnClickListener(new LeagueItemClickListener(this, league));
            return convertView;
        }

        private class LeagueViewHolder {
            private Button leagueNameButton;
        }
    }
}
