/*
 * Two lists of per-team totals, home and away; counts are ints, while the scale and average fields
 * are strings.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_SJDB {
	public List<SJDB_Matches> listHome;
	public List<SJDB_Matches> listAway;
	
	public static class SJDB_Matches {
		public int TeamID;
		public int TotalMatch;
		public int Obtain;//进球
		public int Lose;//失球
		public int Net;
		public String WinScale;
		public String DrawScale;//平率
		public String LoseScale;
		public String AvgObtain;
	}

}
