/*
 * Holds five public boolean flags that start false; each constructor sets only the flags it names
 * and leaves the others false.
 */
package com.garvavio.mobile.score.model.bet;

public class FlagSet {
	public boolean first = false;
	public boolean second = false;
	public boolean third = false;
	public boolean fourth = false;
	public boolean fifth = false;
	public FlagSet(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}
	public FlagSet(boolean first) {
		this.first = first;
	}
	
	/**
	 * Parameters come in the order fifth, first, third, fourth, second, not in field order.
	 */
	public FlagSet(boolean fifth, boolean first, boolean third, boolean fourth, boolean second) {
		this.fifth = fifth;
		this.first = first;
		this.third = third;
		this.fourth = fourth;
		this.second = second;
	}
}
