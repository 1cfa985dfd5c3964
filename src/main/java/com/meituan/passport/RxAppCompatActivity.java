package com.meituan.passport;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;

import unnamed.ActivityFunction;
import unnamed.ActivityInput;
import unnamed.ActivityPairStaticFunction;
import unnamed.ListenerSource;
import unnamed.SchedulerProvider;

/**
 * The passport's base screen: its flows run on the main thread while it lives, and the results of
 * the screens it starts come back as a stream.
 */
public class RxAppCompatActivity extends AppCompatActivity {

    private final ListenerSource<Object> destroyed = ListenerSource.newInstance();
    private final ListenerSource<Pair<Integer, Intent>> results = ListenerSource.newInstance();

    /**
     * Binds a flow to this screen: see {@link #transformInput}.
     */
    @SuppressWarnings("unchecked")
    public <T> ActivityInput<T> bind(ActivityInput<T> input) {
        return (ActivityInput<T>) ActivityFunction.create(this).call(input);
    }

    /**
     * The data of each result for the request code; null when the screen was cancelled.
     */
    public ActivityInput<Intent> activityResults(int requestCode) {
        return mapPairForInput(results, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        results.onNext(Pair.create(requestCode, resultCode == RESULT_OK ? data : null));
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(null);
        super.onDestroy();
    }

    /**
     * The flow delivered on the main thread, and ended when the screen is destroyed.
     */
    public static <T> ActivityInput<T> transformInput(RxAppCompatActivity activity, ActivityInput<T> input) {
        return input.observeOn(SchedulerProvider.main()).takeUntil(activity.destroyed);
    }

    /**
     * The data of each result in the results that answers the request code.
     */
    @SuppressWarnings("unchecked")
    public static ActivityInput<Intent> mapPairForInput(ActivityInput<Pair<Integer, Intent>> results, int requestCode) {
        return results.filter(result -> result.first == requestCode).map(ActivityPairStaticFunction.getInstance());
    }

    public static Intent mapPair(Pair<Integer, Intent> result) {
        return result.second;
    }
}
