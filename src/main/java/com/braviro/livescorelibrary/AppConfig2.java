/*
 * A lazily created process-wide holder bound to a Context. It owns the socket client, the match
 * list presenter, the PrefStore cache and a callback for code/Bundle data. It also keeps two match
 * lists and an id-keyed map used to compare pushed match data with stored details. init creates
 * the cache and presenter if they are missing, connect configures and opens the socket client,
 * subscribe hands a socket to the presenter, and reset clears the stored items. Apart from
 * singleton creation, nothing here is synchronized.
 */
package com.braviro.livescorelibrary;

import android.content.Context;
import android.os.Bundle;

import com.braviro.livescore.update.MatchProto;
import com.braviro.livescorelibrary.callback.IntBundleCallback;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.ui.LiveScoreActivity;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.braviro.livescorelibrary.util.PrefStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置参数
 */
public class AppConfig2
{
	private static AppConfig2 instance;
	private SocketClient socketClient;
	private MatchListPresenter dataManager;
	private PrefStore cache;
	private IntBundleCallback callback;

	private boolean ready = false;

	/**
	 * Defaults to LiveScoreActivity on the first call to getActivityClass.
	 */
	private Class activityClass = null;

	private Context context;

	private long lastTime = 0;

	private boolean liveMode = false;
	private boolean infoBadge = false;
	private boolean inBackground = false;
	private List<MatchDetail> primaryItems;
	private List<MatchDetail> secondaryItems;
	private Map<Integer, MatchDetail> itemsByKey;

	public AppConfig2(Context context)
	{
		this.context = context;
		primaryItems = new ArrayList<MatchDetail>();
		secondaryItems = new ArrayList<MatchDetail>();
		// The map holds one detail per match id, so a later putItem with the same id replaces the
		// earlier one.
		itemsByKey = new HashMap<Integer, MatchDetail>();
	}

	public Context getContext()
	{
		return context;
	}

	public Class getActivityClass()
	{
		if (activityClass == null)
		{
			activityClass = LiveScoreActivity.class;
		}
		return activityClass;
	}

	/**
	 * The first call with a non-null context creates the instance, and later contexts are ignored.
	 * Calls made while no instance exists and with a null context return null.
	 */
	public static AppConfig2 getInstance(Context context)
	{
		if (instance == null)
		{
			// The check is repeated inside the lock so that two threads racing here create only
			// one instance.
			synchronized (AppConfig2.class)
			{
				if (instance == null)
				{
					if (context != null)
					{
						instance = new AppConfig2(context);
					}
				}
			}
		}
		return instance;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public boolean isReady()
	{
		return ready;
	}

	public SocketClient getSocketClient()
	{
		return socketClient != null ? socketClient : null;
	}

	/**
	 * Each call replaces any existing presenter; init calls this only when none exists yet.
	 */
	public MatchListPresenter createDataManager()
	{
		dataManager = new MatchListPresenter(context);
		return dataManager;
	}

	public MatchListPresenter getDataManager()
	{
		return dataManager != null ? dataManager : null;
	}

	public PrefStore createCache()
	{
		cache = new PrefStore(context);
		return cache;
	}

	public PrefStore getCache()
	{
		return cache;
	}

	public void connect(SocketClient.ConnectionListener l)
	{
		initClient(l);
	}

	public void disconnect()
	{
		if (socketClient != null)
		{
			socketClient.disconnect();
		}
	}

	/**
	 * Configures the shared SocketClient with host, port, a timeout of 10000, a key read from an
	 * asset file and the listener, then connects. Any exception, such as a missing asset, is
	 * printed, so connect returns normally even when setup fails.
	 */
	private void initClient(SocketClient.ConnectionListener l)
	{
		try
		{
			socketClient = SocketClient.getInstance(context);
			socketClient.setHost("push.scores.example");
			socketClient.setPort("8181");
			socketClient.setTimeout(10000);
			socketClient.readPrivateKey(context.getResources().getAssets().open("pkcs8_rsa_key.pem"));
			socketClient.setConnectionListener(l);
			socketClient.connect();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 订阅赛事信息
	 */
	public void subscribe(SocketClient socketClient, MatchListPresenter.ListCallback callback)
	{
		if (dataManager != null)
		{
			// A null argument falls back to the client this holder created in connect. Nothing
			// happens before the presenter exists.
			if (socketClient == null)
			{
				dataManager.subscribeFootball(this.socketClient, callback);
			} else
			{
				dataManager.subscribeFootball(socketClient, callback);
			}
		}
	}

	/**
	 * Asks the presenter to unsubscribe the held socket client from football updates; it does
	 * nothing before the presenter exists.
	 */
	public void subscribeDefault()
	{
		if (dataManager != null)
		{
			dataManager.unsubscribeFootball(socketClient);
		}
	}

	public void addPrimaryItem(MatchDetail item)
	{
		if (primaryItems != null)
		{
			primaryItems.add(item);
		}
	}

	public List<MatchDetail> getPrimaryItems()
	{
		return primaryItems == null ? null : primaryItems;
	}

	public void clearPrimaryItems()
	{
		if (primaryItems != null)
		{
			primaryItems.clear();
		}
	}

	public void addSecondaryItem(MatchDetail item)
	{
		if (secondaryItems != null)
		{
			secondaryItems.add(item);
		}
	}

	public List<MatchDetail> getSecondaryItems()
	{
		return secondaryItems == null ? null : secondaryItems;
	}

	public void clearSecondaryItems()
	{
		if (secondaryItems != null)
		{
			secondaryItems.clear();
		}
	}

	public void putItem(int id, MatchDetail item)
	{
		if (itemsByKey != null)
		{
			itemsByKey.put(id, item);
		}
	}

	/**
	 * 比较主数据与实时比分数据的字段是否一致
	 */
	public boolean matchesItem(int id, MatchProto.Match m)
	{
		// Returns true only when a stored detail exists for the id and all eight fields match.
		// Example: a stored time of "20:30" against a push whose start time formats to "20:45"
		// gives false.
		boolean flag = true;
		if (itemsByKey != null)
		{
			MatchDetail item = itemsByKey.get(id);
			if (item == null)
			{
				flag = false;
			} else
			{
				MatchDetail d = itemsByKey.get(id);
				// The pushed start time is reformatted to HH:mm so that it can be compared with
				// the stored time text.
				boolean c1 = d.getMatchTime().equals(LiveScoreUtils.reformatTimestamp(m.getStartTime(), "HH:mm"));
				boolean c2 = d.getFirstLeft() == m.getHomeTeam().getScore();
				boolean c3 = d.getFirstRight() == m.getGuestTeam().getScore();
				boolean c4 = d.getHomeName().equals(m.getHomeTeam().getName());
				boolean c5 = d.getAwayName().equals(m.getGuestTeam().getName());
				boolean c6 = d.getHomeRed() == m.getHomeTeam().getRedCardNumber();
				boolean c7 = d.getAwayRed() == m.getGuestTeam().getRedCardNumber();
				// The detail keeps the state code in its matchId field.
				boolean c8 = d.getMatchId() == m.getStateCode();
				if (!c1 || !c2 || !c3 || !c4 || !c5 || !c6 || !c7 || !c8)
				{
					flag = false;
				}
			}
		}
		return flag;
	}

	public void clearItemsByKey()
	{
		if (itemsByKey != null)
		{
			if (itemsByKey.size() > 0)
			{
				itemsByKey.clear();
			}
		}
	}

	public void setLastTime(long lastTime)
	{
		this.lastTime = lastTime;
	}

	public long getLastTime()
	{
		return lastTime;
	}

	public void setCallback(IntBundleCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Without a registered callback, the data is dropped silently.
	 */
	public void dispatchBundle(int code, Bundle data)
	{
		if (callback != null)
		{
			callback.onCodeData(code, data);
		}
	}

	public List<MatchItem> getOddsList()
	{
		return null;
	}

	/**
	 * 创建数据管理与缓存（已创建则保留）
	 */
	public void init()
	{
		// Existing cache and presenter are kept, so calling init again does not discard their
		// state.
		if (cache == null)
		{
			createCache();
		}
		if (dataManager == null)
		{
			createDataManager();
		}
	}

	/**
	 * 清空已推送和已保存的事件记录
	 */
	public void reset()
	{
		// Clears only the map and the two lists; the presenter, cache and socket remain.
		clearItemsByKey();
		clearPrimaryItems();
		clearSecondaryItems();
	}

	/**
	 * 列表页销毁时解除列表回调
	 */
	public void release()
	{
		// Passing null detaches the list page's callback from the presenter, which lives on in
		// this holder after the page is gone.
		if (dataManager != null)
		{
			dataManager.setCallback(null);
		}
	}

	public void setInfoBadge(boolean infoBadge)
	{
		this.infoBadge = infoBadge;
	}

	public boolean hasInfoBadge()
	{
		return infoBadge;
	}

	public void setInBackground(boolean inBackground)
	{
		this.inBackground = inBackground;
	}

	public boolean isInBackground()
	{
		return inBackground;
	}

	public void setLiveMode(boolean liveMode)
	{
		this.liveMode = liveMode;
	}

	public boolean isLiveMode()
	{
		return liveMode;
	}

}
