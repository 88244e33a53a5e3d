/*
 * Models one row of the analysis lists. Each constructor fills rowType, one group of string
 * columns and, for most, a highlighted flag, and the getters read them back, so a renderer decides
 * from rowType which group to read. Fields outside the chosen group stay null, zero or false.
 * rowType is 0 unless a typed constructor or setRowType sets it. Only getHeaderText combines
 * fields.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.MatchEntry;

class FenxiRow extends FenxiRowBase {
	/**
	 * Stays 0 for rows built with either enabled-only constructor, because only the other
	 * constructors take a type.
	 */
	int rowType = 0;

	/**
	 * rank and count are set together only by the ten-argument text constructor. The two odds
	 * constructors set rank alone.
	 */
	int rank, count;
	String title, text1, text2, text3, text4, text5, text6;
	/**
	 * The oddsOpen and oddsNow constructors differ only in how many strings follow rank, so five
	 * strings fill oddsOpen and eight fill oddsNow.
	 */
	String oddsOpen1, oddsOpen2, oddsOpen3, oddsOpen4, oddsOpen5;
	String oddsNow1, oddsNow2, oddsNow3, oddsNow4, oddsNow5, oddsNow6,
			oddsNow7, oddsNow8;
	/**
	 * live is assigned only by the stage constructor and by the nine-column detailB constructor.
	 */
	boolean highlighted, live;
	String stageName;

	/**
	 * The side and extra groups are told apart by arity alone: four strings after highlighted fill
	 * sideA, six fill sideB and nine fill extra.
	 */
	String sideA1, sideA2, sideA3, sideA4;
	String sideB1, sideB2, sideB3, sideB4, sideB5, sideB6;
	String extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8,
			extra9;

	/**
	 * The detail constructors take a second boolean after highlighted, and then six strings fill
	 * detailA and nine fill detailB.
	 */
	String detailA1, detailA2, detailA3, detailA4, detailA5, detailA6;
	String detailB1, detailB2, detailB3, detailB4, detailB5, detailB6,
			detailB7, detailB8, detailB9;

	/**
	 * Set, together with matchModel, only by the (enabled, matchModel) constructor, which leaves
	 * rowType at 0.
	 */
	boolean enabled;
	MatchEntry matchModel;

	/**
	 * Hands the flag to FenxiRowBase and fills no column of this class.
	 */
	public FenxiRow(boolean enabled) {
		super(enabled);
	}

	/**
	 * Caption row: only rowType and title are set, and getHeaderText returns the title.
	 */
	public FenxiRow(int rowType, String title) {
		this.rowType = rowType;
		this.title = title;
	}

	public FenxiRow(int rowType, boolean highlighted, int rank, int count,
			String text1, String text2, String text3, String text4,
			String text5, String text6) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.rank = rank;
		this.count = count;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
		this.text6 = text6;
	}

	/**
	 * Five strings after rank select this overload. Adding or dropping one argument lands in a
	 * different constructor and fills a different column group.
	 */
	public FenxiRow(int rowType, boolean highlighted, int rank,
			String oddsOpen1, String oddsOpen2, String oddsOpen3,
			String oddsOpen4, String oddsOpen5) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.rank = rank;
		this.oddsOpen1 = oddsOpen1;
		this.oddsOpen2 = oddsOpen2;
		this.oddsOpen3 = oddsOpen3;
		this.oddsOpen4 = oddsOpen4;
		this.oddsOpen5 = oddsOpen5;
	}

	/**
	 * Eight strings after rank fill oddsNow1 to oddsNow8, and the oddsOpen columns stay null.
	 */
	public FenxiRow(int rowType, boolean highlighted, int rank,
			String oddsNow1, String oddsNow2, String oddsNow3, String oddsNow4,
			String oddsNow5, String oddsNow6, String oddsNow7, String oddsNow8) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.rank = rank;
		this.oddsNow1 = oddsNow1;
		this.oddsNow2 = oddsNow2;
		this.oddsNow3 = oddsNow3;
		this.oddsNow4 = oddsNow4;
		this.oddsNow5 = oddsNow5;
		this.oddsNow6 = oddsNow6;
		this.oddsNow7 = oddsNow7;
		this.oddsNow8 = oddsNow8;
	}

	/**
	 * Stage row: title stays null, so getHeaderText falls back to stageName.
	 */
	public FenxiRow(int rowType, boolean live, String stageName) {
		this.rowType = rowType;
		this.live = live;
		this.stageName = stageName;
	}

	public FenxiRow(int rowType, boolean highlighted, String sideA1,
			String sideA2, String sideA3, String sideA4) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.sideA1 = sideA1;
		this.sideA2 = sideA2;
		this.sideA3 = sideA3;
		this.sideA4 = sideA4;
	}

	public FenxiRow(int rowType, boolean highlighted, String sideB1,
			String sideB2, String sideB3, String sideB4, String sideB5,
			String sideB6) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.sideB1 = sideB1;
		this.sideB2 = sideB2;
		this.sideB3 = sideB3;
		this.sideB4 = sideB4;
		this.sideB5 = sideB5;
		this.sideB6 = sideB6;
	}

	public FenxiRow(int rowType, boolean highlighted, String extra1,
			String extra2, String extra3, String extra4, String extra5,
			String extra6, String extra7, String extra8, String extra9) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.extra3 = extra3;
		this.extra4 = extra4;
		this.extra5 = extra5;
		this.extra6 = extra6;
		this.extra7 = extra7;
		this.extra8 = extra8;
		this.extra9 = extra9;
	}

	public FenxiRow(int rowType, boolean highlighted, boolean live,
			String detailA1, String detailA2, String detailA3, String detailA4,
			String detailA5, String detailA6) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.detailA1 = detailA1;
		this.detailA2 = detailA2;
		this.detailA3 = detailA3;
		this.detailA4 = detailA4;
		this.detailA5 = detailA5;
		this.detailA6 = detailA6;
	}

	/**
	 * Besides the nine detailB columns, this overload also stores live.
	 */
	public FenxiRow(int rowType, boolean highlighted, boolean live,
			String detailB1, String detailB2, String detailB3, String detailB4,
			String detailB5, String detailB6, String detailB7, String detailB8,
			String detailB9) {
		this.rowType = rowType;
		this.highlighted = highlighted;
		this.live = live;
		this.detailB1 = detailB1;
		this.detailB2 = detailB2;
		this.detailB3 = detailB3;
		this.detailB4 = detailB4;
		this.detailB5 = detailB5;
		this.detailB6 = detailB6;
		this.detailB7 = detailB7;
		this.detailB8 = detailB8;
		this.detailB9 = detailB9;
	}

	/**
	 * Leaves rowType at 0 and every column null, so only enabled and matchModel carry data.
	 */
	public FenxiRow(boolean enabled, MatchEntry matchModel) {
		this.enabled = enabled;
		this.matchModel = matchModel;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public MatchEntry getMatchModel() {
		return matchModel;
	}

	public String getDetailA1() {
		return detailA1;
	}

	public String getDetailA2() {
		return detailA2;
	}

	public String getDetailA3() {
		return detailA3;
	}

	public String getDetailA4() {
		return detailA4;
	}

	public String getDetailA5() {
		return detailA5;
	}

	public String getDetailA6() {
		return detailA6;
	}

	public String getSideB1() {
		return sideB1;
	}

	public String getSideB2() {
		return sideB2;
	}

	public String getSideB3() {
		return sideB3;
	}

	public String getSideB4() {
		return sideB4;
	}

	public String getSideB5() {
		return sideB5;
	}

	public String getSideB6() {
		return sideB6;
	}

	public String getSideA1() {
		return sideA1;
	}

	public String getSideA2() {
		return sideA2;
	}

	public String getSideA3() {
		return sideA3;
	}

	public String getSideA4() {
		return sideA4;
	}

	public String getOddsOpen1() {
		return oddsOpen1;
	}

	public String getOddsOpen2() {
		return oddsOpen2;
	}

	public String getOddsOpen3() {
		return oddsOpen3;
	}

	public String getOddsOpen4() {
		return oddsOpen4;
	}

	public String getOddsOpen5() {
		return oddsOpen5;
	}

	public String getOddsNow1() {
		return oddsNow1;
	}

	public String getOddsNow2() {
		return oddsNow2;
	}

	public String getOddsNow3() {
		return oddsNow3;
	}

	public String getOddsNow4() {
		return oddsNow4;
	}

	public String getOddsNow5() {
		return oddsNow5;
	}

	public String getOddsNow6() {
		return oddsNow6;
	}

	public String getOddsNow7() {
		return oddsNow7;
	}

	public String getOddsNow8() {
		return oddsNow8;
	}

	public String getDetailB1() {
		return detailB1;
	}

	public String getDetailB2() {
		return detailB2;
	}

	public String getDetailB3() {
		return detailB3;
	}

	public String getDetailB4() {
		return detailB4;
	}

	public String getDetailB5() {
		return detailB5;
	}

	public String getDetailB6() {
		return detailB6;
	}

	public String getDetailB7() {
		return detailB7;
	}

	public String getDetailB8() {
		return detailB8;
	}

	public String getDetailB9() {
		return detailB9;
	}

	public int getRowType() {
		return rowType;
	}

	/**
	 * Changes how a renderer treats an existing row without touching its columns, so the new type
	 * should match the group that was filled.
	 */
	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

	public int getRank() {
		return rank;
	}

	public int getCount() {
		return count;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The text of a title row: the caption of a (rowType, title) row, else the stage name of a
	 * (rowType, live, stageName) summary row; null for data rows.
	 */
	public String getHeaderText() {
		return title != null ? title : stageName;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isLive() {
		return live;
	}

	public String getStageName() {
		return stageName;
	}

	public String getExtra1() {
		return extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public String getExtra4() {
		return extra4;
	}

	public String getExtra5() {
		return extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public String getExtra7() {
		return extra7;
	}

	public String getExtra8() {
		return extra8;
	}

	public String getExtra9() {
		return extra9;
	}

	/** No constructor fills a tenth column, so this is always null. */
	public String getExtra10() {
		return null;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}

	public String getText3() {
		return text3;
	}

	public String getText4() {
		return text4;
	}

	public String getText5() {
		return text5;
	}

	public String getText6() {
		return text6;
	}

}
