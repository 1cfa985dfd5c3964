package com.meituan.android.takeout.library.search.ui.search;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.AsyncTaskLoader;

import java.util.concurrent.CountDownLatch;

import rx.functions.Action0;
import rx.functions.Action1;
import unnamed.ActivityInput;
import unnamed.DataResponse;
import unnamed.LocationUtil;

/**
 * Runs a search service call off the main thread and hands back its first answer, or the
 * {@link Throwable} it failed with.
 */
public class StreamLoader extends AsyncTaskLoader<Object> {
    private final ActivityInput<?> call;
    private Object answer;

    public StreamLoader(Context context, ActivityInput<?> call) {
        super(context);
        this.call = call;
    }

    @Override
    protected void onStartLoading() {
        if (answer != null) {
            deliverResult(answer);
        } else {
            forceLoad();
        }
    }

    @Override
    public Object loadInBackground() {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        call.subscribe(new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (result[0] == null) {
                    result[0] = value;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                result[0] = error;
                done.countDown();
            }
        }, new Action0() {
            @Override
            public void call() {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            return e;
        }
        answer = result[0];
        return answer;
    }

    /**
     * The cached location as the search calls take it: {latitude, longitude} times 1e6, truncated,
     * or {0, 0} without a location.
     */
    public static long[] cachedLocationE6() {
        Location location = LocationUtil.getCachedLocation();
        if (location == null) {
            return new long[]{0, 0};
        }
        return new long[]{(long) (location.getLatitude() * 1e6), (long) (location.getLongitude() * 1e6)};
    }

    /** Whether the answer is a successful {@link DataResponse} that carries data. */
    public static boolean hasData(Object answer) {
        return answer instanceof DataResponse && ((DataResponse<?>) answer).isSuccess() && ((DataResponse<?>) answer).data != null;
    }
}
