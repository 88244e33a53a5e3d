/*
 * Holds five RankedItem2 slots, first through fifth, set together by the constructor or one at a
 * time by the setters. Nothing is checked, so any slot may be null, and the order is whatever the
 * caller passed.
 */
package com.garvavio.mobile.score.model;

public class OddsGroup {
	RankedItem2 first, second, third, fourth, fifth;

	public RankedItem2 getFirst() {
		return first;
	}

	public void setFirst(RankedItem2 first) {
		this.first = first;
	}

	public RankedItem2 getSecond() {
		return second;
	}

	public void setSecond(RankedItem2 second) {
		this.second = second;
	}

	public RankedItem2 getThird() {
		return third;
	}

	public void setThird(RankedItem2 third) {
		this.third = third;
	}

	public RankedItem2 getFourth() {
		return fourth;
	}

	public void setFourth(RankedItem2 fourth) {
		this.fourth = fourth;
	}

	public RankedItem2 getFifth() {
		return fifth;
	}

	public void setFifth(RankedItem2 fifth) {
		this.fifth = fifth;
	}
	
	public OddsGroup(RankedItem2 first, RankedItem2 second, RankedItem2 third,
			RankedItem2 fourth, RankedItem2 fifth) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
	
}
