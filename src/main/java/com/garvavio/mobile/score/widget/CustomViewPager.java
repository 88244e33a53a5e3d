/*
 * A ViewPager that works with CustomFragmentPagerAdapter to add a cached fragment only once a user
 * drag has moved far enough toward it. onPageScrolled compares the scroll offset with
 * initLazyItemOffset and, for the page coming into view, runs startUpdate, attachCached and
 * finishUpdate on the adapter. Scrolls started by setCurrentItem skip this check until they reach
 * their target page.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 滑動位移達到 initLazyItemOffset 的比例時，才把 CustomFragmentPagerAdapter 中 cache 的 fragment 加入的 ViewPager
 */
public class CustomViewPager extends ViewPager {
	
	private CustomFragmentPagerAdapter fragmentAdapter;
	
	private static final float DEFAULT_LAZY_OFFSET = 0.2f;
	private float initLazyItemOffset = DEFAULT_LAZY_OFFSET;
	
	/**
	 * 可用的移動位移是 0 < offset < 1.0
	 * @param offset
	 */
	public void setInitLazyItemOffset(float offset){
		// Out-of-range values are ignored silently; for example, 0 or 1.5 keep the previous
		// offset.
		if (offset <= 0 || offset >= 1.0f){
			return;
		}
		this.initLazyItemOffset = offset;
	}
	
	public CustomViewPager(Context context) {
		super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter leaves this null, which turns lazy attaching off.
		this.fragmentAdapter = (adapter == null || !(adapter instanceof CustomFragmentPagerAdapter)) ? 
				null : (CustomFragmentPagerAdapter)adapter;
	}
	
	private boolean programmaticScroll;
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// The flag is set before calling super so that the scroll callbacks super triggers already
		// see it.
		programmaticScroll = true;
		super.setCurrentItem(item, smoothScroll);
	}
	
	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A programmatic scroll ends once the callback's position equals the current item.
		if (programmaticScroll) {
			//SetCurrentItem() 造成的畫面移動，移動到指定的頁面後恢復一般的行為
			if (getCurrentItem() == position)
				programmaticScroll = false;
		} else if (fragmentAdapter != null) {
			// When the position is the current item, the page to its right is coming in as the
			// offset grows. Example: current 2, offset 0.25 at least 0.2, so a cached page 3 is
			// added.
			if (getCurrentItem() == position) {
				final int rightColumn = position + 1;
				//當觀察未加入的狀態的 column 移動offset大於初始化條件(預設0.2)時
				if (positionOffset >= initLazyItemOffset && fragmentAdapter.hasCachedItem(rightColumn)){
					fragmentAdapter.startUpdate(this);
					fragmentAdapter.attachCached(this, rightColumn);
					fragmentAdapter.finishUpdate(this);
				}
			} else if (getCurrentItem() > position) {
				final int leftColumn = position;
				float countterOffset = 1f - positionOffset;
				//往回滑動時，剩餘的位移大於等於初始化條件(預設0.2)時
				if (countterOffset >= initLazyItemOffset && fragmentAdapter.hasCachedItem(leftColumn)){
					fragmentAdapter.startUpdate(this);
					fragmentAdapter.attachCached(this, leftColumn);
					fragmentAdapter.finishUpdate(this);
				}
			}
		}
    	// Super runs after any attach, so the fragment transaction has already been executed.
    	super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
}
