/*
 * The same four string fields as Json_LineupInfo, but they stay null until they are set.
 */
package com.garvavio.mobile.score.model.json;

public class LineupInfo {
	public String Num;		//队员号码
	public String NameF;	//(繁体)队员名
	public String NameJ;	//(简体)队员名
	public String NameSB;
}
