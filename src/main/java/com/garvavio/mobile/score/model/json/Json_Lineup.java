/*
 * Four Json_LineupInfo lists: a T pair and an S pair, each with home and guest.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

public class Json_Lineup {
	public List<Json_LineupInfo> Home_T;
	public List<Json_LineupInfo> Guest_T;
	
	public List<Json_LineupInfo> Home_S;
	public List<Json_LineupInfo> Guest_S;
}
