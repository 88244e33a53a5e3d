/*
 * Holds app-wide settings in static fields: broadcast action names, language, push and alert
 * switches, list display options, display mode, content toggles, tab and sort indices, and a
 * server-to-local clock offset in seconds. No code here saves or loads these values, so they last
 * only as long as the process.
 */
package com.braviro.livescorelibrary;

import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.util.Date;

public class AppConfig
{
	public final static int BUILD_CODE = 1501061105; // 构建编号
	public static String ACTION_UPDATE_SCORE = "BroadcastAction_UpdateScore";
	public static String ACTION_UPDATE_SCORE_POP = "BroadcastAction_UpdateScore_pop";
	public static String ACTION_UPDATE_MATCH_DATA = "BroadcastAction_UpdateMatchData";
	public static String ACTION_MATCH_EVENT = "BroadcastAction_MatchEvent"; // 比分/红牌变化事件
	public static String UPDATE_ACTION = "BroadcastAction_MatchUpdate"; // 比赛数据已更新
	public static String ACTION_SCORE_REFRESH = "BroadcastAction_ScoreRefresh"; // 比赛列表已刷新

	/** 语言 */
	public static final int LANGUAGE_CN = 0; // 简体
	public static final int LANGUAGE_BIG = 1; // 繁体
	public static final int LANGUAGE_SB = 2; // 皇冠
	/**
	 * Read through getLanguage and isTraditional; isTraditional is true only for LANGUAGE_BIG.
	 */
	private static int language = LANGUAGE_CN;
	public static boolean needReload = false; // 语言等设置变更后需重新加载列表

	/** 推送开关 */
	public static boolean pushScore = true;
	public static boolean pushRedCard = true;
	public static boolean pushStateChange = true;

	/** 提示方式 (football goal and red-card switches: ScoreSettings *Jq/*Hp) */
	public static boolean basketballNotify = true;
	public static boolean basketballVibrate = true;
	public static boolean basketballSound = true;
	public static int goalSound = 0; // 进球声音选项
	public static int redCardSound = 0; // 红牌声音选项
	public static int homeSound = 0; // 主队声音选项
	public static int guestSound = 0; // 客队声音选项

	/** 列表显示 */
	public static boolean showRq = true; // 让球
	public static boolean showDx = true; // 大小
	public static boolean showOp = false; // 欧赔
	public static boolean showRedCard = true;
	public static boolean showYellowCard = false;
	public static boolean showRank = false;
	public static boolean keepScreenOn = false;
	public static int oddsType = 0;
	public static int oddsCompany = 0;
	public static int scoreDisplay = 0;
	public static int timeZone = 0;
	public static int matchFilter = 0;

	/**
	 * Written by saveVersion; no getter for it is defined here.
	 */
	private static long dataVersion = 0; // 推送数据版本

	/**
	 * Measured in whole seconds, and positive when the server clock is ahead of the phone.
	 */
	private static long serverTimeOffset = 0; // 本地手机时间与服务器时间差
	public static boolean debugMode = false; // 调试模式

	/** 显示模式 */
	public static int MODE_NORMAL = 0; // 普通模式
	public static int MODE_COMPACT = 1; // 精简模式
	public static int MODE_EXTENDED = 2; // 扩展模式
	/**
	 * Compared with MODE_COMPACT by isCompactMode; ResourceHelper picks its strings file from that
	 * result.
	 */
	private static int displayMode = 0; // 显示模式开关，0为普通模式，1为精简模式，2为扩展模式

	/** 内容显示控制开关 */
	public static boolean showScore = true; // 比分
	public static boolean showCorner = false; // 角球
	public static boolean showTimeline = true; // 时间线
	public static boolean showOdds = false; // 赔率
	public static boolean showLineup = true; // 阵容
	public static boolean showStats = true; // 比赛统计
	public static boolean showEvents = false; // 赛事动画
	public static boolean showHighlights = false; // 精彩片段
	public static boolean showHeader = true; // 头部
	public static boolean showFooter = false; // 底部
	public static boolean autoRefresh = false; // 自动刷新
	public static boolean soundEnabled = false; // 声音提示
	public static boolean vibrateEnabled = true; // 震动提示
	public static boolean nightMode = true; // 夜间模式
	public static boolean showLogo = true; // 显示LOGO
	public static boolean showBanner = true; // 显示横幅

	/** 选项卡索引，排序方式索引 */
	public static int tabIndex = 0; // 选项卡索引
	public static int sortOrder = 0; // 排序方式索引

	/**
	 * 设置服务器与本地时差
	 */
	public static void setTimeOffset(long timeOffset)
	{
		// The number is turned into a string and parsed by LiveScoreUtils.toDateFromString; if
		// that gives null, the stored offset stays unchanged.
		Date d = LiveScoreUtils.toDateFromString(timeOffset + "");
		if (d != null)
		{
			Date date = new Date();
			// Each time is cut to whole seconds before subtracting, so millisecond parts do not
			// affect the offset.
			long offset = d.getTime() / 1000 - date.getTime() / 1000;
			// Only the upper bound is checked: 90000 s is rejected, while any negative offset is
			// stored.
			if (offset < 60 * 60 * 24)
			{
				AppConfig.serverTimeOffset = offset;
			}
		}
	}

	/**
	 * 设置服务器时间(毫秒)，保存服务器与本地时差(秒)
	 */
	public static void setServerTime(long serverTime)
	{
		// Example: a server time 90 s ahead of the phone gives an offset of 90, which is stored;
		// 90000 s in either direction fails the Math.abs check and is ignored.
		long offset = serverTime / 1000 - new Date().getTime() / 1000;
		if (Math.abs(offset) < 60 * 60 * 24)
		{
			AppConfig.serverTimeOffset = offset;
		}
	}

	public static void setLanguage(int lang)
	{
		language = lang;
	}

	public static int getLanguage()
	{
		return language;
	}

	public static boolean isTraditional()
	{
		return language == LANGUAGE_BIG;
	}

	public static void saveVersion(long version)
	{
		dataVersion = version;
	}

	/**
	 * 获得服务器与本地时差
	 * 
	 * @return 返回时差
	 */
	public static long getTimeOffset()
	{
		return serverTimeOffset;
	}

	/**
	 * 设置显示模式
	 */
	public static void setDisplayMode(int mode)
	{
		displayMode = mode;
	}

	/**
	 * 获得显示模式
	 * 
	 * @return 返回显示模式
	 */
	public static int getDisplayMode()
	{
		return displayMode;
	}

	/**
	 * 返回显示模式的状态
	 * 
	 * @return 返回精简模式状态
	 */
	public static boolean isCompactMode()
	{
		return displayMode == MODE_COMPACT;
	}

}
