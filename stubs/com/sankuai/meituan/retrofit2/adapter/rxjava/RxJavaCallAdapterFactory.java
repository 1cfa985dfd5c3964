// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;

import rx.Scheduler;
import unnamed.ObjectObservable;

/**
 * Makes service methods that return the app's streams: each subscription sends the request on the
 * scheduler and emits the body, or an error for a failed call or a non-2xx code.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;

    private RxJavaCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static RxJavaCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        return new RxJavaCallAdapterFactory(scheduler);
    }

    @Override
    public Object adapt(Class<?> returnType, final Call<?> call) {
        if (!ObjectObservable.class.isAssignableFrom(returnType)) {
            return null;
        }
        return ObjectObservable.<Object>create(subscriber -> {
            try {
                Response<?> response = call.execute();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                subscriber.onNext(response.body());
                subscriber.onCompleted();
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }).subscribeOn(scheduler);
    }
}
