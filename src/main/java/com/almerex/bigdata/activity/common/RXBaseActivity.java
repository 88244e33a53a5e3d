package com.almerex.bigdata.activity.common;

import android.os.Bundle;
import android.support.a.h;
import android.support.a.y;
import android.view.View;

import com.garvavio.mobile.score.cache.MemoryCache;
import com.e.a.j;
import com.e.a.m;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.base.MainApplication;

import java.util.concurrent.TimeUnit;

import rx.bh;

public abstract class RXBaseActivity extends AppBaseActivity implements com.e.a.b_2 {
    public static final boolean DEBUGGABLE = (((MainApplication.getInstance().getApplicationInfo().flags & 2) != 0));
    public static final MemoryCache<String, String> cache = new MemoryCache<>();

    private final rx.j.c_2<com.e.a.a_2> lifecycleSubject = rx.j.c_2.a();
    private rx.k.c_2 subscriptions;

    public rx.k.c_2 getSubscriptions() {
        return this.subscriptions;
    }

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initViews();

    protected void initComponents() {
        initViews();
        initData();
        initListeners();
        initTitle();
    }

    public void btnGoBack(View v) {
        finish();
    }

    public void scheduleDelayedTask() {
        bh.timer(800, TimeUnit.MILLISECONDS).observeOn(rx.a.b.a_2.a()).subscribe(new RXTimerFinishCallback(this));
    }

    @Override
    @y
    public <T> j<T> d() {
        return m.a(this.lifecycleSubject);
    }

    @Override
    @y
    public <T> j<T> a(@y com.e.a.a_2 event) {
        return m.a((bh) this.lifecycleSubject, (Object) event);
    }

    @Override
    @y
    public bh<com.e.a.a_2> c() {
        return this.lifecycleSubject.asObservable();
    }

    @Override
    @h
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.subscriptions = new rx.k.c_2();
        this.lifecycleSubject.onNext(com.e.a.a_2.CREATE);
    }

    @Override
    @h
    protected void onDestroy() {
        super.onDestroy();
        this.lifecycleSubject.onNext(com.e.a.a_2.DESTROY);
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
    }

    @Override
    @h
    protected void onPause() {
        super.onPause();
        this.lifecycleSubject.onNext(com.e.a.a_2.PAUSE);
    }

    @Override
    @h
    protected void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(com.e.a.a_2.RESUME);
    }

    @Override
    @h
    protected void onStop() {
        super.onStop();
        this.lifecycleSubject.onNext(com.e.a.a_2.STOP);
    }

    @Override
    @h
    protected void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(com.e.a.a_2.START);
    }
}
