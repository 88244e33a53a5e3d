package com.almerex.bigdata.model.json;

import java.util.Date;

/**
 * 
 * 即时欧赔数据 class
 *
 */
public class AnalyOddsDetail {
	
	/**
	 * Kept as the raw string; only ModifyTime is typed as a Date.
	 */
	public String HappenTime;
	//比分
	public String Score;
	//主队赔率
	public String HomeOdds;
	//盘口
	public String PanKou;
	//客队赔率
	public String AwayOdds;
	//是否封盘
	public String IsClosed;
	//更新时间
	public Date ModifyTime;
}
