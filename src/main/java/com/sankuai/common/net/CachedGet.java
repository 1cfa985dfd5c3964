/*
 * Serves a GET result from a local cache or the network, and records which one produced it. A call
 * first asks needRefresh, which keys and sizes the cache through updateCacheParams. If no refresh
 * is needed, the cached bytes are converted directly. Otherwise the response body is made
 * re-readable, saved to the cache, then converted. When fetching fails for any other reason than
 * an interrupt or an HTTP status error, the stale copy is used instead. mResultStatus carries the
 * source of the result from call to onSuccess, where a CachedTaskListener receives it.
 */
package com.sankuai.common.net;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.net.impl.FileCache;
import com.sankuai.common.utils.IOUtils;
import com.sankuai.common.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;

import roboguice.util.Ln;

public class CachedGet<T> extends Get<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 7 days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000. The same value appears as a
     * literal in updateCacheParams.
     */
    protected static final int DEFAULT_VALIDITY = 7 * 24 * 60 * 60 * 1000;

    protected Cache mCache;
    protected String mCacheKey;
    protected long mValidity;
    protected boolean mDailyRefresh = false;
    protected boolean mManualRefresh = false;
    /**
     * Stays NONE until call picks a source, and is then passed to a CachedTaskListener in
     * onSuccess.
     */
    protected CachedResultStatus mResultStatus = CachedResultStatus.NONE;

    @Inject
    public CachedGet() {
        super();
        // The cache gets only a validity here; its key is applied later by updateCacheParams, once
        // the URL or custom key is known.
        mCache = new FileCache(sApplication).setValidity(DEFAULT_VALIDITY);
    }

    public CachedGet(String baseUrl, String[] params) {
        super(baseUrl, params);
        mCache = new FileCache(sApplication).setValidity(DEFAULT_VALIDITY);
    }

    public CachedGet(String baseUrl) {
        super(baseUrl);
        mCache = new FileCache(sApplication).setValidity(DEFAULT_VALIDITY);
    }

    public T call() throws Exception {
        // When PatchProxy reports support for this method id, the call goes through it and the
        // caching logic below is skipped; the other methods here use the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6269, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6269, new Class[0], Object.class);
        } else if (!needRefresh()) {
            mResultStatus = CachedResultStatus.VALID_CACHE;
            InputStream inputStream = mCache.get();
            try {
                return mConvertor.convert(inputStream);
            } finally {
                IOUtils.close(inputStream);
            }
        } else {
            HttpResponse response = null;
            try {
                response = getResponse();
                // The body is read twice, once to save and once to convert, so it must be
                // repeatable.
                HttpEntity entity = getRepeatableEntity(response);
                response.setEntity(entity);
                InputStream inputStream = getInputStream(response);
                try {
                    mCache.save(inputStream);
                } finally {
                    IOUtils.close(inputStream);
                }
                InputStream bodyStream = getInputStream(response);
                try {
                    T result = mConvertor.convert(bodyStream);
                    // Set only after conversion succeeds, so a failed parse does not report NET.
                    mResultStatus = CachedResultStatus.NET;
                    return result;
                } finally {
                    IOUtils.close(bodyStream);
                }
            } catch (InterruptedException e) {
                throw e;
            } catch (InterruptedIOException e) {
                throw e;
            } catch (HttpResponseException e) {
                throw e;
            } catch (Exception e) {
                return getInvalidCache(e);
            } finally {
                // Leftover content is consumed only when a response exists and the request was not
                // aborted.
                if (mRequest != null && !mRequest.isAborted() && response != null) {
                    response.getEntity().consumeContent();
                }
            }
        }
    }

    public CachedGet<T> dailyRefresh(boolean on) {
        mDailyRefresh = on;
        return this;
    }

    public long getLastModified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6267, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6267, new Class[0], Long.TYPE)).longValue();
        }
        // The key must be applied first, or the cache would report on whatever key it held before.
        updateCacheParams();
        return mCache.getLastModified();
    }

    public HttpEntity getRepeatableEntity(HttpResponse response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 6272, new Class[]{HttpResponse.class}, HttpEntity.class)) {
            return (HttpEntity) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 6272, new Class[]{HttpResponse.class}, HttpEntity.class);
        } else if (response.getEntity().isRepeatable()) {
            return response.getEntity();
        } else {
            // BufferedHttpEntity reads the whole body into memory, which lets it be streamed
            // again.
            return new BufferedHttpEntity(response.getEntity());
        }
    }

    public CachedGet<T> manualRefresh(boolean on) {
        mManualRefresh = on;
        return this;
    }

    /**
     * Manual refresh always wins. With daily refresh on, a cache written before the start of today
     * forces a refresh. For example, data saved yesterday at 23:00 is refetched today, even though
     * it is well within 7 days. In every other case a refresh happens only when there is no cache
     * or it has expired.
     */
    public boolean needRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6268, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6268, new Class[0], Boolean.TYPE)).booleanValue();
        }
        updateCacheParams();
        if (mManualRefresh) {
            return true;
        }
        if (!mDailyRefresh || mCache.getLastModified() >= Utils.getToday().getTimeInMillis()) {
            return (!mCache.hasCache() || mCache.isExpired()) ? true : false;
        }
        return true;
    }

    @Override
    public void onException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 6275, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 6275, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        Ln.d(e);
        // The cached copy is dropped on failure, so a later call does not serve it.
        mCache.removeCache();
        super.onException(e);
    }

    @Override
    public void onSuccess(T result) throws Exception {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 6273, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 6273, new Class[]{Object.class}, Void.TYPE);
        } else if (mListener == null) {
            super.onSuccess(result);
        } else if (!(mListener instanceof CachedTaskListener)) {
            mListener.onSuccess(result);
        } else if (!((CachedTaskListener) mListener).onSuccess(result, mResultStatus)) {
            mListener.onSuccess(result);
        }
    }

    public void removeCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6274, new Class[0], Void.TYPE);
        } else {
            mCache.removeCache();
        }
    }

    public CachedGet<T> setCache(Cache cache) {
        mCache = cache;
        return this;
    }

    public CachedGet<T> setCacheKey(String key) {
        mCacheKey = key;
        return this;
    }

    public CachedGet<T> setValidity(long time, TimeUnit units) {
        if (PatchProxy.isSupport(new Object[]{new Long(time), units}, this, changeQuickRedirect, false, 6266, new Class[]{Long.TYPE, TimeUnit.class}, CachedGet.class)) {
            return (CachedGet) PatchProxy.accessDispatch(new Object[]{new Long(time), units}, this, changeQuickRedirect, false, 6266, new Class[]{Long.TYPE, TimeUnit.class}, CachedGet.class);
        }
        // Converts to milliseconds, e.g. setValidity(2, TimeUnit.HOURS) stores 7200000.
        mValidity = TimeUnit.MILLISECONDS.convert(time, units);
        return this;
    }

    public void updateCacheParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6271, new Class[0], Void.TYPE);
            return;
        }
        // A null or empty key falls back to the full URL. A validity of 0, which is also the value
        // when setValidity was never called, becomes the 7-day default.
        mCache.setKey(TextUtils.isEmpty(mCacheKey) ? getFullUrl() : mCacheKey).setValidity(mValidity == 0 ? 604800000 : mValidity);
    }

    // Falls back to the stored (expired) cache; rethrows the original error if that fails too.
    private T getInvalidCache(Exception e) throws Exception {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 6270, new Class[]{Exception.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 6270, new Class[]{Exception.class}, Object.class);
        }
        InputStream inputStream = mCache.get();
        try {
            // The status is set before converting, so it reads INVALID_CACHE even if conversion
            // fails and the fetch error is rethrown.
            mResultStatus = CachedResultStatus.INVALID_CACHE;
            return mConvertor.convert(inputStream);
        } catch (Exception cacheException) {
            Ln.d(cacheException);
            throw e;
        } finally {
            IOUtils.close(inputStream);
        }
    }
}
