package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.CategoryResponse;

/**
 * The last Mine model, kept in the prefs so the tab has something to show before its request
 * returns. Saves are written on a worker thread; cancel drops a save not yet written.
 */
class MineFragment$ModelCache {
    private static final String PREFS = "mine_model_cache";
    private static final String KEY = "model";
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private Future<?> pending;

    private SharedPreferences prefs() {
        return AppApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached model, null when none was saved. */
    public Object loadCache() {
        return CategoryResponse.fromJson2(prefs().getString(KEY, null));
    }

    /** Saves the model (a null model clears the cache), then runs done if given. */
    public synchronized void saveCache(final CategoryResponse model, final Runnable done) {
        pending = writer.submit(new Runnable() {
            @Override
            public void run() {
                if (model == null) {
                    prefs().edit().remove(KEY).commit();
                } else {
                    prefs().edit().putString(KEY, new Gson().toJson(model)).commit();
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
