/*
 * Keeps two lists built from server text: comments, whose first entry can be a type-1 main item,
 * and floors. In the text, '!' separates records and '^' separates fields, and each record with
 * enough fields becomes a MatchListItem or PrizeItem. addMainPost resets the comment list,
 * loadComments then rebuilds the rest of it while keeping the main item, and loadFloors fills
 * floors page by page. Each request method starts a ParsedRequestTask for a ServerUrls address,
 * with the caller's callback.
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.model.MatchListItem;
import com.garvavio.mobile.score.model.PrizeItem;

import java.util.ArrayList;
import java.util.List;

public class CommentManager {
    /**
     * Mixed list of the type-1 main item, header items made from a single title string, and type-2
     * comment items; loadComments relies on itemType to keep the main item.
     */
    List<MatchListItem> comments = new ArrayList<>();
    /**
     * A type-1 header row followed by type-2 rows; cleared by clearFloors or by loadFloors on page
     * 1.
     */
    List<PrizeItem> floors = new ArrayList<>();

    public List<MatchListItem> getComments() {
        return comments;
    }

    public List<PrizeItem> getFloors() {
        return floors;
    }

    public void clearFloors() {
        floors.clear();
    }

    /**
     * Needs at least 26 fields; shorter input changes nothing, and the existing list is not
     * cleared either. Fields 17 to 21 are not used.
     */
    public void addMainPost(String error, String[] textSource, String interestMatches) {
        if (textSource.length >= 26) {
            comments.clear();

            MatchListItem item = new MatchListItem(1,
                    error, textSource[0], textSource[1], textSource[2], textSource[3], textSource[4],
                    textSource[5], textSource[6], textSource[7], textSource[8], textSource[9],
                    textSource[10], textSource[11], textSource[12], textSource[13],
                    textSource[14], textSource[15], textSource[16], textSource[22],
                    textSource[23], textSource[24], textSource[25]);

            // With reward records present, the item gets a type-1 row, a type-2 summary row with
            // fields 6 and 7 in red, and one type-3 row per record. For example, record 'a^b^5^c'
            // gives b, a red '+5' and c, while '-3' or '0' is shown without a '+'.
            if (!interestMatches.equals("")) {
                List<PrizeItem> matches = new ArrayList<>();
                matches.add(new PrizeItem(1));
                matches.add(new PrizeItem(2, "参与人数 " + AppUtils.wrapColorFont("red", textSource[6]),
                        "打赏 " + AppUtils.wrapColorFont("red", textSource[7]), "理由"));

                // The -1 limit keeps empty trailing records; these split to fewer than 4 fields
                // and are skipped.
                String[] list = interestMatches.split("\\!", -1);
                for (int n = 0; n < list.length; n++) {
                    String[] splitString = list[n].split("\\^", -1);
                    if (splitString.length >= 4) {
                        int awardNumber = AppUtils.parseIntSafe(splitString[2]);
                        matches.add(new PrizeItem(3, splitString[1], AppUtils.wrapColorFont("red", awardNumber > 0 ? "+" + splitString[2] : splitString[2]), splitString[3]));
                    }
                }

                item.setItems(matches);
            }
            comments.add(item);
        }
    }

    /**
     * Only the first type-1 item is changed: to '2' when isFollow is true, else to '1'.
     */
    public void updateMainPostState(boolean isFollow) {
        for (int n = 0; n < comments.size(); n++) {
            if (comments.get(n).itemType == 1) {
                comments.get(n).setExtraInfo(isFollow ? "2" : "1");
                break;
            }
        }
    }

    /**
     * Page 1 removes every entry except type-1 items, walking backwards so that removals do not
     * shift entries still to be checked; later pages only append.
     */
    public void loadComments(String userComments, String hotComments, int currentPage) {
        if (currentPage == 1) {
            for (int n = comments.size() - 1; n >= 0; n--) {
                if (comments.get(n).itemType != 1)
                    comments.remove(n);
            }
        }

        // The hot-comments header is added on any page when the text is not blank. Each record
        // needs at least 16 fields, and field 13 is passed before fields 0 to 12, 14 and 15.
        String[] tempComment = hotComments.split("\\!", -1);
        if (!hotComments.trim().equals("") && tempComment.length > 0)
            comments.add(new MatchListItem("热门评论"));

        for (int n = 0; n < tempComment.length; n++) {
            String[] split = tempComment[n].split("\\^", -1);

            if (split.length >= 16) {
                MatchListItem item = new MatchListItem(2, split[13], split[0],
                        split[1], split[2], split[3], split[4], split[5], split[6], split[7],
                        split[8], split[9], split[10], split[11], split[12], split[14],
                        split[15]);
                comments.add(item);
            }
        }

        // The user-comments header is appended on every call, including later pages and calls
        // where no record parses.
        comments.add(new MatchListItem("用户评论"));
        String[] userComment = userComments.split("\\!", -1);
        for (int n = 0; n < userComment.length; n++) {
            String[] split = userComment[n].split("\\^", -1);
            if (split.length >= 16) {
                MatchListItem item = new MatchListItem(2, split[13], split[0],
                        split[1], split[2], split[3], split[4], split[5], split[6], split[7],
                        split[8], split[9], split[10], split[11], split[12], split[14],
                        split[15]);
                comments.add(item);
            }
        }
    }

    /**
     * Records need at least 6 fields; as in addMainPost, field 2 is shown in red and gets a '+'
     * when it is above zero.
     */
    public void loadFloors(String textString, int currentPage) {
        if (currentPage == 1)
            floors.clear();

        String[] tempFloor = textString.split("\\!", -1);
        for (int n = 0; n < tempFloor.length; n++) {
            String[] split = tempFloor[n].split("\\^", -1);
            if (split.length >= 6) {
                int awardNumber = AppUtils.parseIntSafe(split[2]);
                PrizeItem prize = new PrizeItem(2, split[0], split[1],
                        AppUtils.wrapColorFont("red", awardNumber > 0 ? "+" + split[2] : split[2]),
                        split[3], split[4], split[5]);
                floors.add(prize);
            }
        }
        // The type-1 header is put in front only on page 1 and only if a record parsed, so an
        // empty first page leaves the list empty.
        if (floors.size() > 0 && currentPage == 1)
            floors.add(0, new PrizeItem(1));
    }

    /**
     * Unlike requestLoad, this passes the page index as the second task argument and puts
     * isAddPage into the tag as 'load1' or 'load0'.
     */
    public void requestPage(boolean isAddPage, ResultCallback callback, String id, int pageIndex, int pageSize, int authorType, int sortType) {
        new ParsedRequestTask(callback, pageIndex, "", "load" + (isAddPage ? "1" : "0"),
                ServerUrls.getThemeInfoUrl(id, authorType, pageSize, sortType, pageIndex)).execute();
    }

    public void requestJoin(ResultCallback callback, String id) {
        new ParsedRequestTask(callback, 0, "", "join", ServerUrls.getUserDonePidUrl(id, true)).execute();
    }

    public void requestPay(ResultCallback callback, String id) {
        new ParsedRequestTask(callback, 0, "", "pay", ServerUrls.getPubSetTid4Url(id)).execute();
    }

    /**
     * The award amount is passed as the tag string, so 10 becomes '10'.
     */
    public void requestAward(ResultCallback callback, String id, boolean allowNoTicket, int awardNumber, String reason) {
        new ParsedRequestTask(callback, 1, "", awardNumber + "", ServerUrls.getUserDoneCoinUrl(id, allowNoTicket, awardNumber, reason)).execute();
    }

    public void requestMultiSet(ResultCallback callback, String id, int top, int excellent, int first, int bottom) {
        new ParsedRequestTask(callback, 0, "", "MultiSet", ServerUrls.getPubSetTopUrl(id, top, excellent, first, bottom)).execute();
    }

    public void requestDetail(ResultCallback callback, String umId) {
        new ParsedRequestTask(callback, 0, "", "", ServerUrls.getPubSetTid5Url(umId)).execute();
    }

    /**
     * The same params string serves as both the tag and the URL input; requestReply does the same
     * but with 2 as the second argument.
     */
    public void requestSubmit(ResultCallback callback, String params) {
        new ParsedRequestTask(callback, 1, "", params,
                ServerUrls.getUserDoneTidUrl(params)).execute();
    }

    public void requestFavorite(ResultCallback callback, boolean isFavorite, String id) {
        new ParsedRequestTask(callback, 0, "", isFavorite ? "addfavorit" : "cancelfavorit",
                ServerUrls.getUserDoneThemeUrl(isFavorite, id)).execute();
    }

    /**
     * The second argument is 1 when a page is added and 0 otherwise, with a fixed 'load' tag.
     */
    public void requestLoad(boolean isAddPage, ResultCallback callback, String id, int pageIndex) {
        new ParsedRequestTask(callback, isAddPage ? 1 : 0, "", "load",
                ServerUrls.getThemeInfoPageUrl(id, pageIndex)).execute();
    }

    public void requestAction(ResultCallback callback, String id, String action) {
        new ParsedRequestTask(callback, 1, "", action,
                ServerUrls.getUserDonePayUrl(id, action)).execute();
    }

    public void requestReply(ResultCallback callback, String params) {
        new ParsedRequestTask(callback, 2, "", params,
                ServerUrls.getUserDoneCidUrl(params)).execute();
    }

    /**
     * A checkNumber of 1 tags the task 'UpMain' and any other value tags it 'UpReply'; the id goes
     * in the fourth argument.
     */
    public void requestUp(ResultCallback callback, int checkNumber, String id) {
        new ParsedRequestTask(callback, 0, checkNumber == 1 ? "UpMain" : "UpReply", id,
                ServerUrls.getUserDoneTypeUrl(checkNumber, id)).execute();
    }

    /**
     * isFollow is the current state: true sends 'unfollow' and passes false to the URL builder,
     * while false sends 'follow' and passes true.
     */
    public void requestFollow(ResultCallback callback, String id, boolean isFollow) {
        new ParsedRequestTask(callback, 0, "", isFollow ? "unfollow" : "follow",
                ServerUrls.getUserDoneUidUrl(id, !isFollow)).execute();
    }
}
