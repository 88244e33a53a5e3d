/*
 * Holds the 1x2 odds of one company: opening values kept as given, and current values that
 * updateOdds replaces. Each call marks every outcome whose new value is higher or lower than the
 * stored one in the inherited masks, using OupeiOption bits.
 */
package com.garvavio.mobile.score.model;

/**
 * 欧赔指数
 */
public class OupeiOdds extends OddsItem2 {

	String homeWinChupei;
	
	String drawWinChupei;
	
	String awayWinChupei;
	
	String homeWinInstantOdds;
	
	String drawInstantOdds;
	
	String awayWinInstantOdds;
	
	public static enum OupeiOption
	{
		/**
		 * Bits 1, 2 and 4; js_pk marks the draw.
		 */
		js_home(1 << 0), js_pk(1 << 1), js_guest(1 << 2);
		
		final int value;
		private OupeiOption(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
	}
	
	public OupeiOdds(String matchId, String remark, String companyId, String oddsId,
			String homeWinChupei, String drawWinChupei, String awayWinChupei,
			String homeWinInstantOdds, String drawInstantOdds,
			String awayWinInstantOdds) {
		super(matchId, companyId, oddsId, remark);
		this.homeWinChupei = homeWinChupei;
		this.drawWinChupei = drawWinChupei;
		this.awayWinChupei = awayWinChupei;
		this.homeWinInstantOdds = homeWinInstantOdds;
		this.drawInstantOdds = drawInstantOdds;
		this.awayWinInstantOdds = awayWinInstantOdds;
	}
	
	/**
	 * The parameter order is home, guest, draw, unlike the constructor's home, draw, away. Each
	 * new value is compared numerically with the stored current one: higher sets the bit in
	 * winBits, lower sets it in loseBits, equal changes nothing, and no bit is cleared here.
	 * Example: stored home 1.85 and new home 1.90 add js_home (1) to winBits.
	 */
	public void updateOdds(String homeOdds, String guestOdds, String drawOdds) {
		if (Double.parseDouble(homeOdds) > Double.parseDouble(homeWinInstantOdds)) {
			setBit(OupeiOption.js_home.getValue(), true);
		} else if (Double.parseDouble(homeOdds) < Double.parseDouble(homeWinInstantOdds)){
			setBit(OupeiOption.js_home.getValue(), false);
		}

		if (Double.parseDouble(guestOdds) > Double.parseDouble(awayWinInstantOdds)) {
			setBit(OupeiOption.js_guest.getValue(), true);
		} else if (Double.parseDouble(guestOdds) < Double.parseDouble(awayWinInstantOdds)){
			setBit(OupeiOption.js_guest.getValue(), false);
		}
		
		if (Double.parseDouble(drawOdds) > Double.parseDouble(drawInstantOdds)) {
			setBit(OupeiOption.js_pk.getValue(), true);
		} else if (Double.parseDouble(drawOdds) < Double.parseDouble(drawInstantOdds)){
			setBit(OupeiOption.js_pk.getValue(), false);
		}
		
		// The new values are stored only after all three comparisons. If Double.parseDouble throws
		// on a null or non-numeric value, the old values stay, while any bits set earlier in the
		// same call remain.
		homeWinInstantOdds = homeOdds;
		awayWinInstantOdds = guestOdds;
		drawInstantOdds = drawOdds;
	}

	@Override
	public String toString() {
		// Leaves out the remark and both bit masks.
		return "OupeiOdds [matchId=" + matchId + ", companyId=" + companyId
				+ ", oddsId=" + oddsId + ", homeWinChupei=" + homeWinChupei
				+ ", drawWinChupei=" + drawWinChupei + ", awayWinChupei="
				+ awayWinChupei + ", homeWinInstantOdds=" + homeWinInstantOdds
				+ ", drawInstantOdds=" + drawInstantOdds
				+ ", awayWinInstantOdds=" + awayWinInstantOdds + "]";
	}

	public String getHomeWinChupei() {
		return homeWinChupei;
	}

	public void setHomeWinChupei(String homeWinChupei) {
		this.homeWinChupei = homeWinChupei;
	}

	public String getDrawWinChupei() {
		return drawWinChupei;
	}

	public void setDrawWinChupei(String drawWinChupei) {
		this.drawWinChupei = drawWinChupei;
	}

	public String getAwayWinChupei() {
		return awayWinChupei;
	}

	public void setAwayWinChupei(String awayWinChupei) {
		this.awayWinChupei = awayWinChupei;
	}


	public String getHomeWinInstantOdds() {
		return homeWinInstantOdds;
	}

	public void setHomeWinInstantOdds(String homeWinInstantOdds) {
		this.homeWinInstantOdds = homeWinInstantOdds;
	}

	public String getDrawInstantOdds() {
		return drawInstantOdds;
	}

	public void setDrawInstantOdds(String drawInstantOdds) {
		this.drawInstantOdds = drawInstantOdds;
	}

	public String getAwayWinInstantOdds() {
		return awayWinInstantOdds;
	}

	public void setAwayWinInstantOdds(String awayWinInstantOdds) {
		this.awayWinInstantOdds = awayWinInstantOdds;
	}
	
}
