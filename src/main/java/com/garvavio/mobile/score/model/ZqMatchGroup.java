/*
 * Pairs a group title with its Zq_Match list; the list is stored as given, so later changes by the
 * caller show here.
 */
package com.garvavio.mobile.score.model;

import java.util.List;

/**
 * 赛事分组
 */
public class ZqMatchGroup {
	
	public List<Zq_Match> matches; // 赛事列表
	public String title; // 组标题
	
	public String getTitle() {
		return title;
	}

	public List<Zq_Match> getMatches() {
		return matches;
	}


	public ZqMatchGroup(String title, List<Zq_Match> matches) {
		this.title = title;
		this.matches = matches;
	}
}
