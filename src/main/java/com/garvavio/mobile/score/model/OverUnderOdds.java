/*
 * Keeps one company's over/under line for a match as strings: three result fields plus the current
 * instantOdds, bigOdds and smallOdds. updateOdds compares each incoming current value numerically
 * with the stored one. It records the direction of each change through the inherited setBit, one
 * OddsSide bit per value, and then overwrites the three current values. The result fields change
 * only through their setters.
 */
package com.garvavio.mobile.score.model;

public class OverUnderOdds extends OddsItem2 {
	/**
	 * The values 1, 2 and 4 are distinct bits. In updateOdds, js_home follows bigOdds, js_pk
	 * follows instantOdds and js_guest follows smallOdds.
	 */
	public static enum OddsSide {
		js_home(1),
		js_pk(2),
		js_guest(4);

		final int value;

		OddsSide(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	String result;
	String bigResult;
	String smallResult;
	String instantOdds;
	String bigOdds;
	String smallOdds;
	
	public OverUnderOdds(String matchId, String oddsTimestampLimit,
			String companyId, String oddsId, String result, String bigResult,
			String smallResult, String instantOdds, String bigOdds,
			String smallOdds) {
		// The parent takes oddsTimestampLimit last, while this constructor takes it second, so
		// keep the two argument orders apart when editing.
		super(matchId, companyId, oddsId,oddsTimestampLimit);
		this.result = result;
		this.bigResult = bigResult;
		this.smallResult = smallResult;
		this.instantOdds = instantOdds;
		this.bigOdds = bigOdds;
		this.smallOdds = smallOdds;
	}

	/**
	 * Example: bigOdds going from "0.85" to "0.90" calls setBit(1, true), and smallOdds going from
	 * "1.00" to "0.95" calls setBit(4, false). instantOdds going from "2.5" to "2.50" parses as
	 * equal and leaves bit 2 untouched. Non-numeric text throws NumberFormatException and null
	 * throws NullPointerException; a throw partway through keeps the bits already set but stores
	 * none of the new values.
	 */
	public void updateOdds(String newBigOdds, String newSmallOdds,String newInstantOdds)
	{
		if(Double.parseDouble(newBigOdds)>Double.parseDouble(this.bigOdds))
		{
			this.setBit(OddsSide.js_home.getValue(), true);
		}
		else if(Double.parseDouble(newBigOdds)<Double.parseDouble(this.bigOdds))
		{
			this.setBit(OddsSide.js_home.getValue(), false);
		}
		
		if(Double.parseDouble(newSmallOdds)>Double.parseDouble(this.smallOdds))
		{
			this.setBit(OddsSide.js_guest.getValue(), true);
		}
		else if(Double.parseDouble(newSmallOdds)<Double.parseDouble(this.smallOdds))
		{
			this.setBit(OddsSide.js_guest.getValue(), false);
		}
		
		if(Double.parseDouble(newInstantOdds)>Double.parseDouble(this.instantOdds))
		{
			this.setBit(OddsSide.js_pk.getValue(), true);
		}
		else if(Double.parseDouble(newInstantOdds)<Double.parseDouble(this.instantOdds))
		{
			this.setBit(OddsSide.js_pk.getValue(), false);
		}
		
		// Assigned only after all three comparisons, so each comparison sees the previous value.
		this.bigOdds=newBigOdds;
		this.smallOdds=newSmallOdds;
		this.instantOdds=newInstantOdds;
	}
	
	@Override
	public String toString() {
		return "DaxiaoOdds [matchId=" + oddsTimestampLimit + ", companyId="
				+ companyId + ", oddsId=" + oddsId + ", chupan=" + result
				+ ", bigChupan=" + bigResult + ", smallChupan=" + smallResult
				+ ", instantOdds=" + instantOdds + ", bigOdd=" + bigOdds
				+ ", smallOdds=" + smallOdds + "]";
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBigResult() {
		return bigResult;
	}

	public void setBigResult(String bigResult) {
		this.bigResult = bigResult;
	}

	public String getSmallResult() {
		return smallResult;
	}

	public void setSmallResult(String smallResult) {
		this.smallResult = smallResult;
	}

	public String getInstantOdds() {
		return instantOdds;
	}

	public void setInstantOdds(String instantOdds) {
		this.instantOdds = instantOdds;
	}

	public String getBigOdds() {
		return bigOdds;
	}

	public void setBigOdds(String bigOdds) {
		this.bigOdds = bigOdds;
	}

	public String getSmallOdds() {
		return smallOdds;
	}

	public void setSmallOdds(String smallOdds) {
		this.smallOdds = smallOdds;
	}
	
	
}
