/*
 * Abstract activity base that republishes each lifecycle callback as an ActivityEvent on a
 * BehaviorSubject, so transformers from bindToLifecycle or bindUntilEvent can end RxJava
 * subscriptions at the matching event. It also owns a CompositeSubscription created in onCreate
 * and unsubscribed in onDestroy, and fixes the order of screen setup through initComponents.
 * Subclasses that override a lifecycle method must call super, as @CallSuper marks, or the subject
 * misses that event.
 */
package com.almerex.bigdata.activity.common;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import com.garvavio.mobile.score.cache.MemoryCache;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import com.almerex.bigdata.base.MainApplication;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends com.garvavio.mobile.score.common.BaseActivity implements LifecycleProvider<ActivityEvent> {
    /**
     * Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so this is true for debuggable builds; it
     * is evaluated once at class load and needs the MainApplication instance to exist by then.
     */
    protected static final boolean debuggable = ((MainApplication.getInstance().getApplicationInfo().flags & 2) != 0);
    /**
     * Static, so one cache is shared by every subclass instance for the life of the process.
     */
    protected static final MemoryCache<String, String> cache = new MemoryCache<>();
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private CompositeSubscription subscriptions;

    /**
     * Returns the activity's CompositeSubscription: null before onCreate, and already unsubscribed
     * after onDestroy, so a subscription added then is unsubscribed at once.
     */
    public CompositeSubscription isMenuShowing() {
        return this.subscriptions;
    }

    /**
     * Nothing here calls this, so subclasses must; the order is onScrollBottom, initData,
     * initListeners, then initTitle.
     */
    protected void initComponents() {
        onScrollBottom();
        initData();
        initListeners();
        initTitle();
    }

    public void btnGoBack(View v) {
        finish();
    }

    public void scheduleDelayedTask() {
        // After 800 ms, on the main thread, BaseTimerFinishCallback dismisses the loading dialog;
        // this subscription is neither added to subscriptions nor bound to the lifecycle, so
        // onDestroy does not cancel it.
        Observable.timer(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTimerFinishCallback(this));
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event paired with the latest one emitted, e.g. subscribing after
        // RESUME ends at PAUSE; this depends on every callback below pushing its event.
        return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    @Override
    @NonNull
    public Observable<ActivityEvent> lifecycle() {
        return this.lifecycleSubject.asObservable();
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before CREATE is emitted, so observers reacting to
        // CREATE already find a non-null composite.
        this.subscriptions = new CompositeSubscription();
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY is emitted before the composite is unsubscribed, so lifecycle-bound streams end
        // first; the null check covers an instance whose onCreate never reached this class.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    protected abstract void onScrollBottom();

    protected abstract void initData();

    protected abstract void initTitle();

    protected abstract void initListeners();
}
