/*
 * Keeps two lists: forum posts, and a members list that mixes group headers, members, join
 * requests and invites. All of them are parsed from rows split on "!" with fields split on "^".
 * addMemberGroups rebuilds the header items from the current members and sorts the list by
 * RankedItem's natural ordering. The request methods pass different integers (the page index, or 0
 * to 5) and tag strings to ParsedRequestTask.
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.RankedItem;
import com.garvavio.mobile.score.model.ForumPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForumManager {
    List<ForumPost> posts = new ArrayList<>();

    public List<ForumPost> getPosts() {
        return posts;
    }

    /**
     * A load type of 1 replaces the list, and any other value appends. A row is used only if it
     * has at least 17 fields.
     */
    public void parsePosts(String sContent, int loadType) {
        if (loadType == 1) {
            posts.clear();
        }

        String[] rows = sContent.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs =rows[i].split("\\^", -1);
            if (vs.length >= 17) {
                ForumPost post = new ForumPost(1, vs[0], vs[1], vs[2], vs[3], vs[4], vs[5], vs[6], vs[7], vs[8], vs[9], vs[10], vs[11], vs[12], vs[13], vs[14], vs[15], vs[16]);
                posts.add(post);
            }
        }
    }

    public void clearPosts() {
        posts.clear();
    }

    public void requestPosts(boolean isActiveTab, ResultCallback callback, String forumId, int pageIndex, int flated, int sortType) {
        // pageIndex is used both as the task's integer argument and in the URL.
        new ParsedRequestTask(callback, pageIndex, "", "load" + (isActiveTab ? "1" : "0"),
                ServerUrls.getPubInfoUrl(forumId, flated, sortType, pageIndex)
        ).execute();
    }

    public void requestSwitch(boolean isJoined, ResultCallback callback, String forumId) {
        new ParsedRequestTask(callback, 1, "", isJoined ? "1" : "0",
                ServerUrls.getBallpubLimitUrl(forumId)
        ).execute();
    }

    public void requestUpdateSetting(ResultCallback callback, String forumId, int num1, int num2, int num3, int num4) {
        new ParsedRequestTask(callback, 0, "", "updatesetting",
                ServerUrls.getPubSettingUrl(forumId, num1, num2, num3, num4)
        ).execute();
    }

    public void requestPostEdit(boolean isEditMode, ResultCallback callback, String forumId, int status, int pageIndex, String params) {
        new ParsedRequestTask(callback, 2, "", isEditMode ? "1" : "0",
                ServerUrls.getUserListSearchUrl(forumId, status, pageIndex, params)
        ).execute();
    }

    public void requestMark(boolean isEditMode, ResultCallback callback, String forumId, int mark) {
        new ParsedRequestTask(callback, 3, "", isEditMode ? "1" : "0",
                ServerUrls.getBallpubMsgUrl(forumId, mark)
        ).execute();
    }

    public void requestUnmark(boolean isEditMode, ResultCallback callback, String forumId, int mark) {
        new ParsedRequestTask(callback, 4, "", isEditMode ? "1" : "0",
                ServerUrls.getBallpubLogUrl(forumId, mark)
        ).execute();
    }

    List<RankedItem> members = new ArrayList<>();

    public List<RankedItem> getMembers() {
        return members;
    }

    public void clearMembers() {
        members.clear();
    }

    /**
     * Appends to whatever members already holds, with clearMembers as the way to reset it. It then
     * rebuilds the group headers.
     */
    public void parseMembers(String sMembers) {
        String[] rows = sMembers.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= 5) {
                RankedItem member = new RankedItem(2, vs[0], vs[1], vs[2], vs[3], vs[4]);
                members.add(member);
            }
        }
        addMemberGroups();
    }

    public void addMemberGroups() {
        int iOwner, iCertified, iMember, iWaitSet;
        iOwner = iCertified = iMember = iWaitSet = 0;

        // Old headers of type 1 are removed, walking backward so indexes stay valid. The other
        // items are counted by sort key: "1" and "2" share one group, and keys other than 1 to 5
        // are not counted at all.
        for (int i = members.size() - 1; i >= 0; i--) {
            RankedItem item = members.get(i);
            if (item.itemType == 1) {

                members.remove(i);

            } else {
                if (item.getSortKey().equals("1") || item.getSortKey().equals("2")) {

                    iOwner++;

                } else if (item.getSortKey().equals("3")) {

                    iMember++;

                } else if (item.getSortKey().equals("4")) {

                    iWaitSet++;

                } else if (item.getSortKey().equals("5")) {

                    iCertified++;

                }
            }
        }

        // A header is added only for groups with at least one item. For example, sort keys 2, 3, 3
        // give one "1" header and one "13" header. The sort then places each header by
        // RankedItem's ordering.
        if (iOwner > 0) {
            members.add(new RankedItem(1, "1", "吧主、副吧主"));
        }
        if (iCertified > 0) {
            members.add(new RankedItem(1, "5", "认证用户"));
        }
        if (iMember > 0) {
            members.add(new RankedItem(1, "13", "吧员"));
        }
        if (iWaitSet > 0) {
            members.add(new RankedItem(1, "14", "未验证"));
        }
        Collections.sort(members);
    }

    /**
     * Appends without calling addMemberGroups, so no headers are added for these items.
     */
    public void parseMemberRequests(String sRequests) {
        String[] rows = sRequests.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= 5) {
                RankedItem member = new RankedItem(3, 0, vs[0], vs[1], vs[2], vs[3], vs[4]);
                members.add(member);
            }
        }
    }

    public void parseMemberInvites(String sInvites) {
        String[] rows = sInvites.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] vs = rows[i].split("\\^", -1);
            if (vs.length >= 3) {
                RankedItem member = new RankedItem(4, vs[0], vs[1], vs[2]);
                members.add(member);
            }
        }
    }

    public void requestJoin(ResultCallback callback, String forumId, boolean beExit) {
        new ParsedRequestTask(callback, 0, "", beExit ? "unjoin" : "join",
                ServerUrls.getUserDonePidUrl(forumId, !beExit)
        ).execute();
    }

    public void requestReply (ResultCallback callback, String forumId, String title, int parentPostId, String content) {
        // The tag joins title, parentPostId and content with "^".
        new ParsedRequestTask(callback, 5, "", title + "^" + parentPostId + "^" + content,
                ServerUrls.getPubSetUidUrl(forumId, title, parentPostId)
        ).execute();
    }
}
