/*
 * Holds three strings set by the constructor, reachable only within this package.
 */
package com.garvavio.mobile.score.model;

public class StringTriple {
	String first;
	String second;
	String third;
	public StringTriple(String aFirst, String aSecond, String aThird) {
		first = aFirst;
		second = aSecond;
		third = aThird;
	}
}
