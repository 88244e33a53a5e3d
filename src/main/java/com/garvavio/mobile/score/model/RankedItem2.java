/*
 * Plain holder for a named, coded entry with a URL, a count, a rank, a priority and an enabled
 * flag. The one-argument constructor sets only enabled, leaving the strings null and the numbers
 * 0. The four-argument constructor sets name, code, url and count, leaving enabled false and rank
 * and priority at 0.
 */
package com.garvavio.mobile.score.model;

public class RankedItem2 {
	int rank;
	int priority;
	String name;
	String code;
	String url;
	int count;
	boolean enabled;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public RankedItem2(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	public RankedItem2(String name, String code, String url, int count) {
		super();
		this.name = name;
		this.code = code;
		this.url = url;
		this.count = count;
	}

}
