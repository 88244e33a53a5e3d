/*
 * Base fragment for the analysis tabs. It keeps a paraId string across state loss and routes
 * request results from the hosting Zq_fenxi2 activity to subclasses. The id is written into a
 * nested "bundle" inside the fragment's arguments on onSaveInstanceState and onDestroyView, and
 * read back in onActivityCreated when saved state exists. Results arrive through ResultCallback
 * and go to the activity first. They reach onTabResult only when the activity does not report them
 * as consumed.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.annotations.ResultCallback;
import com.almerex.bigdata.activity.BaseFragment;
import com.almerex.bigdata.mvp.GuessBetStyler;

public class FenxiBaseFragment extends BaseFragment implements ResultCallback
{
	protected Context context;
	protected GuessBetStyler cache;
	protected String paraId;
	protected boolean userVisible2 = false;
	protected boolean stateSaved = false;

	/**
	 * The arguments Bundle is created here, before the fragment is attached, so saveState can
	 * write into getArguments() later.
	 */
	public FenxiBaseFragment()
	{
		setArguments(new Bundle());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// Becoming visible records the flag and calls onUserVisible, where subclasses decide
		// whether to load. Becoming hidden only clears the flag.
		if (isVisibleToUser == true)
		{
			userVisible2 = true;
			onUserVisible();
		} else
			userVisible2 = false;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.context = context;

	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		cache = new GuessBetStyler();
		// paraId is restored only when saved state exists. On a first creation it keeps whatever
		// value was already set, for example by LineupFragment.setParams.
		if (savedInstanceState != null)
		{
			Bundle args = getArguments();
			if (args != null)
			{
				// If the arguments hold no nested bundle, paraId ends up as an empty string rather
				// than keeping its old value.
				paraId = "";
				Bundle bundle = args.getBundle("bundle");
				if (bundle != null)
				{
					paraId = bundle.getString("para_id");
					
				}
			}

		}
		super.onActivityCreated(savedInstanceState);
		
	}

	public void onPageShown()
	{
	}


	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		saveState();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		saveState();
	}

	public void saveState()
	{
		// A subclass may override createSaveBundle to return null, and then nothing is written.
		Bundle bundle = createSaveBundle();
		if (bundle != null)
			getArguments().putBundle("bundle", bundle);
	}

	public Bundle createSaveBundle()
	{
		Bundle bundle = new Bundle();
		bundle.putString("para_id", paraId);
		return bundle;
	}

	/**
	 * Delegates to createView, which subclasses use to inflate their layout. Whatever it returns
	 * becomes this fragment's view.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = createView(inflater, container, savedInstanceState);


		return view;
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
	}


	public void sendEvent(String category, String action){
		// The event goes to the log under its category.
		com.garvavio.mobile.score.common.LogUtil.log(category, action);
	}

	@Override
	public void onRequestResult(String code, String message, String json, int requestTagId, String requestTag, String extra)
	{
		// When no activity is attached, the result is dropped and onTabResult is not called.
		if (getActivity()!=null)
		{
			((Zq_fenxi2) getActivity()).onRequestResult(code, message, json, requestTagId, requestTag, extra);
			// the activity may consume the response itself
			if (!((Zq_fenxi2) getActivity()).consumeResponseFlag())
				onTabResult(code, message, json, requestTagId, requestTag, extra);
		}


	}

	protected void onTabResult(String code, String message, String json, int requestTagId, String requestTag, String extra)
	{

	}
}
