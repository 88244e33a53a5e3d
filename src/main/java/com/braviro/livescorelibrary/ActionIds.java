/*
 * Plain int constants numbered 1 to 9, one for each destination screen. The number alone
 * identifies the screen, so each value must stay distinct and keep its meaning.
 */
package com.braviro.livescorelibrary;

/**
 * 页面跳转动作编号，经 AppConfig2.dispatchBundle 交给宿主应用的 IntBundleCallback 处理。
 */
public class ActionIds
{
	public static final int LIVE_SCORE = 1; // 比赛详情(分析)
	public static final int YAPEI = 2; // 亚赔走势
	public static final int DAXIAO = 3; // 大小走势
	public static final int CORNER = 4; // 角球
	public static final int FINAL_SCORE = 5; // 赛果
	public static final int WEEKLY_SCHEDULE = 6; // 赛程
	public static final int REPOSITORY = 7; // 资料库
	public static final int SETTINGS = 8; // 设置
	public static final int BACK_VIEW = 9; // 返回页
}
