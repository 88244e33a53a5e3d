/*
 * A data holder for a language code, a ScheID and separate home and away lists of match records;
 * each record has its own ScheID, team ids, int scores and string fields.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_JQZJ {

	public int Language;
	public int ScheID;
	public List<JQZJ_Matches> listHomeMatches;
	public List<JQZJ_Matches> listAwayMatches;
	
	public static class JQZJ_Matches {
		public String MatchTime;
		public String SclassName;
		public int H_TeamID;
		public int A_TeamID;
		public int HomeScore;
		public int AwayScore;
		public String Result;
		public String PanKou;
		public String HomeTeam;
		public String AwayTeam;
		public String HalfScore;
		public int ScheID;

	}

}
