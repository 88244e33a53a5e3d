/*
 * Pairs a section title with the matches listed under it; the list reference is stored as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

public class MatchGroup {
	public String title;
	public List<Match> matches;

	public MatchGroup(String title, List<Match> matches) {
		this.title = title;
		this.matches = matches;
	}

}
