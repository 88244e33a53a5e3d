/*
 * Empty type whose instance a MatchItem can carry as its info.
 */
package com.braviro.livescorelibrary.condition;

public class ConditionTag {
}
