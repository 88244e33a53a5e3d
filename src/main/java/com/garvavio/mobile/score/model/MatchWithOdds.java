/*
 * Pairs one Zq_Match with its list of odds items, both stored as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class MatchWithOdds {
	
	public Zq_Match match;
	public List<OddsItem2> odds;
	
	public MatchWithOdds(Zq_Match match, List<OddsItem2> odds) {
		this.match = match;
		this.odds = odds;
	}
}
