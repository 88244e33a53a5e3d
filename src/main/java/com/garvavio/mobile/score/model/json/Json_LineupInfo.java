/*
 * A player entry whose four string fields start empty rather than null.
 */
package com.garvavio.mobile.score.model.json;

public class Json_LineupInfo {
	public String Num="";		//队员号码
	public String NameF="";	//(繁体)队员名
	public String NameJ="";	//(简体)队员名
	public String NameSB="";

}
