package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sankuai.common.net.Cache;
import com.sankuai.common.net.impl.FileCache;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.Splash;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launch images of the server config: kept in the "splash_list" preference, their pictures in
 * the file cache. A splash is shown only when its window is open and its picture is already
 * cached, so a new picture first shows on the launch after the one that downloaded it.
 */
public class SplashLoader {
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();
    private final Context context;

    public SplashLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The first saved splash whose window is open and whose picture is cached, or null. */
    public Splash getSplash() {
        long now = System.currentTimeMillis();
        for (Splash splash : load()) {
            if (!TextUtils.isEmpty(splash.picUrl) && now >= splash.startTime * 1000L && now <= splash.endTime * 1000L && cache(splash).hasCache()) {
                return splash;
            }
        }
        return null;
    }

    /** Decodes the cached picture at screen size; null when it is missing or broken. */
    public Bitmap loadBitmap(Splash splash) {
        try {
            InputStream stream = cache(splash).get();
            return ImageUtil.decodeSampledStream(stream, AppInfo.sScreenWidth, AppInfo.sScreenHeight, Bitmap.Config.RGB_565);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the saved list (null or empty clears it) and downloads, on a background thread, the
     * pictures that are not cached yet.
     */
    public void update(List<Splash> splashes) {
        if (splashes == null || splashes.isEmpty()) {
            TakeoutPrefs.putString3(context, "splash_list", null);
            return;
        }
        JSONArray array = new JSONArray();
        for (Splash splash : splashes) {
            array.put(splash.toJson());
        }
        TakeoutPrefs.putString3(context, "splash_list", array.toString());
        final List<Splash> toFetch = new ArrayList<>(splashes);
        DOWNLOADS.execute(new Runnable() {
            @Override
            public void run() {
                for (Splash splash : toFetch) {
                    download(splash);
                }
            }
        });
    }

    private void download(Splash splash) {
        if (TextUtils.isEmpty(splash.picUrl)) {
            return;
        }
        Cache cache = cache(splash);
        if (cache.hasCache()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(splash.picUrl).openConnection();
            if (connection.getResponseCode() == 200) {
                try (InputStream body = connection.getInputStream()) {
                    cache.save(body);
                }
            }
        } catch (IOException e) {
            cache.removeCache();
            AppLogger.logThrowable("splash", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private List<Splash> load() {
        List<Splash> splashes = new ArrayList<>();
        String saved = TakeoutPrefs.getString2(context, "splash_list", null);
        if (TextUtils.isEmpty(saved)) {
            return splashes;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                splashes.add(new Splash(array.optJSONObject(i)));
            }
        } catch (JSONException e) {
            AppLogger.logThrowable("splash", e);
        }
        return splashes;
    }

    private Cache cache(Splash splash) {
        return new FileCache(context).setKey(splash.picUrl);
    }
}
