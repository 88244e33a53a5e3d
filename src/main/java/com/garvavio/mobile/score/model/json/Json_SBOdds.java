/*
 * An odds record keyed by ScheduleID: nine string values, each paired with a First-prefixed field
 * of the same name. Any arithmetic on them needs parsing first.
 */
package com.garvavio.mobile.score.model.json;

public class Json_SBOdds {

	public int ScheduleID;
	public String OverOdds;
	public String UnderOdds;
	public String HomeOdds;
	public String AwayOdds;
	public String Standoff;
	public String LetGoal;
	public String OU;
	public String HomeWin;
	public String AwayWin;
	public String FirstOverOdds;
	public String FirstUnderOdds;
	public String FirstHomeOdds;
	public String FirstAwayOdds;
	public String FirstStandoff;
	public String FirstLetGoal;
	public String FirstOU;
	public String FirstHomeWin;
	public String FirstAwayWin;
}
