/*
 * Sorts MatchListHolder entries by league timestamp, oldest first. For 100 and 200, compare
 * returns -1, so 100 sorts first; equal timestamps return 0. Using < and > rather than subtracting
 * keeps large values from overflowing the int result.
 */
package com.braviro.livescorelibrary.ui;

import com.braviro.livescorelibrary.match.MatchListHolder;

import java.util.Comparator;

class MatchTimeAscComparator implements Comparator{
	final MatchFilterFragment fragment;

	MatchTimeAscComparator(MatchFilterFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareMatches((MatchListHolder)lhs, (MatchListHolder)rhs);
	}
	
	public int compareMatches(MatchListHolder m1, MatchListHolder m2){
		if(m1.getLeague().getTimestamp() < m2.getLeague().getTimestamp()){
  			return -1;
  		} else if(m1.getLeague().getTimestamp() > m2.getLeague().getTimestamp()){
  			return 1;
  		} else{
  			return 0;
  		}
	}

}
