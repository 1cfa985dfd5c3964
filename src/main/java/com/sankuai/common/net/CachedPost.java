/*
 * Runs a POST through Post and keeps the response body in a Cache, so later calls can be answered
 * without the network. call() asks needRefresh() whether to fetch. If it fetches, it saves the
 * body, converts a second read of the same body and marks the result NET, and on most failures
 * falls back to the stored body as INVALID_CACHE; otherwise the stored body is converted as
 * VALID_CACHE. updateCacheParams() sets the cache key and validity and must run before the cache
 * is read or written; needRefresh() and getLastModified() call it. onSuccess hands mResultStatus
 * to a CachedTaskListener.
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

public class CachedPost<T> extends Post<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback validity in milliseconds (604,800,000 ms = 7 days), used by updateCacheParams while
     * mValidity is still 0.
     */
    protected static final int DEFAULT_VALIDITY = 604800000;
    protected Cache mCache;
    /**
     * When true, needRefresh also fetches if the cache was last written before the time given by
     * Utils.getToday().
     */
    protected boolean mDailyRefresh;
    /**
     * Where the last call() result came from; starts as NONE and is set by call() or
     * getInvalidCache.
     */
    protected CachedResultStatus mResultStatus;

    protected String mCacheKey;
    /**
     * When true, needRefresh always returns true, ignoring expiry and daily refresh.
     */
    protected boolean mManualRefresh = false;
    /**
     * Validity in milliseconds set through setValidity; 0 means DEFAULT_VALIDITY is used.
     */
    protected long mValidity;

    public CachedPost(String url) {
        super(url);
        mDailyRefresh = false;
        mResultStatus = CachedResultStatus.NONE;
        // The key, and the validity given here, are set again by updateCacheParams before the
        // cache is used.
        mCache = new FileCache(sApplication).setValidity(604800000L);
    }

    @Inject
    public CachedPost() {
        mDailyRefresh = false;
        mResultStatus = CachedResultStatus.NONE;
        mCache = new FileCache(sApplication).setValidity(604800000L);
    }

    public CachedPost(String url, String[] params) {
        super(url, params);
        mDailyRefresh = false;
        mResultStatus = CachedResultStatus.NONE;
        mCache = new FileCache(sApplication).setValidity(604800000L);
    }

    /**
     * Falls back to the stored (possibly expired) cache; rethrows the original
     * exception if the cache cannot be converted.
     */
    private T getInvalidCache(Exception exception) throws Exception {
        // When a Robust patch is installed for this method, PatchProxy runs it and its result is
        // returned instead of the code below.
        if (PatchProxy.isSupport(new Object[] {
                exception
        }, this, changeQuickRedirect, false, 0x186a, new Class[] {
                Exception.class
        }, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[] {
                exception
            }, this, changeQuickRedirect, false, 0x186a, new Class[] {
                Exception.class
            }, Object.class);
        }
        InputStream inputstream = mCache.get();
        try {
            mResultStatus = CachedResultStatus.INVALID_CACHE;
            return mConvertor.convert(inputstream);
        } catch (Exception exception2) {
            Ln.d(exception2);
            // The conversion error is only logged; the caller gets the exception that caused the
            // fallback, so a missing or unreadable cache does not hide the fetch error.
            throw exception;
        } finally {
            IOUtils.close(inputstream);
        }
    }

    /**
     * Returns the converted body from the network or from the cache, depending on needRefresh(),
     * which also sets the cache key before the cache is touched.
     */
    public T call() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x1869, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x1869, new Class[0], Object.class);
        }
        if (needRefresh()) {
            HttpResponse httpresponse = null;
            try {
                httpresponse = getResponse();
                // Makes the body readable twice, once to save and once to convert; a
                // non-repeatable entity is first buffered in memory by BufferedHttpEntity.
                httpresponse.setEntity(getRepeatableEntity(httpresponse));
                InputStream inputstream = getInputStream(httpresponse);
                try {
                    // The body is saved before it is converted, so a body that fails to convert is
                    // still stored and read back by getInvalidCache.
                    mCache.save(inputstream);
                } finally {
                    IOUtils.close(inputstream);
                }
                // read the response again for conversion; the entity is repeatable
                InputStream inputstream1 = getInputStream(httpresponse);
                Object result;
                try {
                    result = mConvertor.convert(inputstream1);
                    mResultStatus = CachedResultStatus.NET;
                } finally {
                    IOUtils.close(inputstream1);
                }
                return (T) result;
            } catch (InterruptedException | InterruptedIOException | HttpResponseException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure, such as an I/O or conversion error, is answered from the
                // stored body even if it has expired.
                return getInvalidCache(e);
            } finally {
                // Drains the entity so the connection can go back to the pool; skipped if the
                // request was aborted or if getResponse threw, which leaves httpresponse null.
                if (mRequest != null && !mRequest.isAborted() && httpresponse != null) {
                    httpresponse.getEntity().consumeContent();
                }
            }
        }
        // Reached only when needRefresh() returned false, meaning a stored entry exists and is
        // still valid.
        mResultStatus = CachedResultStatus.VALID_CACHE;
        InputStream inputstream = mCache.get();
        try {
            return mConvertor.convert(inputstream);
        } finally {
            IOUtils.close(inputstream);
        }
    }

    public CachedPost<T> dailyRefresh(boolean flag) {
        mDailyRefresh = flag;
        return this;
    }

    public long getLastModified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x1867, new Class[0], long.class)) {
            return ((Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x1867, new Class[0], long.class)).longValue();
        } else {
            // Sets the key first, so the timestamp belongs to this request's entry.
            updateCacheParams();
            return mCache.getLastModified();
        }
    }

    public HttpEntity getRepeatableEntity(HttpResponse httpresponse) throws IOException {
        if (PatchProxy.isSupport(new Object[] {
                httpresponse
        }, this, changeQuickRedirect, false, 0x186c, new Class[] {
                HttpResponse.class
        }, HttpEntity.class)) {
            return (HttpEntity)PatchProxy.accessDispatch(new Object[] {
                httpresponse
            }, this, changeQuickRedirect, false, 0x186c, new Class[] {
                HttpResponse.class
            }, HttpEntity.class);
        }
        // A repeatable entity is returned as is; only one-shot streams need buffering.
        if (httpresponse.getEntity().isRepeatable()) {
            return httpresponse.getEntity();
        } else {
            return new BufferedHttpEntity(httpresponse.getEntity());
        }
    }

    public CachedPost<T> manualRefresh(boolean flag) {
        mManualRefresh = flag;
        return this;
    }

    /**
     * Example: with manual refresh off and daily refresh off, a stored entry that is not expired
     * gives false; with no entry, or an expired one, it gives true.
     */
    public boolean needRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x1868, new Class[0], boolean.class)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x1868, new Class[0], boolean.class)).booleanValue();
        }
        boolean flag = true;
        updateCacheParams();
        if (!mManualRefresh)
        {
            // With daily refresh on, an entry written before the Utils.getToday() time forces a
            // fetch even if it has not expired.
            if (mDailyRefresh && mCache.getLastModified() < Utils.getToday().getTimeInMillis())
            {
                return flag;
            }
            if (mCache.hasCache() && !mCache.isExpired())
            {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void onException(Exception exception) {
        if (PatchProxy.isSupport(new Object[] {
                exception
        }, this, changeQuickRedirect, false, 0x186f, new Class[] {
                Exception.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                exception
            }, this, changeQuickRedirect, false, 0x186f, new Class[] {
                Exception.class
            }, Void.TYPE);
            return;
        } else {
            Ln.d(exception);
            // A failed call removes the stored entry, so the next call has to fetch again.
            mCache.removeCache();
            super.onException(exception);
            return;
        }
    }

    @Override
    public void onSuccess(T t) throws Exception {
        if (PatchProxy.isSupport(new Object[] {
                t
        }, this, changeQuickRedirect, false, 0x186d, new Class[] {
                Object.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                t
            }, this, changeQuickRedirect, false, 0x186d, new Class[] {
                Object.class
            }, Void.TYPE);
            return;
        }
        // Without a listener, the base class handles the result.
        if (mListener == null) {
            super.onSuccess(t);
            return;
        }
        if (!(mListener instanceof CachedTaskListener)) {
            mListener.onSuccess(t);
            return;
        }
        // A CachedTaskListener gets the result together with its status; if it returns false, the
        // result is delivered again through the plain onSuccess(T).
        if (!((CachedTaskListener)mListener).onSuccess(t, mResultStatus))
        {
            mListener.onSuccess(t);
            return;
        }
    }

    public void removeCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x186e, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x186e, new Class[0], Void.TYPE);
            return;
        } else {
            mCache.removeCache();
            return;
        }
    }

    /**
     * The new cache gets its key and validity on the next updateCacheParams call.
     */
    public CachedPost<T> setCache(Cache cache) {
        mCache = cache;
        return this;
    }

    /**
     * An empty or null key makes updateCacheParams use the URL instead.
     */
    public CachedPost<T> setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    public CachedPost<T> setValidity(long validity, TimeUnit timeUnit) {
        if (PatchProxy.isSupport(new Object[] {
                Long.valueOf(validity), timeUnit
        }, this, changeQuickRedirect, false, 0x1866, new Class[] {
                Long.TYPE, TimeUnit.class
        }, CachedPost.class)) {
            return (CachedPost)PatchProxy.accessDispatch(new Object[] {
                Long.valueOf(validity), timeUnit
            }, this, changeQuickRedirect, false, 0x1866, new Class[] {
                Long.TYPE, TimeUnit.class
            }, CachedPost.class);
        } else {
            // Stored in milliseconds; for example, setValidity(2, TimeUnit.HOURS) stores
            // 7,200,000.
            mValidity = TimeUnit.MILLISECONDS.convert(validity, timeUnit);
            return this;
        }
    }

    public void updateCacheParams() {
        String key;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 0x186b, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 0x186b, new Class[0], Void.TYPE);
            return;
        }
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to mUrl.
        if (TextUtils.isEmpty(mCacheKey)) {
            key = mUrl;
        } else {
            key = mCacheKey;
        }
        // A validity of 0 (never set) becomes DEFAULT_VALIDITY; any other value is used as it is.
        mCache.setKey(key).setValidity(mValidity == 0L ? DEFAULT_VALIDITY : mValidity);
    }
}
