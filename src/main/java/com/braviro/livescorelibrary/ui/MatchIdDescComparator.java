/*
 * Sorts MatchListHolder entries by league id, largest first. For ids 7 and 3, compare returns -1,
 * so 7 sorts ahead of 3; equal ids return 0. A raw Comparator is used, so any element that is not
 * a MatchListHolder fails its cast.
 */
package com.braviro.livescorelibrary.ui;

import com.braviro.livescorelibrary.match.MatchListHolder;

import java.util.Comparator;

class MatchIdDescComparator implements Comparator {
	final MatchFilterFragment fragment;

	MatchIdDescComparator(MatchFilterFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareMatches((MatchListHolder)lhs, (MatchListHolder)rhs);
	}
	
	public int compareMatches(MatchListHolder m1, MatchListHolder m2){
		if(m1.getLeague().getId() < m2.getLeague().getId()){
  			return 1;
  		} else if(m1.getLeague().getId() > m2.getLeague().getId()){
  			return -1;
  		} else{
  			return 0;
  		}
	}

}
