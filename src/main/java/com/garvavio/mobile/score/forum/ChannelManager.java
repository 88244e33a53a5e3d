/*
 * Turns server strings into lists of QiubaItem entries for display, and starts the matching
 * network requests. In these strings rows are split on "!" and fields on "^". applyResponse
 * rebuilds items in a fixed order: a tab section, then the link rows, then a plain section, and
 * finally the drop-down rows. Later, applyRecommendations and applyMyItems edit the same items
 * list in place, using each item's managed flag to decide what to drop, and both build their
 * groups through buildItems. The request methods only start a ParsedRequestTask; none of them
 * reads or changes the lists.
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.CacheManager;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.model.DropDownListItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelManager extends CacheManager {
    public List<QiubaItem> ranking = new ArrayList<>();

    public List<QiubaItem> items = new ArrayList<>();

    public List<QiubaItem> bannerItems = new ArrayList<>();
    /**
     * Only setRawData writes rawData, and it rebuilds dataRows from it in the same call, so the
     * two always match.
     */
    String rawData = "";
    List<DropDownListItem> dataRows = new ArrayList<>();

    public List<DropDownListItem> getDataRows() {
        return dataRows;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String sData) {
        rawData = sData;
        // Clearing first means each call replaces the parsed rows rather than adding to them.
        dataRows.clear();
        dataRows.addAll(AppUtils.parseNotificationList(sData));
    }

    /**
     * When type is 1 the list is cleared first, and any other value appends. Tab rows need 7
     * fields and the seventh field is read only when isTab is true, while other rows need 6. With
     * hasModeHead set, a head item goes before the rows and a trailer item goes after them.
     */
    public void parseItemSection(boolean hasModeHead, boolean isTab, String sData, String tabName, int type) {

        if (type == 1) {
            items.clear();
        }

        if (hasModeHead) {
            items.add(new QiubaItem(1, isTab ? 1 : 3, !isTab ? "0" : tabName));
        }

        // The -1 limit keeps trailing empty fields. For example, "a^b^c^d^e^f^" gives 7 fields,
        // the last one empty, so it passes the tab check; without -1 it would give only 6. An
        // empty sData gives a single empty row of 1 field, which adds no item.
        String[] rows = sData.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= (isTab ? 7 : 6)) {

                // two consecutive rows are combined into one item
                boolean hasNextItem = (i + 1) < rows.length,
                        hasNextItemData = false;

                String[] vs2 = null;
                if (hasNextItem) {
                    vs2 = rows[i + 1].split("\\^", -1);
                    hasNextItemData = vs2.length >= (isTab ? 7 : 6);
                }

                // Each valid row is paired with the next row if that one is also valid. For rows
                // A, B, C that are all valid, this gives item(A,B) and then item(C, blanks), and
                // i++ makes the loop skip B. If B were invalid, A would stand alone and B would
                // then fail the length check.
                if (hasNextItemData) {
                    QiubaItem item = new QiubaItem(2, isTab ? 1 : 3, isTab, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], isTab ? vs[6] : "", vs2[0], vs2[1], vs2[2], vs2[3], vs2[4], vs2[5], isTab ? vs2[6] : "");
                    i++;
                    items.add(item);
                } else {
                    QiubaItem item = new QiubaItem(2, isTab ? 1 : 3, isTab, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], isTab ? vs[6] : "", "", "", "", "", "", "", "");
                    items.add(item);
                }
            }
        }

        //add more item
        if (hasModeHead) {
            // rows.length counts every row, including ones that failed the field check. A tab with
            // 6 or more rows gets a type-3 item. Any other non-empty section, including a tab with
            // fewer rows, gets a type-5 item.
            if (isTab && rows.length >= 6) {
                QiubaItem item = new QiubaItem(3, 1, "0");
                items.add(item);
            } else if (!sData.equals("")) {
                items.add(new QiubaItem(5));
            }
        }
    }

    /**
     * Always replaces the list, needs 7 fields per row, and pairs rows the same way as
     * parseItemSection, using type 0 and a managed flag of false.
     */
    public void parseItems(String sItems) {

        items.clear();

        String[] rows = sItems.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= 7) {

                boolean hasNextItem = (i + 1) < rows.length,
                        hasNextItemData = false;

                String[] vs2 = null;
                if (hasNextItem) {
                    vs2 = rows[i + 1].split("\\^", -1);
                    hasNextItemData = vs2.length >= 7;
                }

                if (hasNextItemData) {
                    QiubaItem item = new QiubaItem(2, 0, false, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], vs[6], vs2[0], vs2[1], vs2[2], vs2[3], vs2[4], vs2[5], vs2[6]);
                    i++;
                    items.add(item);
                } else {
                    QiubaItem item = new QiubaItem(2, 0, false, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], vs[6], "", "", "", "", "", "", "");
                    items.add(item);
                }
            }
        }
    }

    /**
     * Appends without clearing: a head item, then one type-4 item for each row with at least 10
     * fields. Rows are not paired here.
     */
    public void parseLinks(String sLinks) {

        items.add(new QiubaItem(1, 2, "0"));

        String[] rows = sLinks.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= 10) {
                QiubaItem item = new QiubaItem(4, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], vs[6], vs[7], vs[8], vs[9]);
                items.add(item);
            }
        }
    }

    public void clearItems() {
        items.clear();
    }

    public void pruneItems() {
        // The loop runs backward so that removing an item does not shift indexes it has yet to
        // visit.
        for (int i = items.size() - 1; i >= 0; i--) {
            QiubaItem item = items.get(i);
            // Head items are kept but reset from mode 1 to mode "0". Type-5 items, and type-2 or
            // type-3 items in mode 1, are removed.
            if (item.itemType == 1) {
                if(item.getMode() == 1){
                    item.setMode("0");
                }
            } else if (item.itemType == 5
                    || (item.itemType == 2 && item.getMode() == 1)
                    || (item.itemType == 3 && item.getMode() == 1)) {
                items.remove(i);
            }
        }
    }

    /**
     * Needs at least 5 entries: [0] the tab name, [1] the tab rows, [2] the links, [3] the plain
     * rows, [4] the drop-down data. The list is cleared once here, and type 0 is passed so the
     * section parses append instead of clearing again.
     */
    public void applyResponse(String[] rNodes) {
        items.clear();
        parseItemSection(true, true, rNodes[1], rNodes[0], 0);
        parseLinks(rNodes[2]);
        parseItemSection(true, false, rNodes[3], "", 0);
        setRawData(rNodes[4]);
    }

    public void parseRanking(String[] rNodes) {

        ranking.clear();

        // Needs at least 2 entries. rNodes[1] is passed unchanged to every ranking item.
        String[] rows = rNodes[0].split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {

            String[] vs = rows[i].split("\\^", -1);

            if (vs.length >= 10) {
                QiubaItem item = new QiubaItem(vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], vs[6], vs[7], vs[8], vs[9], rNodes[1]);
                ranking.add(item);
            }
        }
    }

    public void applyRecommendations(String[] rNodes) {

        if (rNodes.length >= 4) {

            // Unmanaged items are always removed. Managed items stay only while a user is signed
            // in, and the three recommendation groups are then appended after them.
            boolean isSignedIn = SessionManager.getCurrentUser() != null;

            for (int i = items.size() - 1; i >= 0; i--) {
                if (!items.get(i).managed) {
                    items.remove(i);
                } else if (!isSignedIn) {
                    items.remove(i);
                }
            }

            items.addAll(buildItems(false, "推荐球吧", 2, rNodes[0], 0));

            items.addAll(buildItems(false, "足彩推荐", 3, rNodes[1], 0));
            //篮彩推荐
            items.addAll(buildItems(false, "篮彩推荐", 4, rNodes[2], 0));

            // The drop-down is replaced by this fixed list whatever the response holds.
            setRawData("0^全部!1^足彩推荐!2^篮彩推荐!3^综合体育!4^俱乐部!5^名人堂!6^同城休闲!7^官方球吧");
        }
    }

    public void applyMyItems(String[] rNodes) {
        if (rNodes.length >= 2) {
            // Only managed items are replaced, and the new managed group goes in at index 0.
            // Because applyRecommendations appends after the managed items it keeps, the managed
            // group ends up first whichever of the two methods runs last.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).managed) {
                    items.remove(i);
                }
            }

            items.addAll(0, buildItems(true, "我的球吧", 1, rNodes[0], AppUtils.parseIntSafe(rNodes[1])));
        }
    }

    /* 辅助方法：创建items | 推荐球吧 | 我的球吧 */
    private List<QiubaItem> buildItems(boolean isManaged, String tabName, int tabId, String sItems, int newTab) {

        // hasMoreItem is true for every tabId except 1. Tab 1 sets it only when there are 6 or
        // more rows, and in that case it also appends a trailing "more" item.
        boolean hasMoreItem = tabId != 1;
        // This local list hides the items field, so the method only returns new entries and never
        // touches the field.
        List<QiubaItem> items = new ArrayList<>();

        String[] rows = sItems.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {

            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= (isManaged ? 7 : 6)) {

                boolean hasNextItem = (i + 1) < rows.length,
                        hasNextItemData = false;

                String[] vs2 = null;
                if (hasNextItem) {
                    vs2 = rows[i + 1].split("\\^", -1);
                    hasNextItemData = vs2.length >= (isManaged ? 7 : 6);
                }

                if (hasNextItemData) {
                    QiubaItem item = new QiubaItem(2, 0, isManaged, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], isManaged ? vs[6] : "", vs2[0], vs2[1], vs2[2], vs2[3], vs2[4], vs2[5], isManaged ? vs2[6] : "");
                    items.add(item);
                    i++;
                } else {
                    QiubaItem item = new QiubaItem(2, 0, isManaged, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], isManaged ? vs[6] : "", "", "", "", "", "", "", "");
                    items.add(item);
                }
            }
        }

        //add more item
        if (tabId == 1 && rows.length >= 6) {
            hasMoreItem = true;
            QiubaItem item = new QiubaItem(isManaged, tabId);
            items.add(item);
        }

        // The header is inserted last, at the front, so that it carries the final value of
        // hasMoreItem.
        items.add(0, new QiubaItem(isManaged, tabId, tabName, hasMoreItem, newTab));

        return items;
    }

    /* 接口请求 */
    public void requestIndex(ResultCallback callback) {
        new ParsedRequestTask(callback, 0, "QiuBaIndex", "",
                ServerUrls.getBallpubIndexUrl()
        ).execute();
    }

    public void requestItemAction(boolean isTab, ResultCallback callback, int tabType, String tabId, String search, int startPage, String items) {

        // Type 3 searches, type 4 lists the recommended bars, a non-empty item list is fetched
        // directly, and otherwise the tab's items are paged.
        if (tabType == 3) {
            //搜索
            new ParsedRequestTask(callback, isTab ? 1 : 0, "", "",
                    ServerUrls.getUserPageUrl(false, search, 4, startPage)
            ).execute();
        }
        else if (tabType == 4) {
            new ParsedRequestTask(callback, isTab ? 1 : 0, "", "",
                    ServerUrls.getAllHotBallpubUrl()
            ).execute();
        } else if (!items.equals("")) {
            // A non-empty items string is handed to ServerUrls.loadPubs along with isTab and
            // startPage, rather than building a task here.
            ServerUrls.loadPubs(isTab, callback, items, startPage);
        } else {
            new ParsedRequestTask(callback, isTab ? 1 : 0, "", "",
                    ServerUrls.getPubsUrl(tabType, tabId, startPage)
            ).execute();
        }
    }
}
