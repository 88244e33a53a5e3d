/*
 * Process-wide event bus: post sends an object to current subscribers, and toObservable streams
 * posted events that are instances of the given class, subclasses included.
 */
package com.almerex.bigdata.util.helper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static volatile RxBus instance;

    private final Subject bus;

    private RxBus(){
        // SerializedSubject lets post be called from several threads; PublishSubject delivers only
        // events posted after subscribing.
        bus = new SerializedSubject(PublishSubject.create());
    }

    public static RxBus getInstance(){
        if(instance == null){
            synchronized (RxBus.class){
                if(instance == null){
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }


    public void post(Object obj) {
        bus.onNext(obj);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }


}
