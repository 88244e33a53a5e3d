/*
 * Three constants carry codes 0 to 2; setCode changes a constant's code for every user of it.
 */
package com.garvavio.mobile.score.config;

public enum LanguageType {
	MANDARY(0),CANTONESE(1),CROWN(2);

	int code;
	
	LanguageType(int code) {
		this.code = code;
	}
	public int getCode() {
		return this.code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
}
