/*
 * A PagerAdapter that keeps page fragments in a FragmentManager under tags built from the
 * container id and item id, attaching and detaching them as pages come and go. Fragments that
 * implement CachedItem are held in a SparseArray by position instead of being added when they are
 * first created. They are added once they become the primary item, or when attachCached is called
 * for their position. Every change goes into one transaction that is opened lazily and then
 * committed and executed in finishUpdate, so calls must sit between startUpdate and finishUpdate,
 * as ViewPager's own calls do.
 */
package com.garvavio.mobile.score.widget;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自訂的 Fragment Pager Adapter, 基本上沿用 FragmentPagerAdapter的設計, 
 * 實作 CachedItem 的 fragments 會先被 cache 下來, 而不會立即加入 FragmentManager
 */
public abstract class CustomFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    /**
     * Marks the fragments which are cached instead of being added to the FragmentManager right away
     */
    public interface CachedItem{};

    /**
     * Owns every fragment that has been added; lookups by tag find only these.
     */
    private final FragmentManager fragmentManager;
    /**
     * Maps each position to a fragment that has been created but not yet added; an entry is
     * removed once it is added or its page is destroyed.
     */
    private final SparseArray<Fragment> cachedFragments;
    
    /**
     * Null between updates; the first change in an update opens it.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * The fragment whose menu and user-visible hint are on, or null before the first
     * setPrimaryItem.
     */
    private Fragment currentPrimary = null;

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
        this.cachedFragments = new SparseArray<Fragment>();
    }

    /**
     * Called only when no fragment with this page's tag is already in the manager.
     */
    public abstract Fragment getItem(int position);

    public void notifyDataChanged(){
    	
    }

    @Override
    public void startUpdate(ViewGroup container) {}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeTag(container.getId(), itemId);
        // A fragment already in the manager is reattached, not created again. A cached fragment is
        // never found here, so after its cache entry is dropped a later call runs getItem again.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            // A cached fragment has no view yet, so isViewFromObject matches it to no view until
            // it is added.
            if (fragment instanceof CachedItem)
            	cachedFragments.put(position, fragment);
            else {
                curTransaction.add(container.getId(), fragment, makeTag(container.getId(), itemId));
            }
        }
        // Pages other than the primary one keep their menu and user-visible hint off.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {        
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        
        // only detach the fragments which are not cached
        String name = makeTag(container.getId(), itemId);
        // A fragment the manager knows is detached, while an unknown one is treated as cached and
        // only dropped from the cache.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // Detaches the object the pager passed in; a fragment the manager does not know is treated
        // as cached and is only dropped from the cache.
        if (fragment != null)
            curTransaction.detach((Fragment)object);            
        else 
        	cachedFragments.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;

        // Add a cached fragment to the fragment manager once it becomes the primary item
        if (fragment != null && cachedFragments.get(position) != null) {
            final long itemId = getItemId(position);

            String name = makeTag(container.getId(), itemId);
            Fragment f = fragmentManager.findFragmentByTag(name);
            // If a fragment already holds this tag, nothing is added and the cache entry is kept.
            if (f == null) {
            	if (curTransaction == null) {
            		curTransaction = fragmentManager.beginTransaction();
            	}
            	
	            // ViewPager calls this before finishUpdate, so the add is committed there.
	            curTransaction.add(container.getId(), fragment, makeTag(container.getId(), itemId));
	            cachedFragments.remove(position);
            }	            
        }
        
        // Example: moving from page 0 to page 1 turns page 0's menu and hint off, then turns page
        // 1's on.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }
    
    //搭配 CustomViewPager, 在移動到page的位移達到 initLazyItemOffset 時執行
    public void attachCached(ViewGroup viewpager, int position){    
        // CustomViewPager calls this between startUpdate and finishUpdate, passing itself, so the
        // pager id matches the container id used by the other methods.
        Fragment cachedFragment = cachedFragments.get(position);
        if (cachedFragment != null){
            final long itemId = getItemId(position);
            
            String name = makeTag(viewpager.getId(), itemId);
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            if (fragment == null){
            	if (curTransaction == null) {
            		curTransaction = fragmentManager.beginTransaction();
            	}
            	curTransaction.add(viewpager.getId(), cachedFragment, makeTag(viewpager.getId(), itemId));
            	cachedFragments.remove(position);
            }
        }
    }
    
    public boolean hasCachedItem(int position){
    	// True only while the fragment at this position is created but not added.
    	return cachedFragments.get(position) != null;
    }
    
    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Committing while allowing state loss lets a commit after the activity's state is
            // saved go through instead of throwing.
            curTransaction.commitAllowingStateLoss();
            // Cleared before executing so the next update opens a new transaction.
            curTransaction = null;
            // Runs the commit at once, so the fragment changes take effect before this method
            // returns.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment whose view has not been created, such as a cached one, matches no view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    public long getItemId(int position) {
        // The item id defaults to the position, so a page's tag depends on where it sits.
        return position;
    }

    // 與 FragmentPagerAdapter 相同的 fragment tag 格式
    private static String makeTag(int viewId, long id) {
        // Example: container id 2131 and item id 3 give "android:switcher:2131:3".
        return "android:switcher:" + viewId + ":" + id;
    }

    public Fragment getCurrentFragment() {
        return currentPrimary;
    }
}
