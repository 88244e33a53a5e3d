/*
 * Integer status values for a match: 0 is not started, 1 to 5 is a round in play, and 11, 22, 33,
 * 44 and 55 mark that round ended by repeating its digit. The negative values are special
 * outcomes. Match.getState counts SUSPENDED and DELAYED as ongoing along with the rounds, and
 * CANCELLED, TIMED_OUT and both player-out codes as finished.
 */
package com.garvavio.mobile.score.model;

public class StatusCodes {

	public static final int NOT_STARTED = 0;

	public static final int ROUND1_ONGOING = 1;
	public static final int ROUND1_END = 11;

	public static final int ROUND2_ONGOING = 2;
	public static final int ROUND2_END = 22;

	public static final int ROUND3_ONGOING = 3;
	public static final int ROUND3_END = 33;

	public static final int ROUND4_ONGOING = 4;
	public static final int ROUND4_END = 44;

	public static final int ROUND5_ONGOING = 5;
	public static final int ROUND5_END = 55;

	public static final int CANCELLED = -1;
	public static final int SUSPENDED = -2;
	public static final int TIMED_OUT = -3;
	public static final int DELAYED = -4;
	public static final int PLAYER1_OUT = -5;
	public static final int PLAYER2_OUT = -6;
}
