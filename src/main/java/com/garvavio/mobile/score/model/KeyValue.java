/*
 * Holds a string key paired with a string value, both set by the constructor and read through
 * getters.
 */
package com.garvavio.mobile.score.model;

public class KeyValue {
	
	String key;
	String value;

	/** getters */
	public String getKey() { return key; }
	public String getValue() { return value; }
	
	public KeyValue(String key, String value) {
		this.key = key; this.value = value;
	}
}
