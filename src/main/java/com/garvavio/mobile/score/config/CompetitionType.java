/*
 * Gives each of two competition kinds a fixed int code, 1 or 2, read through getCode.
 */
package com.garvavio.mobile.score.config;

/**
 * 赛事类型
 */
public enum CompetitionType {
	
    LEAGUE(1),  //联赛
    CUP(2);     //杯赛

	int code;
	
	CompetitionType(int code) {
		this.code = code;
	}
	
	public int getCode() { return this.code; }
}
