/*
 * Runs API requests on a shared bounded thread pool and collects running totals of data size,
 * connect time and socket time. The single instance is created on first use with that call's
 * Context, which also enables cookies for WebView. execute wraps each api in a CallbackTask and a
 * RequestFuture and hands the future to the pool. Workers report back through the add methods.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpManager implements RequestExecutor {

	Context 				context;
	private PlatformConfig 	config;
	
	// 线程池
	private ThreadPoolExecutor executor;
	private static final ThreadFactory threadFactory = new WorkerThreadFactory();
	
	// 会话统计
	private long totalSocketTime;
	private int  requestCount;
	private long totalDataSize;
	private long totalConnectTime;

	// 单例对象
	private static volatile HttpManager instance = null;
	
	private HttpManager(Context context) {
		
		this.context = context;
		this.config  = PlatformConfig.get("android");
				
		// Ten core threads, at most 11, and a queue of 20; when all of these are full,
		// CallerRunsPolicy runs the task on the calling thread, so execute can block its caller.
		executor = new ThreadPoolExecutor(10, 11, 3, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(20), threadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
		
		try {
			// Lets idle core threads also exit after 3 seconds; any exception is ignored so
			// construction continues.
			executor.allowCoreThreadTimeOut(true);
		} catch (Exception ignore) {}

		// The cookie sync manager is created with the context before the cookie manager is used.
		CookieSyncManager.createInstance(this.context);
		CookieManager.getInstance().setAcceptCookie(true);		
		
	}

    public static final HttpManager getInstance(Context context)  {
    	// The volatile field allows a lock-free fast path once the instance exists.
    	return (instance != null) ? instance : createInstance(context);
    }

    private static final HttpManager createInstance(Context context) {
		synchronized (HttpManager.class) {
			// Checks again under the class lock so only one instance is built; a Context passed in
			// later calls is ignored.
			return (instance != null) ? instance : (instance = new HttpManager(context));			
		}
    }
    
	public final PlatformConfig getConfig(){
		return this.config;
	}

	@Override
	public final Future<HttpResponse2> execute(BaseApi api) {
		if (DebugSwitch.isEnabled(this.context)){
			// Average speed is 1000 * bytes / socket ms, shifted right by 10 to get KB/s; 2048000
			// bytes over 1000 ms gives 2000. Zero divisors yield 0.
			String.format( 
				"HttpManager" + this.hashCode() + ": Active Task = %d, Completed Task = %d, All Task = %d,Avarage Speed = %d KB/S, Connetct Time = %d ms, All data size = %d bytes, All enqueueConnect time = %d ms, All socket time = %d ms, All request times = %d times",
				executor.getActiveCount(),executor.getCompletedTaskCount(),executor.getTaskCount(),this.totalSocketTime  == 0 ? 0 : ((1000 * this.totalDataSize / this.totalSocketTime) >> 10),this.requestCount == 0 ? 0 : this.totalConnectTime / this.requestCount ,this.totalDataSize,this.totalConnectTime,this.totalSocketTime,this.requestCount);
		}
		// api must also implement RequestListener, or the cast throws ClassCastException.
		CallbackTask task = new CallbackTask(this, (RequestListener) api);
		RequestFuture future = new RequestFuture(this, task, task);
		executor.execute(future);
		return future;
	}

	public final void addDataSize(long size){ this.totalDataSize = size + this.totalDataSize; }
	/**
	 * Each connect time counts one request, and requestCount is the divisor for the average
	 * connect time.
	 */
	public final void addConnectTime(long time){ this.totalConnectTime = time + this.totalConnectTime; this.requestCount++; }
	public final void addSocketTime(long time){ this.totalSocketTime = time + this.totalSocketTime; }
	
}
