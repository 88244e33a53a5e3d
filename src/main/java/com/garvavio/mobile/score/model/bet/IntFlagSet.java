/*
 * Pairs an int level with an enabled flag, and the only constructor sets both.
 */
package com.garvavio.mobile.score.model.bet;

public class IntFlagSet {
	public IntFlagSet(int level, boolean enabled) {
		this.level = level;
		this.enabled = enabled;
	}
	public int level = 5;
	public boolean enabled = false;
}
