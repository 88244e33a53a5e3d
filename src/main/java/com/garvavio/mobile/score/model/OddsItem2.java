/*
 * Base record for one company's odds on a match: ids and a remark, two bit masks of flagged
 * values, three counters, and a creation time that isFresh checks against a shared limit.
 * Subclasses such as OupeiOdds set bits through setBit as their values change.
 */
package com.garvavio.mobile.score.model;

/**
 * 指数单项
 */
public class OddsItem2 {

	String matchId;
	
	String companyId;
	
	String oddsId;
	
	String remark;
	
	int winBits;
	
	int loseBits;
	
	public int homeCount = 0, drawCount = 0, awayCount = 0;
	
	/**
	 * Taken once at construction; nothing here refreshes it.
	 */
	public long createdAt = System.currentTimeMillis(); // 创建时间
	
	
	public OddsItem2(String matchId, String companyId, String oddsId, String remark)
	{
		this.matchId = matchId;
		this.companyId = companyId;
		this.oddsId = oddsId;
		this.remark = remark;
	}

	public int getWinBits()
	{
		return winBits;
	}

	public void setWinBits(int winBits)
	{
		this.winBits = winBits;
	}
	public int getLoseBits()
	{
		return loseBits;
	}

	public void setLoseBits(int loseBits)
	{
		this.loseBits = loseBits;
	}
	
	/**
	 * Static and non-final, so changing it changes the freshness test of every instance at once.
	 */
	static int oddsTimestampLimit = 10000;

	/**
	 * 数据是否仍在有效期内（10秒内）
	 */
	public boolean isFresh() {
		// The test is inclusive: an item exactly 10000 ms old is still fresh, and one 10001 ms old
		// is not.
		return System.currentTimeMillis() - createdAt <= oddsTimestampLimit;
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMatchId() {
		return matchId;
	}

	public void setMatchId(String matchesId) {
		this.matchId = matchesId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getOddsId() {
		return oddsId;
	}

	public void setOddsId(String oddsId) {
		this.oddsId = oddsId;
	}

	/**
	 * Adds value to the chosen mask only when its bits are not all present yet, so repeated calls
	 * add it once.
	 */
	public void setBit(int value, boolean isWinBit) {
		if (isWinBit) {
			if ((winBits & value) != value) {
				winBits += value;
			}
		} else {
			if ((loseBits & value) != value) {
				loseBits += value;
			}
		}
	}
	
	/**
	 * Subtracts value only when all of its bits are present, so clearing an absent value leaves
	 * the mask as it was.
	 */
	public void clearBit(int value, boolean isWinBit) {
		if (isWinBit) {
			if ((winBits & value) == value) {
				winBits -= value;
			}
		} else {
			if ((loseBits & value) == value) {
				loseBits -= value;
			}
		}
	}

}
