/*
 * Keeps one list of ForumPost items parsed from server text, where '!' separates records and '^'
 * separates fields, and starts ParsedRequestTask requests whose results go to the caller's
 * callback. parseItems and parseList both append to the list, and they clear it first only when
 * cleanItems is 1.
 */
package com.garvavio.mobile.score.forum;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.model.ForumPost;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {
	List<ForumPost> items = new ArrayList<>();

	public void clear() {
		items.clear();
	}

	public List<ForumPost> getItems() {
		return items;
	}

	/**
	 * Types 1 and 3 need 10 fields and type 2 needs 9; any other type adds nothing. Type 2 puts
	 * tag in the sixth argument, type 3 moves field 9 there, and type 1 keeps fields 0 to 9 in
	 * order; type 3 is still built with kind 1.
	 */
	public void parseItems(String textSource, int type, String tag, int cleanItems) {
		if (cleanItems == 1) {
			items.clear();
		}

		String[] stringSplit = textSource.split("\\!", -1);
		for (int i = 0; i < stringSplit.length; i++) {
			String[] split = stringSplit[i].split("\\^", -1);
			if (type == 1) {
				if (split.length >= 10) {
					ForumPost item = new ForumPost(1, split[0], split[1], split[2],
							split[3], split[4], split[5], split[6], split[7], split[8], split[9], "");
					items.add(item);
				}
			} else if (type == 2) {
				if (split.length >= 9) {
					ForumPost item = new ForumPost(2, split[0], split[1], split[2],
							split[3], split[4], tag, split[5], split[6], split[7], split[8], "");
					items.add(item);
				}
			} else if (type == 3) {
				if (split.length >= 10) {
					ForumPost item = new ForumPost(1, split[0], split[1], split[2],
							split[3], split[4], split[9], split[5], split[6], split[7], split[8], "");
					items.add(item);
				}
			}
		}
	}

	public void parseList(String textSource, int cleanItems) {
		if (cleanItems == 1) {
			items.clear();
		}

		String[] stringSplit = textSource.split("\\!", -1);
		for (int i = 0; i < stringSplit.length; i++) {
			String[] split = stringSplit[i].split("\\^", -1);
			// Records need at least 11 fields, which are passed in order to the constructor
			// without a kind number.
			if (split.length >= 11) {
				ForumPost item = new ForumPost(split[0], split[1], split[2], split[3], split[4], split[5],
						split[6], split[7], split[8], split[9], split[10]);
				items.add(item);
			}
		}
	}


	public void requestRanking(boolean isAddPage, ResultCallback callback, int pageIndex, int pageSize) {
		new ParsedRequestTask(callback, isAddPage ? 1 : 0, "", "",
				ServerUrls.getUserListUrl(pageIndex)).execute();
	}

	/**
	 * Passes the page index as the second task argument and the tag 'load1' or 'load0'.
	 */
	public void requestLoad(boolean isAddPage, ResultCallback callback, boolean isAlluser, String id, int pageIndex, int pageSize) {
		new ParsedRequestTask(callback, pageIndex, "", "load" + (isAddPage ? "1" : "0"),
				ServerUrls.getUserPageUrl(isAlluser, id, pageSize, pageIndex)).execute();
	}

	/**
	 * As in CommentManager, isFollow true sends 'unfollow' and passes false to the URL builder,
	 * while false sends 'follow' and passes true.
	 */
	public void requestFollow(ResultCallback callback, String id, boolean isFollow) {
		new ParsedRequestTask(callback, 0, "", isFollow ? "unfollow" : "follow",
				ServerUrls.getUserDoneUidUrl(id, !isFollow)).execute();
	}

	/**
	 * Always asks for the all-user page, with an empty id.
	 */
	public void requestRefresh(boolean isAddPage, ResultCallback callback, int pageIndex, int pageSize) {
		new ParsedRequestTask(callback, isAddPage ? 1 : 0, "", "load",
				ServerUrls.getUserPageUrl(true, "", pageSize, pageIndex)).execute();
	}


}
