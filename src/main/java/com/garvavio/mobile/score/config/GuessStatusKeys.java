/*
 * Defines eight string keys in two parallel sets, UserDone_ and UserGuess_, each with Default,
 * Going, Basket and Jc variants, giving every variant one key in each set.
 */
package com.garvavio.mobile.score.config;

public class GuessStatusKeys {
	
	public static final String USER_DONE_DEFAULT="UserDone_Default";
	public static final String USER_DONE_GOING="UserDone_Going";
	public static final String USER_DONE_BASKET="UserDone_Basket";
	public static final String USER_DONE_JC="UserDone_Jc";

	
	public static final String USER_GUESS_DEFAULT="UserGuess_Default";
	public static final String USER_GUESS_GOING="UserGuess_Going";
	public static final String USER_GUESS_BASKET="UserGuess_Basket";
	public static final String USER_GUESS_JC="UserGuess_Jc";



}
