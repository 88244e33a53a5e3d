/*
 * Turns "!"-separated, "^"-delimited server text for match follow, odds, ranking, guess, tip,
 * statistic and detail screens into model lists kept on one parser instance, which callers read
 * back through the getters. Each parse method splits its input, skips rows with too few fields and
 * appends model objects to one of seven lists. The odds, ranking and tip parsers clear their list
 * only when updType is 1, so other values append a further page to what is already there. The
 * grouped odds and guess parsers add a header entry first and add a GuessRecord(4) or
 * MatchDetail(true) entry when a group has no valid rows. The two async loaders build a URL and
 * start a ParsedRequestTask that reports to the given callback under request code 888 or 777.
 */
package com.garvavio.mobile.score.data.request;

import android.content.Context;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.model.GuessAccountItem;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.model.GuessMessage;
import com.garvavio.mobile.score.model.GuessRecord;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.model.MatchItem2;
import com.garvavio.mobile.score.model.QiubaItem;

import java.util.ArrayList;
import java.util.List;

public class OddsParser {
	/**
	 * The getters return these list objects themselves, so a caller holding a list sees later
	 * clears and additions.
	 */
	List<GuessAccountItem> rankItems = new ArrayList<GuessAccountItem>();
	List<GuessRecord> oddsItems = new ArrayList<GuessRecord>();
	List<GuessFollow> matchItems = new ArrayList<GuessFollow>();
	List<MatchDetail> guessItems = new ArrayList<MatchDetail>();
	List<GuessMessage> tipItems = new ArrayList<GuessMessage>();
	List<MatchItem2> statItems = new ArrayList<MatchItem2>();
	List<QiubaItem> detailItems = new ArrayList<QiubaItem>();
	/**
	 * Stored and returned through setType/getType only; none of the parse methods read it.
	 */
	int type = 0;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<GuessMessage> getTipItems() {
		return tipItems;
	}

	public List<MatchDetail> getGuessItems() {
		return guessItems;
	}

	/**
	 * Replaces the list object; later guess parses clear and fill whichever list was set here.
	 */
	public void setGuessItems(List<MatchDetail> guessItems) {
		this.guessItems = guessItems;
	}

	public List<GuessFollow> getMatchItems() {
		return matchItems;
	}

	public List<GuessAccountItem> getRankItems() {
		return rankItems;
	}

	public List<GuessRecord> getOddsItems() {
		return oddsItems;
	}

	public void clearOddsItems() {
		oddsItems.clear();
	}

	public void clearRankItems() {
		rankItems.clear();
	}

	public List<MatchItem2> getStatItems() {
		return statItems;
	}

	public List<QiubaItem> getDetailItems() {
		return detailItems;
	}

	/**
	 * 解析指定类别的赛程，标记为 1 且尚未存储的赛事加入待推送列表
	 */
	public void parseMatches(int gid, String content) {
		// Cleared first, so each call fully replaces the follow list.
		matchItems.clear();
		// A limit of -1 keeps trailing empty segments; such a segment splits into one field and is
		// skipped by the length check.
		String[] lines = content.split("\\!", -1);
		Context appCtx = null;
		// Read once before the loop and checked per pushable match below.
		String sTag = ScoreApplication.getStringSetting(appCtx, "Key_StoreSuccess_Tag", "");
		for (int i = 0; i < lines.length; i++) {
			String[] items = lines[i].split("\\^", -1);
			boolean needPush = false;
			GuessFollow gf;
			// Client type 2 rows carry 12 fields with the push flag at index 11; other clients
			// send 10 fields, the flag sits at index 9 and GuessFollow gets empty strings in its
			// two extra slots.
			if (ScoreApplication.clientType == 2) {
				if (items.length < 12) {
					continue;
				}
				gf = new GuessFollow(false, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], items[9], items[10], items[11]);
				matchItems.add(gf);
				needPush = items[11].equals("1");
			} else {
				if (items.length < 10) {
					continue;
				}
				gf = new GuessFollow(false, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], "", "", items[9]);
				matchItems.add(gf);
				needPush = items[9].equals("1");
			}
			if (needPush) {
				// Example: client type 1, match id "123", gid 5 gives "30_1_123", which is added
				// to the push list unless "30_1_123_5" appears in the stored tag string.
				String str = "30_" + ScoreApplication.clientType + "_" + items[0];
				if (!sTag.contains(str + "_" + gid)) {
					AppUtils.addToPrefList(appCtx, str, "Key_NeedPush_Tag");
				}
			}
		}

		// Runs after every parse, whether or not any row was added.
		ScoreApplication.getInstance().onAfterRestart();
	}

	/**
	 * 解析让球、大小指数，满足条件时另加半场让分、半场大小
	 */
	public void parseHandicapAndSize(boolean is网球, String[] items) {
		oddsItems.clear();

		// The half-time groups are read only for basketball (client type 2) with enough items; the
		// items.length >= 10 check guards the reads of items[6] through items[9].
		boolean isShowYp = ScoreApplication.clientType == 2 && items.length >= 10;

		String oddsType = isShowYp ? "全场让分" : "让球";
		String oddsType2 = isShowYp ? "全场大小" : "大小";

		// Each group takes its header from one element and its data rows from another; group ids
		// are 2 and 3 for full-time handicap and size, and 7 and 8 for the half-time groups.
		this.addOddsGroup(items[1], oddsType, items[3], is网球, 2);
		// addOddsGroup always adds exactly one header, so a size of 1 means the handicap group had
		// no valid rows.
		if (oddsItems.size() == 1) {
			oddsItems.add(new GuessRecord(4));
		}

		// Snapshot so the next check counts only the size group's own additions; e.g. handicap
		// header plus 3 rows gives 4, and a size group with only its header brings the list to 5,
		// triggering the extra entry.
		int size = oddsItems.size();

		this.addOddsGroup(items[2], oddsType2, items[4], is网球, 3);
		if (oddsItems.size() == size + 1) {
			oddsItems.add(new GuessRecord(4));
		}

		if (isShowYp) {
			size = oddsItems.size();

			this.addOddsGroup(items[6], "半场让分", items[8], is网球, 7);
			if (oddsItems.size() == size + 1) {
				oddsItems.add(new GuessRecord(4));
			}

			size = oddsItems.size();

			this.addOddsGroup(items[7], "半场大小", items[9], is网球, 8);
			if (oddsItems.size() == size + 1) {
				oddsItems.add(new GuessRecord(4));
			}
		}
	}

	private void addOddsGroup(String item1, String oddsType, String item3, boolean is网球, int gid) {
		// A header with fewer than 5 fields is replaced by zero defaults, with "0%" in the last
		// slot.
		String[] items = item1.split("\\^", -1);
		if (items.length < 5) {
			items = new String[5];
			items[0] = "0";
			items[1] = "0";
			items[2] = "0";
			items[3] = "0";
			items[4] = "0%";
		}

		GuessRecord gr = new GuessRecord(1, oddsType, items[0], items[1], items[2], items[3], items[4], "", "");
		oddsItems.add(gr);

		String[] lines = item3.split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			items = lines[j].split("\\^", -1);
			// Tennis rows need 12 fields with the boolean at index 9; other rows need 13 with it
			// at index 10, the extra field shifting the rest by one.
			if (is网球) {
				if (items.length < 12) {
					continue;
				}

				gr = new GuessRecord(true, gid, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], items[9].equals("1"), items[10], items[11]);
			} else {
				if (items.length < 13) {
					continue;
				}

				gr = new GuessRecord(false, gid, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], items[9], items[10].equals("1"), items[11], items[12]);
			}

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析让球、大小指数
	 */
	public void parseSimpleOdds(boolean is网球, String[] items) {
		oddsItems.clear();

		// Same header/row layout as parseHandicapAndSize but with group ids 5 and 6 and a 7-field
		// header.
		this.addSimpleOddsGroup(items[1], "让球", items[3], is网球, 5);
		if (oddsItems.size() == 1) {
			oddsItems.add(new GuessRecord(4));
		}

		int size = oddsItems.size();

		this.addSimpleOddsGroup(items[2], "大小", items[4], is网球, 6);
		if (oddsItems.size() == size + 1) {
			oddsItems.add(new GuessRecord(4));
		}
	}

	private void addSimpleOddsGroup(String item1, String oddsType, String item3, boolean is网球, int gid) {
		String[] items = item1.split("\\^", -1);
		// Fewer than 7 header fields falls back to zero defaults, with "0%" in slots 4 and 5.
		if (items.length < 7) {
			items = new String[7];
			items[0] = "0";
			items[1] = "0";
			items[2] = "0";
			items[3] = "0";
			items[4] = "0%";
			items[5] = "0%";
			items[6] = "0";
		}

		GuessRecord gr = new GuessRecord(1, oddsType, items[0], items[1], items[2], items[3], items[4], items[5],
				items[6]);
		oddsItems.add(gr);

		String[] lines = item3.split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			items = lines[j].split("\\^", -1);
			// Tennis rows need 15 fields, others 16; the boolean is at index 9 or 10 respectively.
			if (is网球) {
				if (items.length < 15) {
					continue;
				}

				gr = new GuessRecord(true, gid, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], items[9].equals("1"), items[10], items[11], items[12], items[13], items[14]);
			} else {
				if (items.length < 16) {
					continue;
				}

				gr = new GuessRecord(false, gid, items[0], items[1], items[2], items[3], items[4], items[5], items[6],
						items[7], items[8], items[9], items[10].equals("1"), items[11], items[12], items[13], items[14],
						items[15]);
			}

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析一行一行的指数
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseTipItems(boolean is网球, String[] items, int updType) {
		if (updType == 1) {
			oddsItems.clear();
		}

		// Only items[1] is read; the parameter is then reused to hold each row's fields.
		String[] lines = items[1].split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			items = lines[j].split("\\^", -1);
			GuessRecord gr;
			if (is网球) {
				if (items.length < 13) {
					continue;
				}
				// Row type codes map onto the group ids of parseHandicapAndSize: 1→2, 2→3, 3→7,
				// 4→8; any other code is kept as is.
				int gid = AppUtils.parseIntSafe(items[0]);
				if (gid == 1 || gid == 2) {
					gid++;
				} else if (gid == 3 || gid == 4) {
					gid += 4;
				}

				gr = new GuessRecord(true, gid, items[1], items[2], items[3], items[4], items[5], items[6], items[7],
						items[8], items[9], items[10].equals("1"), items[11], items[12]);
			} else {
				if (items.length < 14) {
					continue;
				}
				int gid = AppUtils.parseIntSafe(items[0]);
				if (gid == 1 || gid == 2) {
					gid++;
				} else if (gid == 3 || gid == 4) {
					gid += 4;
				}

				gr = new GuessRecord(false, gid, items[1], items[2], items[3], items[4], items[5], items[6], items[7],
						items[8], items[9], items[10], items[11].equals("1"), items[12], items[13]);
			}

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析一行一行的指数，类型值加 4
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseTipItemsPlus4(boolean is网球, String[] items, int updType) {
		if (updType == 1) {
			oddsItems.clear();
		}

		String[] lines = items[1].split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			items = lines[j].split("\\^", -1);

			GuessRecord gr;
			if (is网球) {
				if (items.length < 16) {
					continue;
				}

				// Adding 4 maps code 1 to 5 and 2 to 6, the group ids used by parseSimpleOdds.
				gr = new GuessRecord(true, AppUtils.parseIntSafe(items[0]) + 4, items[1], items[2], items[3], items[4],
						items[5], items[6], items[7], items[8], items[9], items[10].equals("1"), items[11], items[12],
						items[13], items[14], items[15]);
			} else {
				if (items.length < 17) {
					continue;
				}

				gr = new GuessRecord(false, AppUtils.parseIntSafe(items[0]) + 4, items[1], items[2], items[3], items[4],
						items[5], items[6], items[7], items[8], items[9], items[10], items[11].equals("1"), items[12],
						items[13], items[14], items[15], items[16]);
			}

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析一行一个赔率
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseOddsRows(String[] values, int updType) {
		if (updType == 1) {
			oddsItems.clear();
		}

		String[] lines = values[1].split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			String[] items = lines[j].split("\\^", -1);
			if (items.length < 16) {
				continue;
			}

			// The type code is shifted by one, e.g. 1 becomes 2; booleans are read from indexes 9
			// and 12 of a 16-field row.
			GuessRecord gr = new GuessRecord(AppUtils.parseIntSafe(items[0]) + 1, items[1], items[2], items[3],
					items[4], items[5], items[6], items[7], items[8], items[9].equals("1"), items[10], items[11],
					items[12].equals("1"), items[13], items[14], items[15]);

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析一行一个赔率
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseOddsRowsVariant(String[] values, int updType) {
		if (updType == 1) {
			oddsItems.clear();
		}

		String[] lines = values[1].split("\\!", -1);
		for (int j = 0; j < lines.length; j++) {
			String[] items = lines[j].split("\\^", -1);
			if (items.length < 16) {
				continue;
			}

			// Same field mapping and row length as parseOddsRows.
			GuessRecord gr = new GuessRecord(AppUtils.parseIntSafe(items[0]) + 1, items[1], items[2], items[3],
					items[4], items[5], items[6], items[7], items[8], items[9].equals("1"), items[10], items[11],
					items[12].equals("1"), items[13], items[14], items[15]);

			oddsItems.add(gr);
		}
	}

	/**
	 * 解析榜单数据
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseRankItems(String[] items, int updType) {
		if (updType == 1) {
			rankItems.clear();
		}

		// Only items[0] is read; each row needs at least 5 fields.
		String[] lines = items[0].split("\\!", -1);
		for (int i = 0; i < lines.length; i++) {
			// This local array shadows the field, which is why the add below goes through
			// this.rankItems.
			String[] rankItems = lines[i].split("\\^", -1);
			if (rankItems.length < 5) {
				continue;
			}

			GuessAccountItem owItem = new GuessAccountItem(rankItems[0], rankItems[1], rankItems[2], rankItems[3],
					rankItems[4]);

			this.rankItems.add(owItem);
		}
	}

	/**
	 * 解析竞猜列表，列表与附加内容以 $$ 分隔
	 */
	public void parseGuessByType(String summary, String items) {
		// The summary must be exactly a type and a line value; otherwise the method returns and
		// guessItems keeps its previous content.
		String[] guess = summary.split("\\^", -1);
		if (guess.length != 2) {
			return;
		}

		guessItems.clear();

		int ty = AppUtils.parseIntSafe(guess[0]);
		String item = "", mj = "";
		// Type 2 formats the value as a goal line; any other type is treated as a handicap.
		if (ty == 2) {// 大小
			item = "大小";
			mj = NumberFormatter.formatGoalLine(guess[1]);
		} else {// 让球
			item = "让球";
			mj = NotificationHelper.formatHandicap(guess[1]);
		}

		// Example: a handicap summary yields "让球竞猜 " followed by the formatted value wrapped by
		// wrapColorFont with "blue_guess_num".
		item += "竞猜 " + AppUtils.wrapColorFont("blue_guess_num", mj);

		guessItems.add(new MatchDetail(item));

		// The list part comes before "$$" and the text after it is attached to every row; without
		// "$$" only the header and a MatchDetail(true) entry remain.
		guess = items.split("\\$\\$", -1);
		if (guess.length < 2) {
			guessItems.add(new MatchDetail(true));
		} else {
			String[] lines = guess[0].split("\\!", -1);
			for (int i = 0; i < lines.length; i++) {
				String[] rankItems = lines[i].split("\\^", -1);

				if (rankItems.length < 19) {
					continue;
				}

				MatchDetail md = new MatchDetail(ty, rankItems[0], rankItems[1], rankItems[2], rankItems[3],
						rankItems[4], rankItems[5], rankItems[6], rankItems[7], rankItems[8], rankItems[9],
						rankItems[10], rankItems[11], rankItems[12], rankItems[13].equals("1"), rankItems[14],
						rankItems[15], rankItems[16], rankItems[17], rankItems[18].equals("1"));
				md.setExtraInfo(guess[1]);
				guessItems.add(md);
			}

			// Only the header is present, meaning no row had the 19 required fields.
			if (guessItems.size() == 1) {
				guessItems.add(new MatchDetail(true));
			}
		}
	}

	/**
	 * 解析竞猜列表，类型值加 2，列表与附加内容以 $$ 分隔
	 */
	public void parseGuessByTypeOffset(String summary, String items) {
		String[] guess = summary.split("\\^", -1);
		if (guess.length != 2) {
			return;
		}

		guessItems.clear();

		// The offset maps type 0 to 2 and 2 to 4; 4 selects the size label, and the value slot
		// stays empty in both cases.
		int ty = AppUtils.parseIntSafe(guess[0]) + 2;
		String item = "", mj = "";
		if (ty == 4) {// 大小
			item = "大小";
			mj = "";
		} else {// 让球
			item = "让球";
			mj = "";
		}

		item += "竞猜 " + mj;

		guessItems.add(new MatchDetail(item));

		guess = items.split("\\$\\$", -1);
		if (guess.length < 2) {
			guessItems.add(new MatchDetail(true));
		} else {
			String[] lines = guess[0].split("\\!", -1);
			for (int i = 0; i < lines.length; i++) {
				String[] rankItems = lines[i].split("\\^", -1);

				if (rankItems.length < 18) {
					continue;
				}

				// The second argument is true only for line index 0, so if that line is skipped
				// for being short no row gets the flag.
				MatchDetail md = new MatchDetail(ty, i == 0, rankItems[0], rankItems[1], rankItems[2],
						rankItems[3].equals("1"), rankItems[4], rankItems[5], rankItems[6], rankItems[7], rankItems[8],
						rankItems[9], rankItems[10], rankItems[11].equals("1"), rankItems[12], rankItems[13],
						rankItems[14], rankItems[15], rankItems[16], rankItems[17]);
				md.setExtraInfo(guess[1]);
				guessItems.add(md);
			}

			if (guessItems.size() == 1) {
				guessItems.add(new MatchDetail(true));
			}
		}
	}

	/**
	 * 解析全场/半场竞猜列表，列表与附加内容以 $$ 分隔
	 */
	public void parseGuessByCode(String summary, String items) {
		String[] guess = summary.split("\\^", -1);
		if (guess.length != 2) {
			return;
		}

		guessItems.clear();

		// Codes 3 and 4 are mapped to 1 and 2, so half-time rows carry the full-time ids and only
		// the label tells them apart; other codes leave the label empty.
		int gid = AppUtils.parseIntSafe(guess[0]);
		String msg = "";
		if (gid == 1) {
			msg = "全场让分";
		} else if (gid == 2) {
			msg = "全场大小";
		} else if (gid == 3) {
			gid = 1;
			msg = "半场让分";
		} else if (gid == 4) {
			gid = 2;
			msg = "半场大小";
		}

		// The line value is wrapped as received, without the handicap or goal-line formatting used
		// in parseGuessByType.
		String item = "竞猜 " + AppUtils.wrapColorFont("blue_guess_num", guess[1]);

		guessItems.add(new MatchDetail(msg + item));

		guess = items.split("\\$\\$", -1);
		if (guess.length < 2) {
			guessItems.add(new MatchDetail(true));
		} else {
			String[] lines = guess[0].split("\\!", -1);
			for (int i = 0; i < lines.length; i++) {
				String[] rankItems = lines[i].split("\\^", -1);

				if (rankItems.length < 19) {
					continue;
				}

				MatchDetail md = new MatchDetail(gid, rankItems[0], rankItems[1], rankItems[2], rankItems[3],
						rankItems[4], rankItems[5], rankItems[6], rankItems[7], rankItems[8], rankItems[9],
						rankItems[10], rankItems[11], rankItems[12], rankItems[13].equals("1"), rankItems[14],
						rankItems[15], rankItems[16], rankItems[17], rankItems[18].equals("1"));
				md.setExtraInfo(guess[1]);
				guessItems.add(md);
			}

			if (guessItems.size() == 1) {
				guessItems.add(new MatchDetail(true));
			}
		}
	}

	/**
	 * 解析消息列表
	 *
	 * @param updType
	 *            为 1 时先清空原有数据
	 */
	public void parseTipList(String content, int updType) {
		if (updType == 1) {
			tipItems.clear();
		}

		// Each tip row needs at least 5 fields; GuessMessage gets an empty string in its fourth
		// slot.
		String[] lines = content.split("\\!", -1);
		for (int i = 0; i < lines.length; i++) {
			String[] items = lines[i].split("\\^", -1);
			if (items.length < 5) {
				continue;
			}

			GuessMessage gm = new GuessMessage(items[0],
					items[1],
					items[2],
					"",
					items[3],
					items[4]
			);

			tipItems.add(gm);
		}
	}

	/**
	 * 解析统计数据
	 */
	public void parseStatList(String content) {
		// Cleared every call; each row needs at least 6 fields.
		statItems.clear();

		String[] lines = content.split("\\!", -1);
		for (int i = 0; i < lines.length; i++) {

			String[] items = lines[i].split("\\^", -1);
			if (items.length < 6) {
				continue;
			}

			MatchItem2 mi = new MatchItem2(items[0], items[1], items[2], items[3], items[4], items[5]);

			statItems.add(mi);
		}
	}

	/**
	 * 解析明细数据，相邻两行合并为一项
	 */
	public void parseDetailList(String content) {
		detailItems.clear();
		String content2 = content;

		String[] lines = content2.split("\\!", -1);
		for (int i = 0; i < lines.length; i++) {
			String[] leg1 = lines[i].split("\\^", -1);
			if (leg1.length >= 6) {
				// A valid row is paired with the following row when that one also has 6 or more
				// fields, and the increment below skips the consumed row. Example: valid rows A,
				// B, C give items (A, B) and (C, empty); if B is short, A stands alone, B is
				// skipped and C starts a new item.
				String[] next = i + 1 < lines.length ? lines[i + 1].split("\\^", -1) : null;
				String[] leg2 = (next != null && next.length >= 6) ? next : null;

				QiubaItem qbItem;
				if (leg2 != null) {
					qbItem = new QiubaItem(6, 3, false, leg1[0], leg1[1], leg1[2], leg1[3], leg1[4], leg1[5], "",
							leg2[0], leg2[1], leg2[2], leg2[3], leg2[4], leg2[5], "");
					i++;
				} else {
					qbItem = new QiubaItem(6, 3, false, leg1[0], leg1[1], leg1[2], leg1[3], leg1[4], leg1[5], "",
							"", "", "", "", "", "", "");
				}

				detailItems.add(qbItem);
			}
		}
	}

	public void loadScoreAsync(ResultCallback parser, String matchId) {
		// The match id is URL-encoded before being put into the URL and is also passed to the task
		// alongside request code 888.
		String str = ServerUrls.getGuessMatchUrl(AppUtils.urlEncodeUtf8(matchId));
		new ParsedRequestTask(parser, 888, "", matchId, str).execute();
	}

	public void loadLiveAsync(ResultCallback parser, String gamekeys) {
		// The keys go into the URL as given, and the task reports under request code 777.
		String url = ServerUrls.getRunningGuessMatchUrl(gamekeys);
		new ParsedRequestTask(parser, 777, "", "", url).execute();
	}
}
