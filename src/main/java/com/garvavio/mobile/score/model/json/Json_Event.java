/*
 * A plain holder with no logic: public fields for lists of EventSJ, EventTech and EventAirplay
 * records, an EventLineup, three odds strings, corner odds and a JSQCls with home and guest lists.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_Event {

	public List<EventSJ> listItems;
	public List<EventTech> listItemsTech;
	public List<EventAirplay> listAirplay;
	public EventLineup Lineup;
	
	public String OUOddsString;
	public String LetGoalOddsString;
	public String AllHalf;
	
	public CornerOddsCls CornerOdds;
	
	public JSQCls JSQ;
	
	/**
	 * JSQCls, JSQInfo and the three corner odds classes are inner, non-static classes, so creating
	 * one in code needs an enclosing Json_Event instance, unlike the static nested classes below.
	 */
	public class JSQCls {
		public List<JSQInfo> JSQ_Home;
		public List<JSQInfo> JSQ_Guest;
	}
	
	public class JSQInfo {
		public String Time;
		public String JQ;
		public String SQ;
	}
	
	public class CornerOddsCls {
		public CornerOdds_Rf_Cls Rf_Odds;
		public CornerOdds_Dx_Cls Dx_Odds;
		
	}
	
	/**
	 * Each of the six doubles stays 0.0 unless it is given a value.
	 */
	public class CornerOdds_Rf_Cls {
		public double Js_Home;
		public double Js_Guest;
		public double Js_Goal;
		public double Cp_Home;
		public double Cp_Guest;
		public double Cp_Goal;
	}
	
	public class CornerOdds_Dx_Cls {
		public double Js_Up;
		public double Js_Down;
		public double Js_Goal;
		public double Cp_Up;
		public double Cp_Down;
		public double Cp_Goal;
		
	}
	
	/**
	 * Holds LineupInfo lists for home and guest, plus a second pair with the _bak suffix.
	 */
	public static class EventLineup {
		public List<LineupInfo> Home;
		public List<LineupInfo> Guest;
		public List<LineupInfo> Home_bak;
		public List<LineupInfo> Guest_bak;
		
	}
	
	public static class EventTech {
		public String Name;
		public String HomeData;
		public String AwayData;
	}
	
	public static class EventSJ {
		public String happenTime;
		public int isHome;
		public int Kind;
		public String PlayerNameF;
		public String PlayerNameJ;
		public String PlayerNameSB;
		public String PlayerName2F;
		public String PlayerName2J;
		public String PlayerName2SB;
	}
	
	public static class EventAirplay {
		public String Name;
		public String Url;
	}

}
