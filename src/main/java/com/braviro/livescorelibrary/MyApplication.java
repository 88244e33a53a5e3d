/*
 * An Application subclass that stores a static reference to itself in onCreate and serves as a
 * process-wide store. It holds a list of cached match details, a MatchListPresenter, a lazily
 * created PrefStore, a socket client, and callbacks for code/Bundle data. connect configures and
 * opens the shared SocketClient, and subscribe passes a socket to the presenter. The static tag
 * lists are shared across the app.
 */
package com.braviro.livescorelibrary;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braviro.livescorelibrary.callback.IntBundleCallback;
import com.braviro.livescorelibrary.match.MatchDetail;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局缓存数据处理
 */
public class MyApplication extends Application
{

	/**
	 * Set in onCreate, so getInstance returns null before the application object is created.
	 */
	private static MyApplication instance;

	private List<MatchDetail> cachedItems;
	private MatchListPresenter dataManager;
	private SocketClient socketClient;
	private boolean initialized = false;

	private long lastTime = 0;

	/**
	 * A public static mutable list that any class can read or change directly.
	 */
	public static List<String> tags = new ArrayList<String>();

	/** Push tags the push service has confirmed (the app's push receiver adds them). */
	public static List<String> pushTags = new ArrayList<String>();

	private PrefStore cache;

	/**
	 * Created on first request from the application context, and reused after that.
	 */
	public PrefStore getCache()
	{
		if (cache == null)
		{
			cache = new PrefStore(getApplicationContext());
		}
		return cache;
	}

	private IntBundleCallback bundleCallback;

	public void setCallback(IntBundleCallback bundleCallback)
	{
		this.bundleCallback = bundleCallback;
	}

	/**
	 * Without a registered callback, the data is dropped silently.
	 */
	public void dispatchBundle(int code, Bundle data)
	{
		if (bundleCallback != null)
		{
			bundleCallback.onCodeData(code, data);
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();

		// The instance is published before the fields below are set, so a caller reaching
		// getInstance during onCreate may find the presenter still null.
		instance = this;

		// 初始化全局数据变量
		cachedItems = new ArrayList<MatchDetail>();
		dataManager = new MatchListPresenter(getApplicationContext());
	}

	public void addItem(MatchDetail item)
	{
		if (cachedItems != null)
		{
			cachedItems.add(item);
		}
	}

	public MatchListPresenter getDataManager()
	{
		return dataManager != null ? dataManager : null;
	}

	public List<MatchDetail> getItems()
	{
		return cachedItems == null ? null : cachedItems;
	}

	public void clearItems()
	{
		if (cachedItems != null)
		{
			cachedItems.clear();
		}
	}

	/**
	 * 获取全局应用实例
	 */
	public static MyApplication getInstance()
	{
		return instance;
	}

	public static Context getAppContext()
	{
		// Throws NullPointerException if it is called before onCreate has set the instance.
		return getInstance().getApplicationContext();
	}

	/**
	 * 初始化websocket连接
	 */
	public void connect(SocketClient.ConnectionListener listener)
	{
		initClient(listener);
	}

	/**
	 * 初始化websocket连接
	 */
	private void initClient(SocketClient.ConnectionListener listener)
	{
		// Configures the shared SocketClient with host, port, a timeout of 10000, a key read from
		// an asset file and the listener, then connects. Any exception is printed, so connect
		// returns normally even when setup fails.
		try
		{
			socketClient = SocketClient.getInstance(instance);
			socketClient.setHost("203.0.113.10");
			socketClient.setPort("8181");
			socketClient.setTimeout(10000);
			socketClient.readPrivateKey(getResources().getAssets().open("pkcs8_rsa_key.pem"));
			socketClient.setConnectionListener(listener);
			socketClient.connect();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void disconnect()
	{
		if (socketClient != null)
		{
			socketClient.disconnect();
		}
	}

	public boolean isInitialized()
	{
		return initialized;
	}

	public void setLastTime(long timeOffset)
	{
		this.lastTime = timeOffset;
	}

	public long getLastTime()
	{
		return lastTime;
	}

	/**
	 * 广播
	 */
	public void sendAction(String action)
	{
		// The broadcast carries only the action, such as AppConfig.ACTION_UPDATE_SCORE, and no
		// extras.
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	/**
	 * 订阅赛事信息
	 */
	public void subscribe(SocketClient socketClient, MatchListPresenter.ListCallback callback)
	{
		// The socket argument is passed on as given, even if it is null; nothing happens before
		// onCreate has created the presenter.
		if (dataManager != null)
		{
			dataManager.subscribeFootball(socketClient, callback);
		}
	}

	private BundleListener listener;

	/**
	 * This class only stores the listener; callers fetch it with getListener and invoke onBundle
	 * themselves.
	 */
	public interface BundleListener
	{
		public void onBundle(Bundle bundle);
	}

	public void setListener(BundleListener listener)
	{
		this.listener = listener;
	}

	public BundleListener getListener()
	{
		return listener;
	}
}
