/*
 * Pairs a group title with its MatchItem3 rows; the list reference is stored as given.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

/**
 * 首页，赛果与赛程的分组
 */
public class MatchGroup2 {
	
	public List<MatchItem3> matches; // 赛事列表
	public String title; // 组标题
	
	public MatchGroup2(String title, List<MatchItem3> matches) {
		this.title = title;
		this.matches = matches;
	}
}
