/*
 * Process-wide singleton around the NotificationManager. getInstance creates it on first use, and
 * on API 26 and later that also creates the notification channel. After that, show posts the
 * notification and reset cancels it, both under one fixed id.
 */
package com.braviro.livescorelibrary.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.braviro.livescorelibrary.match.MatchDetail;

/**
 * 比赛事件通知：进球、红牌时在状态栏显示一条通知，reset 时收起。
 */
public class NotificationHelper
{
	private static final String CHANNEL_ID = "match_event";
	/**
	 * Because the id is fixed, each show replaces the previous notification instead of adding
	 * another.
	 */
	private static final int NOTIFICATION_ID = 1501061105;
	private static NotificationHelper instance;

	private final Context context;
	private final NotificationManager manager;

	private NotificationHelper(Context context)
	{
		// Using the application context keeps the singleton from holding an activity alive.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
		{
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "比赛事件",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	public static synchronized NotificationHelper getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	/**
	 * 显示比赛事件：标题为联赛与时间，内容为主客队及比分。
	 */
	public void show(MatchDetail e)
	{
		// A red card takes precedence over a goal, and a detail that is neither gets the label 状态.
		String event = e.isRedCard() ? "红牌" : e.isGoal() ? "进球" : "状态";
		String title = e.getLeagueName() + " " + e.getMatchTime() + " " + event;
		String text = e.getHomeName() + " " + e.getFirstLeft() + ":" + e.getFirstRight() + " " + e.getAwayName();
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
		// The icon is 0 when the app declares none, and then the system info icon is used, because
		// a notification needs a small icon.
		int icon = context.getApplicationInfo().icon;
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/**
	 * 收起已显示的比赛事件通知。
	 */
	public void reset()
	{
		manager.cancel(NOTIFICATION_ID);
	}
}
