/*
 * Keeps a list of FollowUser entries parsed from rows split on "!" with fields split on "^". It
 * can also adjust one entry's follow state and count in place. Each request method starts a
 * ParsedRequestTask with a tag string naming the action, such as "load1", "follow^uid" or
 * "unfollow^uid".
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.FollowUser;

import java.util.ArrayList;
import java.util.List;

public class FollowManager {

    List<FollowUser> follows = new ArrayList<>();

    public List<FollowUser> getFollows() {
        return follows;
    }

    public void clearFollows() {
        this.follows.clear();
    }

    /**
     * A load type of 1 replaces the list, and any other value appends. Rows of item type 0 need 6
     * fields. Other rows need 5 fields, and an empty string takes the place of the first field.
     */
    public void parseFollows(int itemType, String sContent, int iLoadType) {

        if (iLoadType == 1) {
            follows.clear();
        }

        String[] rows = sContent.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);

            if (itemType == 0) {
                if (vs.length >= 6) {
                    FollowUser follow = new FollowUser(1, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5]);
                    follows.add(follow);
                }
            } else {
                if (vs.length >= 5) {
                    FollowUser follow = new FollowUser(1, "", vs[0], vs[1], vs[2], vs[3], vs[4]);
                    follows.add(follow);
                }
            }
        }
    }

    public void updateFollowState(String uid, String followState) {
        // Only the first entry with a matching uid is changed, because of the break.
        for (int i = 0; i < follows.size(); i++) {
            FollowUser follow = follows.get(i);
            if (follow.getUid().equals(uid)) {
                follow.setFollowState(followState);
                int iFollowCount = AppUtils.parseIntSafe(follow.getFollowCount());

                // State "1" lowers the count by one, state "2" raises it, and any other state
                // leaves it unchanged. The result never goes below zero: a count of "0" with state
                // "1" gives -1, which is stored as "0".
                if (followState.equals("1")) {
                    iFollowCount--;
                } else if (followState.equals("2")) {
                    iFollowCount++;
                }
                follow.setFollowCount(iFollowCount >= 0 ? String.valueOf(iFollowCount) : "0");
                break;
            }
        }
    }

    public void requestFollowList(boolean isUserPage, int pageIndex, ResultCallback callback) {
        new ParsedRequestTask(callback, isUserPage ? 1 : 0, "", "load" + (isUserPage ? "1" : "0"),
                ServerUrls.getUserListUrl(pageIndex)
        ).execute();
    }

    public void requestFollowChange(ResultCallback callback, String uid, boolean beCancel) {
        // The uid is joined into the tag after "^", and the URL builder gets the opposite of
        // beCancel.
        new ParsedRequestTask(callback, 0, "", (beCancel ? "unfollow" : "follow") + "^" + uid,
                ServerUrls.getUserDoneUidUrl(uid, !beCancel)
        ).execute();
    }

    public void requestFollowPage(boolean isUser, ResultCallback callback, int pageIndex, int uType) {
        new ParsedRequestTask(callback, 0, "", "load" + (isUser ? "1" : "0"),
                ServerUrls.getUserPageUrl(true, "", uType, pageIndex)
        ).execute();
    }

    public void requestFollowSearch(ResultCallback callback, String search, int pageIndex, int uType) {
        new ParsedRequestTask(callback, 0, "", "load",
                ServerUrls.getUserPageUrl(false, search, uType, pageIndex)
        ).execute();
    }
}
