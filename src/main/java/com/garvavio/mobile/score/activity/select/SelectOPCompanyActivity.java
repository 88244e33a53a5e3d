/*
 * Lets the user choose which companies to include. Company rows come either from MatchRecord
 * objects in the launching intent or from a response delimited by "!" and "^"; they are sorted and
 * then copied into ten category groups whose rows back the list adapter. The selection is a list
 * of company codes, selectedKeys, shared by the loading, toggling and saving paths. Each row's
 * selected and group-selected flags are derived from that list, and it is persisted as a
 * comma-joined setting that addFilteredItem reads back. On the intent path, buildGroupKeys must
 * run after initTypeSelections has filled visibleItems, because updateGroupSelection reads the
 * per-group code strings it produces.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.OpCompanyAdapter;
import com.garvavio.mobile.score.adapter.WordIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.listener.CompanyFilterListener;
import com.garvavio.mobile.score.listener.TypeSelectListener;
import com.garvavio.mobile.score.model.MatchRecord;
import com.garvavio.mobile.score.model.SortableEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Passed as both listener arguments to OpCompanyAdapter in onCreate.
 */
public class SelectOPCompanyActivity extends BaseActivity implements CompanyFilterListener, TypeSelectListener {
    ListView companyList;
    ListView wordList;
    Button selectNoneButton;
    Button exchangeButton;
    Button mainButton;
    Button okButton;
    Button selectAllButton;
    TextView hiddenCountView;
    TextView noDataView;
    AnalysisData dataManager;
    OpCompanyAdapter companyAdapter;
    LinearLayout typeLayout1;
    LinearLayout typeLayout2;
    String selectedType;
    /**
     * Read from a persisted flag that defaults to true. When it is set, the first non-empty intent
     * load preselects every main company and then stores the flag as false, so later openings keep
     * the saved choice.
     */
    boolean firstInit;
    int totalCount = 0;
    int unselectedCount = 0;
    int selectedCount = 0;
    int exchangeCount = 0;
    /**
     * Sorted source rows for the current load; every category is filtered from this list.
     */
    List<SortableEntry> companies = new ArrayList();
    /**
     * Backing list handed to the adapter in onCreate and again in applySelectionState. Rows are
     * appended category by category in categories order, so one company can appear in several
     * groups, such as its main group and its letter group.
     */
    ArrayList<SortableEntry> visibleItems = new ArrayList();
    /**
     * Codes of the selected companies. Size checks and the displayed count read it directly, and
     * most adds are guarded by a contains check.
     */
    ArrayList<String> selectedKeys = new ArrayList();
    /**
     * Categories that have already received a row. The first row of a category takes the category
     * name as its label, and a category with no row gets a placeholder in filterItems.
     */
    List<String> groupNames = new ArrayList();
    String savedSelection = "";
    /**
     * One comma-terminated code string per run of same-group rows, built by buildGroupKeys;
     * updateGroupSelection reads entry i as the codes of categories[i].
     */
    List<String> groupKeys = new ArrayList();
    android.view.View.OnClickListener okListener = new ConfirmOPCompanyListener(this);
    android.view.View.OnClickListener selectAllListener = new SelectAllOPCompanyListener(this);
    android.view.View.OnClickListener selectNoneListener = new ClearAllOPCompanyListener(this);
    android.view.View.OnClickListener mainListener = new SelectFilterOneListener(this);
    android.view.View.OnClickListener exchangeListener = new SelectFilterTwoListener(this);
    List<SortableEntry> filteredCompanies = new ArrayList<>();
    /**
     * Display names of the ten groups, in the order filterItems builds them. The first four go
     * into typeLayout1 and the rest into typeLayout2.
     */
    static final String[] categories = new String[]{"主流", "交易所", "中文", "数字", "A-D", "E-H", "I-L", "M-P", "Q-T", "U-Z"};
    /**
     * Parallel to categories. The first two entries are the first two category names as literal
     * text, so those groups are decided by the isMain and isExchange checks in filterItems; the
     * rest are tested against a name's first character.
     */
    private static final String[] categoryPatterns = new String[]{"主流", "交易所", "^[一-龥],{0,}$", "^[0-9]*$", "^[a-dA-D]]*$", "^[e-hE-H]*$", "^[i-lI-L]*$", "^[m-pM-P]*$", "^[q-tQ-T]*$", "^[u-zU-Z]*$"};

    /**
     * Binds views and listeners, restores the last chosen category and the first-init flag, then
     * loads the intent rows. The adapter must exist before loading, because loading ends by
     * notifying it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.select_op_company);
        this.dataManager = new AnalysisData();
        this.companyList = (ListView)this.findViewById(R.id.list_company);
        this.wordList = (ListView)this.findViewById(R.id.list_word);
        this.selectNoneButton = (Button)this.findViewById(R.id.btn_select_null);
        this.exchangeButton = (Button)this.findViewById(R.id.btn_select_jys);
        this.mainButton = (Button)this.findViewById(R.id.btn_select_main);
        this.okButton = (Button)this.findViewById(R.id.btn_select_ok);
        this.selectAllButton = (Button)this.findViewById(R.id.btn_select_all);
        this.hiddenCountView = (TextView)this.findViewById(R.id.tv_hidden_count);
        this.noDataView = (TextView)this.findViewById(R.id.tv_nodata);
        this.typeLayout1 = (LinearLayout)this.findViewById(R.id.ll_type_1);
        this.typeLayout2 = (LinearLayout)this.findViewById(R.id.ll_type_2);
        this.setupTypeButtons();
        this.companyAdapter = new OpCompanyAdapter(this.visibleItems, this, this);
        this.selectedType = ScoreApplication.getStringSetting(this, "Key_FenXi_OP_Company_Type_Selected", categories[0]);
        this.companyList.setAdapter(this.companyAdapter);
        this.mainButton.setOnClickListener(this.mainListener);
        this.selectNoneButton.setOnClickListener(this.selectNoneListener);
        this.exchangeButton.setOnClickListener(this.exchangeListener);
        this.selectAllButton.setOnClickListener(this.selectAllListener);
        this.okButton.setOnClickListener(this.okListener);
        this.firstInit = ScoreApplication.getBooleanSetting(this, "Key_FenXi_OP_Company_First_Init", Boolean.valueOf(true));
        this.onScrollBottom();
    }

    /**
     * Builds rows from the intent's dataList extra, skipping hidden records and those of type 1 or
     * 2. If the extra is absent, no rows are built and the views keep their layout defaults.
     */
    private void onScrollBottom() {
        Intent intent = this.getIntent();
        List<MatchRecord> storedList = (List<MatchRecord>)intent.getSerializableExtra("dataList");
        if (storedList != null) {
            this.companies.clear();

            for(int records = 0; records < storedList.size(); ++records) {
                MatchRecord store = storedList.get(records);
                if (!store.hidden && store.type != 1 && store.type != 2) {
                    SortableEntry item = new SortableEntry(store.companyId, store.companyName, store.getSearchKey(), store.sortKey);
                    this.companies.add(item);
                }
            }
            // With no usable rows, the count shows 0 and the empty view replaces both lists.
            if (this.companies.size() == 0) {
                this.onCode(0);
                this.showNoData();
            } else {
                // Preselecting and saving must happen before initTypeSelections, because
                // addFilteredItem rebuilds the selection from the saved setting; main codes saved
                // here therefore survive that pass.
                if (this.firstInit) {
                    for(SortableEntry item : this.companies) {
                        if (item.isMain()) {
                            this.selectedKeys.add(item.getCode());
                        }
                    }
                    this.saveSelection();
                    ScoreApplication.putBooleanSetting(this, "Key_FenXi_OP_Company_First_Init", false);
                }

                this.showList();
                // Sorting before the category pass fixes the order of rows inside each group.
                Collections.sort(this.companies);
                this.totalCount = this.companies.size();
                this.countFlags();
                this.initTypeSelections();
                this.buildGroupKeys();
                this.updateGroupSelection();
            }
        }
    }

    // A group counts as selected when every code of the group is among the selected keys.
    private void updateGroupSelection() {
        for(int i = 0; i < this.groupKeys.size(); ++i) {
            int count = 0;
            String codes = this.groupKeys.get(i);
            // Every group string ends with a comma, so split with limit -1 yields one trailing
            // empty element. For "3,8,12," the array has 4 parts, and the group holds 3 codes.
            String[] codeList = codes.split("\\,", -1);

            for(int j = 0; j < this.selectedKeys.size(); ++j) {
                // Wrapping both sides in commas makes the test match whole codes. Key "1" becomes
                // ",1," and is not found in ",3,8,12,,", while key "12" is found.
                String code = "," + codes + ",";
                String searchStr = "," + this.selectedKeys.get(j) + ",";
                if (code.contains(searchStr)) {
                    ++count;
                }
            }

            for(int k = 0; k < this.visibleItems.size(); ++k) {
                SortableEntry item = this.visibleItems.get(k);
                if (item.getGroup().equals(categories[i])) {
                    // All rows of categories[i] get the same flag. With keys 3 and 12 selected,
                    // count is 2 against 3 codes, so the group is not marked.
                    item.setGroupSelected(count == codeList.length - 1);
                }
            }

            this.companyAdapter.notifyDataSetChanged();
        }

    }

    // Collects the codes of each consecutive group as a comma-terminated list.
    private void buildGroupKeys() {
        // Collects the codes of the current run until the group changes. Rows A and B in one group
        // followed by C in the next give "A,B," and then "C,".
        StringBuffer keyBuilder = new StringBuffer();

        for(int i = 0; i < this.visibleItems.size(); ++i) {
            SortableEntry currentItem = this.visibleItems.get(i);
            SortableEntry nextItem = null;
            if (i + 1 < this.visibleItems.size()) {
                nextItem = this.visibleItems.get(i + 1);
            }

            if (nextItem != null && currentItem.getGroup().equals(nextItem.getGroup())) {
                keyBuilder.append(currentItem.getCode());
                keyBuilder.append(",");
            } else if (nextItem != null && !currentItem.getGroup().equals(nextItem.getGroup())) {
                keyBuilder.append(currentItem.getCode()).append(",");
                this.groupKeys.add(keyBuilder.toString());
                keyBuilder = new StringBuffer();
            } else if (nextItem == null) {
                if (StringUtils.isEmpty(currentItem.getName())) {
                    return;
                }

                keyBuilder.append(currentItem.getCode());
                keyBuilder.append(",");
                this.groupKeys.add(keyBuilder.toString());
            }
        }

    }

    /**
     * Joins selectedKeys with commas and no trailing comma: [3, 12] gives "3,12", and an empty
     * list gives an empty string. addFilteredItem reads this setting back and matches codes after
     * wrapping them in commas.
     */
    final void saveSelection() {
        String selected = "";

        for(int i = 0; i < this.selectedKeys.size(); ++i) {
            selected = selected + this.selectedKeys.get(i);
            if (i != this.selectedKeys.size() - 1) {
                selected = selected + ",";
            }
        }

        ScoreApplication.putStringSetting(this, "Key_FenXi_OP_Company", selected);
    }

    /**
     * Builds one button per category. Indices 0 to 3 go into the first row with
     * OpCompanyItemListener, and 4 to 9 go into the second row with OpCompanyRemoveListener; each
     * listener gets its category index. Second-row buttons also get weight 1 so they share that
     * row's width.
     */
    private void setupTypeButtons() {
        // Clearing both rows first keeps a repeated call from doubling the buttons.
        this.typeLayout1.removeAllViews();
        this.typeLayout2.removeAllViews();

        for(int i = 0; i < 4; ++i) {
            View item = LayoutInflater.from(this).inflate(R.layout.selecte_op_type_item_layout, null);
            Button typeButton = (Button)item.findViewById(R.id.btn_type_selection);
            typeButton.setText(categories[i]);
            typeButton.setOnClickListener(new OpCompanyItemListener(this, i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(this, 24.0F));
            params.setMargins(AppUtils.dpToPx(this, 5.0F), AppUtils.dpToPx(this, 10.0F), AppUtils.dpToPx(this, 5.0F), AppUtils.dpToPx(this, 5.0F));
            item.setLayoutParams(params);
            item.setMinimumWidth(AppUtils.dpToPx(this, 50.0F));
            this.typeLayout1.addView(item);
        }

        for(int j = 4; j < categories.length; ++j) {
            View item = LayoutInflater.from(this).inflate(R.layout.selecte_op_type_item_layout, null);
            Button typeButton = (Button)item.findViewById(R.id.btn_type_selection);
            typeButton.setText(categories[j]);
            typeButton.setOnClickListener(new OpCompanyRemoveListener(this, j));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(this, 24.0F), 1.0F);
            params.setMargins(AppUtils.dpToPx(this, 5.0F), AppUtils.dpToPx(this, 5.0F), AppUtils.dpToPx(this, 5.0F), AppUtils.dpToPx(this, 10.0F));
            item.setLayoutParams(params);
            item.setMinimumWidth(AppUtils.dpToPx(this, 50.0F));
            this.typeLayout2.addView(item);
        }

    }

    /**
     * Rebuilds the company rows from a response of type "100" when consumeResponseFlag returns
     * false; responses of other types only reach the base class.
     */
    @Override
    public void onRequestResult(String bType1, String url, String data, int byFav, String stype, String responseString) {
        super.onRequestResult(bType1, url, data, byFav, stype, responseString);
        if (!this.consumeResponseFlag()) {
            if (bType1.equals("100")) {
                this.companies.clear();
                // Records are separated by "!" and fields by "^". Fields 0, 1, 3 and 4 fill the
                // same four SortableEntry arguments that companyId, companyName, search key and
                // sort key fill in onScrollBottom, and field 2 is skipped.
                String[] items = data.split("\\!", -1);

                for(int list = 0; list < items.length; ++list) {
                    String[] item1 = items[list].split("\\^", -1);
                    // Limit -1 keeps empty trailing pieces, so an empty record after a final "!"
                    // splits to one field and is dropped here.
                    if (item1.length >= 5) {
                        SortableEntry item = new SortableEntry(item1[0], item1[1], item1[3], item1[4]);
                        this.companies.add(item);
                    }
                }

                if (this.companies.size() == 0) {
                    this.onCode(0);
                    this.showNoData();
                } else {
                    this.showList();
                    Collections.sort(this.companies);
                    this.totalCount = this.companies.size();
                    this.countFlags();
                    this.initTypeSelections();
                    // This path ends with applySelectionState instead of building group keys, so
                    // an empty selection here becomes a selection of every visible row.
                    this.applySelectionState();
                }
            }

        }
    }

    /** Shows the given count in the hidden-count line (the listeners' entry to onCode). */
    static void updateCount(SelectOPCompanyActivity activity, int count) {
        activity.onCode(count);
    }

    /**
     * Only writes the number. Callers pass different counts: the selected-key count after
     * filtering and toggling, the unselected row count from applySelectionState, and 0 when there
     * are no rows.
     */
    private void onCode(int count) {
        this.hiddenCountView.setText("" + count);
    }

    private void showNoData() {
        this.companyList.setVisibility(View.GONE);
        this.wordList.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.VISIBLE);
    }

    private void showList() {
        this.companyList.setVisibility(View.VISIBLE);
        this.wordList.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
    }

    /**
     * selectedCount ends as the number of main companies and exchangeCount as the number of
     * exchange companies; a company with both flags adds to both.
     */
    private void countFlags() {
        this.selectedCount = 0;
        this.exchangeCount = 0;

        for(int i = 0; i < this.companies.size(); ++i) {
            SortableEntry company = this.companies.get(i);
            if (company.isMain()) {
                ++this.selectedCount;
            }

            if (company.isExchange()) {
                ++this.exchangeCount;
            }
        }

    }

    /**
     * Runs filterItems once per category in order, appending each group's rows to visibleItems,
     * then scrolls to the category saved in settings, which defaults to the first one.
     */
    private void initTypeSelections() {
        String type = ScoreApplication.getStringSetting(this, "Key_FenXi_OP_Company_Type_Selected", categories[0]);

        for(int i = 0; i < categories.length; ++i) {
            this.filterItems(categoryPatterns[i], categories[i]);
        }

        this.scrollToType(type);
    }

    /**
     * Remembers the type and moves the list to the first row of that group. An empty type changes
     * nothing, and a type with no row only updates selectedType.
     */
    void scrollToType(String type) {
        if (!StringUtils.isEmpty(type)) {
            this.selectedType = type;

            for(int i = 0; i < this.visibleItems.size(); ++i) {
                SortableEntry entry = this.visibleItems.get(i);
                if (!StringUtils.isEmpty(entry.getGroup()) && entry.getGroup().equals(type)) {
                    this.companyList.setSelection(i);
                    break;
                }
            }

        }
    }

    /**
     * Appends one category's rows to visibleItems; key is the category's pattern and type is its
     * name.
     */
    private void filterItems(String key, String type) {
        Pattern pattern = Pattern.compile(key);
        this.filteredCompanies.clear();
        // Each pass works on the list returned by AppUtils.cloneList for companies. Every entry in
        // it is tagged with this group and has its label cleared before matching.
        this.filteredCompanies.addAll(AppUtils.cloneList(this.companies));

        for(int i = 0; i < this.filteredCompanies.size(); ++i) {
            SortableEntry entry = this.filteredCompanies.get(i);
            entry.setLabel("");
            entry.setGroup(type);
            // The name's first character decides the character-class groups. A one-character
            // string can never match the literal first two patterns, so those groups fall through
            // to the flag checks.
            if (pattern.matcher(entry.getName().substring(0, 1)).matches()) {
                this.addFilteredItem(entry, type);
            } else if (categories[0].equals(key)) {
                if (entry.isMain()) {
                    this.addFilteredItem(entry, type);
                }
            } else if (categories[1].equals(key) && entry.isExchange()) {
                this.addFilteredItem(entry, type);
            }
        }

        // A category that received no row still gets one row carrying its name as label and group,
        // so its header stays in the list.
        if (!this.groupNames.contains(type)) {
            SortableEntry emptyEntry = new SortableEntry("", "");
            emptyEntry.setLabel(type);
            emptyEntry.setGroup(type);
            this.visibleItems.add(emptyEntry);
        }

        this.onCode(this.selectedKeys.size());
    }

    /**
     * The first row added for a category carries the category name as its label, which marks where
     * that group starts.
     */
    private void addFilteredItem(SortableEntry entry, String type) {
        if (!this.groupNames.contains(type)) {
            entry.setLabel(type);
            this.groupNames.add(type);
        }

        // When the select-all setting is on, every added row is selected whatever the saved string
        // holds.
        if (ScoreApplication.getBooleanSetting(this, "Key_FenXi_OP_Company_Select_All", Boolean.valueOf(false))) {
            entry.setSelected(true);
            if (!this.selectedKeys.contains(entry.getCode())) {
                this.selectedKeys.add(entry.getCode());
            }
        } else {
            // Otherwise the saved list is re-read for each row and matched by whole code: saved
            // "3,12" becomes ",3,12,", and code 1 is searched as ",1,", which is not found.
            this.savedSelection = ScoreApplication.getStringSetting(this, "Key_FenXi_OP_Company", "");
            String searchStr = "," + this.savedSelection + ",";
            String targetStr = "," + entry.getCode() + ",";
            if (searchStr.contains(targetStr)) {
                entry.setSelected(true);
                if (!this.selectedKeys.contains(entry.getCode())) {
                    this.selectedKeys.add(entry.getCode());
                }
            } else {
                // Rows missing from the saved list are also dropped from selectedKeys, so the
                // saved setting overrides keys added earlier in the same load.
                entry.setSelected(false);
                if (this.selectedKeys.contains(entry.getCode())) {
                    this.selectedKeys.remove(entry.getCode());
                }
            }
        }

        this.visibleItems.add(entry);
    }

    /**
     * Rebuilds groupNames from scratch and labels only the first main company, the first exchange
     * company and the first other company in companies. Main wins over exchange when both flags
     * are set, and every other row gets an empty label.
     */
    private void assignGroupLabels() {
        this.groupNames = new ArrayList();

        for(int i = 0; i < this.companies.size(); ++i) {
            SortableEntry item = this.companies.get(i);
            item.setLabel("");
            if (item.isMain()) {
                if (!this.groupNames.contains("主")) {
                    item.setLabel("主流公司");
                    this.groupNames.add("主");
                }
            } else if (item.isExchange()) {
                if (!this.groupNames.contains("交")) {
                    item.setLabel("交易所");
                    this.groupNames.add("交");
                }
            } else if (!this.groupNames.contains("其")) {
                item.setLabel("其它");
                this.groupNames.add("其");
            }
        }

    }

    // With nothing selected yet, every visible item becomes selected.
    private void applySelectionState() {
        this.unselectedCount = 0;
        boolean selectAll = false;
        // An empty selection is treated as selecting everything. Every visible code is added here
        // once, and placeholder rows with empty codes are not added.
        if (this.selectedKeys.size() == 0) {
            selectAll = true;
        }

        for(int i = 0; i < this.visibleItems.size(); ++i) {
            SortableEntry entry = this.visibleItems.get(i);
            // Otherwise each row follows selectedKeys, and every unselected row adds one to
            // unselectedCount, which becomes the displayed number.
            if (!selectAll) {
                if (this.selectedKeys.contains(entry.getCode())) {
                    entry.setSelected(true);
                } else {
                    entry.setSelected(false);
                    ++this.unselectedCount;
                }
            } else {
                if (!StringUtils.isEmpty(entry.getCode()) && !this.selectedKeys.contains(entry.getCode())) {
                    this.selectedKeys.add(entry.getCode());
                }
                entry.setSelected(true);
            }
        }

        this.companyAdapter.setItems(this.visibleItems);
        this.companyAdapter.notifyDataSetChanged();
        this.onCode(this.unselectedCount);
    }

    /**
     * Sizes the index rows so that all group names fit in the screen height minus 125 dp. At 1920
     * px and density 3, 1920 - 375 = 1545 px over 10 groups gives rows of 154 px after flooring.
     * The same height, count and group list are also passed to SideBarTouchListener.
     */
    private void setupWordList() {
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        int wordHeight = screenHeight - AppUtils.dpToPx(this, 125.0F);
        int groupCount = this.groupNames.size();
        int itemHeight = (int)Math.floor((double)wordHeight * 1.0 / (double)groupCount);
        List<String> groupList = this.groupNames;
        WordIndexAdapter wordAdapter = new WordIndexAdapter(this.groupNames, this, this, itemHeight);
        this.wordList.setAdapter(wordAdapter);
        this.wordList.setOnTouchListener(new SideBarTouchListener(this, itemHeight, groupCount, groupList));
    }

    /**
     * Finds the first entry in companies whose label starts with the given one-character string
     * and selects that index in the company list; with no match, the list does not move.
     */
    @Override
    public void scrollToLetter(String letter) {
        int scrollPosition = -1;

        for(int i = 0; i < this.companies.size(); ++i) {
            String label = this.companies.get(i).getLabel();
            if (label != null && label.length() > 0 && letter.equals(label.charAt(0) + "")) {
                scrollPosition = i;
                break;
            }
        }

        if (scrollPosition != -1) {
            this.companyList.setSelection(scrollPosition);
        }

    }

    /**
     * Flips every visible row that shares the toggled code, so copies of one company in several
     * groups change together. It then adds or removes the code according to changedItem's selected
     * flag and recomputes the group flags.
     */
    @Override
    public void onItemToggled(SortableEntry changedItem) {
        for(SortableEntry item : this.visibleItems) {
            if (changedItem.getCode().equals(item.getCode())) {
                item.setSelected(!item.isSelected());
                if (changedItem.isSelected()) {
                    if (!this.selectedKeys.contains(changedItem.getCode())) {
                        this.selectedKeys.add(changedItem.getCode());
                    }
                } else if (this.selectedKeys.contains(changedItem.getCode())) {
                    this.selectedKeys.remove(changedItem.getCode());
                }

                this.updateGroupSelection();
            }
        }

        // The number shown after a toggle is the total of selected codes.
        this.onCode(this.selectedKeys.size());
    }

    /**
     * Selects or clears a whole group. With action "all", every row of the entry's group has its
     * code added; otherwise the code is removed. Each row's group flag is set to match, and a null
     * entry or one with an empty code is ignored.
     */
    @Override
    public void onTypeToggled(SortableEntry selectedEntry, String action) {
        if (selectedEntry != null && !StringUtils.isEmpty(selectedEntry.getCode())) {
            for(int i = 0; i < this.visibleItems.size(); ++i) {
                SortableEntry item = this.visibleItems.get(i);
                if (item.getGroup().equals(selectedEntry.getGroup())) {
                    if ("all".equals(action)) {
                        if (!this.selectedKeys.contains(item.getCode())) {
                            this.selectedKeys.add(item.getCode());
                        }

                        item.setGroupSelected(true);
                    } else {
                        if (this.selectedKeys.contains(item.getCode())) {
                            this.selectedKeys.remove(item.getCode());
                        }

                        item.setGroupSelected(false);
                    }
                }
            }

            // refreshSelection sets each row's selected flag from selectedKeys, which also updates
            // copies of these companies shown in other groups.
            this.refreshSelection();
        }
    }

    private void refreshSelection() {
        for(int i = 0; i < this.visibleItems.size(); ++i) {
            SortableEntry item = this.visibleItems.get(i);
            item.setSelected(this.selectedKeys.contains(item.getCode()));
        }

        this.onCode(this.selectedKeys.size());
        this.companyAdapter.notifyDataSetChanged();
    }
}
