/*
 * Three odds kinds with codes 1 to 3, so getCode equals ordinal() plus one.
 */
package com.garvavio.mobile.score.config;

/**
 * 赔率类型
 */
public enum OddsType {
	
    YAPEI(1),  		//亚赔
    DAXIAO(2), 		//大小
    OUPEI(3);		//欧赔

	final int code;
	OddsType(int code) {
		this.code = code;
	}

    public int getCode() { return this.code; }
}
