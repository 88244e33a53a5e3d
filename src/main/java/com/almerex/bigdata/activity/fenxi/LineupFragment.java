/*
 * Tab fragment that loads the technical statistics for paraId and shows either a message or an
 * expandable list. initData binds the views and marks them ready, and onUserVisible decides
 * whether a request goes out. requestData sends that request tagged Tab_TechCount with id flag.
 * onTabResult parses a "100" response into a TechCount and hands it to showTechCount.
 * showTechCount builds rows off the main thread through TechCountMapper2 and delivers them to
 * LineupDataCallback on the main thread. No-data and timeout codes show a message and mark the tab
 * to reload on its next visible call.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.StatsExpandableAdapter;
import com.almerex.bigdata.model.json.TechCount;
import com.almerex.bigdata.network.ApiUrls;

import java.text.DecimalFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LineupFragment extends FenxiBaseFragment
{
	private static final String Tab_TechCount = "Tab_TechCount";
	private View rootView;
	private TextView contentView;
	ExpandableListView listView;
	String teamA, teamB;
	StatsExpandableAdapter adapter;
	/**
	 * Request id that tags this fragment's requests and filters the results in onTabResult.
	 */
	private int flag = R.id.btnLineup;
	/**
	 * True once initData has found the views. Until then onUserVisible must not touch them.
	 */
	private boolean onVisible = false;
	/**
	 * Set by the first load, so later visible calls refresh in place instead of showing the
	 * loading text again.
	 */
	private boolean hasDisplay = false;
	private boolean needReload = false;

	/**
	 * paraId is the base-class field that createSaveBundle stores, so the value set here survives
	 * state loss.
	 */
	public void setParams(String paraId, String hTeam, String gTeam)
	{
		this.paraId = paraId;
		this.teamA = hTeam;
		this.teamB = gTeam;
	}

	@Override
	protected void onTabResult(String code, String message, String json, int requestTagId, String requestTag, String extra)
	{
		// A result is accepted when its tag does not start with "Tab_" or when its id equals flag.
		// For example, Tab_TechCount with id R.id.btnLineup passes, while a Tab_ result with
		// another id is ignored.
		if (!requestTag.startsWith("Tab_") || flag == requestTagId)
		{
			if (code.equals("100"))
			{
				// The activity header is updated for every accepted "100" response, tab or not.
				if (getActivity()!=null)
					(((Zq_fenxi2) getActivity())).updateHeader(message);
				// Only Tab_ results whose id is 0 or flag are parsed.
				if (requestTag.startsWith("Tab_") && (requestTagId == 0 || flag == requestTagId))
				{

					if (requestTag.equals(Tab_TechCount))
					{

						TechCount o = null;
						// A parse failure leaves o null, and the response is then dropped without
						// any message.
						try
						{
							Gson gson = new Gson();
							o = gson.fromJson(json, new TypeToken<TechCount>()
							{
							}.getType());
						} catch (Exception e)
						{
						}
						if (o != null)
							showTechCount(o);
					}
				}
			} else if (code.equals("NO_DATA"))
			{
				// An empty result replaces the list with the no-data text and sets needReload.
				onNoData(requestTag);
			} else if (code.equals("999"))
			{
				// Code "999" shows the network timeout text and also sets needReload.
				onTimeout(requestTag);
			}
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.lineupfragment_layout, container, false);
		return rootView;

	}

	@Override
	protected void initData()
	{
		contentView = (TextView) rootView.findViewById(R.id.load_msg_view);
		listView = (ExpandableListView) rootView.findViewById(R.id.fenxi_zq_expandableListview);
		// setUserVisibleHint may have arrived before the views existed and returned early, so the
		// visible check is repeated here.
		onVisible = true;
		onUserVisible();
	}

	private void showMessage(String msg)
	{
		contentView.setText(msg);
		contentView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	void setLoading(boolean loading)
	{
		if (loading)
		{
			contentView.setText(getString(R.string.loading));
			contentView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else
		{
			contentView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onUserVisible()
	{
		// visible but views not created yet
		if (userVisible2 == true && onVisible == false)
		{
			return;
		}

		// There are three cases. The first visible display shows the loading text and requests
		// data. A pending reload after no data or a timeout does the same. A tab shown before uses
		// the activity's refresh indicator instead and keeps its list on screen. If initData runs
		// while the tab is hidden and nothing was shown yet, no branch matches.
		if (userVisible2 == true && onVisible == true && hasDisplay == false)
		{
			hasDisplay = true;
			setLoading(true);
			requestData();
		} else if (needReload == true)
		{
			needReload = false;
			setLoading(true);
			requestData();
		} else if (onVisible == true && hasDisplay == true)
		{
			if (getActivity()!=null)
				((Zq_fenxi2) getActivity()).showRefreshLoading();
			requestData();
		}

	}

	public void requestData()
	{
		String url = ApiUrls.techCountUrl(paraId);
		int apiVersion = android.os.Build.VERSION.SDK_INT;
		// Below API 11 executeOnExecutor does not exist. From API 11 on, the thread pool keeps
		// this request from waiting behind serial AsyncTasks.
		if (apiVersion < 11)
		{
			new PlainRequestTask(this, flag, Tab_TechCount, "", url).setCache(cache, 30L, false).execute();
		} else
		{
			new PlainRequestTask(this, flag, Tab_TechCount, "", url).setCache(cache, 30L, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	void onNoData(String tag)
	{
		if (tag.equals(Tab_TechCount))
		{
			// The flag makes the next onUserVisible call reload with the loading text.
			needReload = true;
			showMessage(ResourceUtil.getString(getContext(), R.string.tvNoData));
		}
	}

	private void onTimeout(String tag)
	{
		if (tag.equals(Tab_TechCount))
		{
			needReload = true;
			showMessage(ResourceUtil.getString(getContext(), R.string.tipNetOverTime));
		}
	}


	private void showTechCount(TechCount item)
	{


		DecimalFormat df = new DecimalFormat();
		// "#.#" keeps at most one decimal, so 7.26 formats as "7.3" and 3.0 as "3".
		df.applyPattern("#.#");
		// Observable.just emits one dummy value. The mapping runs on the computation scheduler,
		// and the result is handed to LineupDataCallback on the main thread.
		Observable.just("")
				.subscribeOn(rx.schedulers.Schedulers.computation())
				.map(new TechCountMapper2(this, item, df))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LineupDataCallback(this));

	}

	/**
	 * A value of exactly zero is shown as "-". Any other value goes through the given format.
	 */
	final String formatValue(DecimalFormat df, double value)
	{
		if (value == 0)
			return "-";
		else
			return df.format(value);
	}




}
