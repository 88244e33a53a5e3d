/*
 * Two-state choice between showing every match and only the followed matches.
 */
package com.garvavio.mobile.score.config;

/**
 * Which matches a list shows: all of them, or only the followed ones.
 */
public enum FollowFilter {
    ALL,
    FOLLOWED
}
