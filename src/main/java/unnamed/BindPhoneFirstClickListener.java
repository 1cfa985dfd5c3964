/*
 * Forwards dialog button clicks to BindPhoneActivity.onFirstDialogClick, together with the
 * BindPhoneActivity captured when the listener was built. The constructor is private, so outside
 * this class instances come only from of(), which builds a fresh listener on each call. onClick
 * passes the dialog and the clicked button value through unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog click listener forwarding the click to BindPhoneActivity.
 * 对话框点击监听器，将点击交给 BindPhoneActivity 处理.
 */
 public final class BindPhoneFirstClickListener implements DialogInterface.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Activity bound at construction and kept for the listener's whole life.
	 */
	private final BindPhoneActivity activity;

	private BindPhoneFirstClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the dispatched result when PatchProxy reports a redirect for this static call,
	 * otherwise a new listener; the activity is stored as given, null included.
	 */
	public static DialogInterface.OnClickListener of(BindPhoneActivity activity) {
		if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31891, new Class[]{BindPhoneActivity.class}, DialogInterface.OnClickListener.class)) {
			return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31891, new Class[]{BindPhoneActivity.class}, DialogInterface.OnClickListener.class);
		}
		return new BindPhoneFirstClickListener(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 31890, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 31890, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		BindPhoneActivity.onFirstDialogClick(activity, dialog, which);
	}
}
