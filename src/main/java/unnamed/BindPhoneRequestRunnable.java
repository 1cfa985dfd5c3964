/*
 * Defers a call to BindPhoneActivity.runRequest until run() is invoked, carrying the
 * BindPhoneActivity, a plain Activity and the BindPhoneRequest that call needs. of() captures the
 * three references when the runnable is created, and run() passes them on unchanged. The request
 * is held by reference, so runRequest sees whatever state it has at the moment run() executes.
 */
package unnamed;

import android.app.Activity;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable passing the request to BindPhoneActivity.
 * Runnable类。将请求交给 BindPhoneActivity 处理。
 */
public final class BindPhoneRequestRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * All three fields are set once in the constructor and read only by run; nulls are stored as
	 * given.
	 */
	private final BindPhoneActivity phoneActivity;
	private final Activity activity;
	private final BindPhoneRequest request;

	private BindPhoneRequestRunnable(BindPhoneActivity phoneActivity, Activity activity, BindPhoneRequest request) {
		this.phoneActivity = phoneActivity;
		this.activity = activity;
		this.request = request;
	}

	public static Runnable of(BindPhoneActivity phoneActivity, Activity activity, BindPhoneRequest request) {
		if (PatchProxy.isSupport(new Object[]{phoneActivity, activity, request}, null, changeQuickRedirect, true, 30617, new Class[]{BindPhoneActivity.class, Activity.class, BindPhoneRequest.class}, Runnable.class)) {
			return (Runnable) PatchProxy.accessDispatch(new Object[]{phoneActivity, activity, request}, null, changeQuickRedirect, true, 30617, new Class[]{BindPhoneActivity.class, Activity.class, BindPhoneRequest.class}, Runnable.class);
		}
		return new BindPhoneRequestRunnable(phoneActivity, activity, request);
	}

	/**
	 * Each run makes the same runRequest call again, so running this runnable twice issues the
	 * request twice.
	 */
	@Override
	public void run() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30616, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30616, new Class[0], Void.TYPE);
			return;
		}
		BindPhoneActivity.runRequest(phoneActivity, activity, request);
	}
}
