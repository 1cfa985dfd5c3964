/*
 * Takes an AlertDialogFragment.SimpleTipsWithKnownButton value and has BindPhoneActivity.showTips
 * handle it for the activity bound in of(). of() builds a separate consumer for each activity.
 * call returns nothing, so its whole effect comes from showTips.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer passing the tips dialog to BindPhoneActivity.
 * 将提示对话框交给 BindPhoneActivity 的消费类。
 */
public final class BindPhoneTipsConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Activity passed to showTips; set once by the constructor.
	 */
	private final BindPhoneActivity activity;

	private BindPhoneTipsConsumer(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public static Consumer of(BindPhoneActivity activity) {
		if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31745, new Class[]{BindPhoneActivity.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31745, new Class[]{BindPhoneActivity.class}, Consumer.class);
		}
		return new BindPhoneTipsConsumer(activity);
	}

	/**
	 * An argument of any other type throws ClassCastException before showTips runs; a PatchProxy
	 * redirect skips showTips altogether.
	 */
	@Override
	public void call(Object alertInfo) {
		if (PatchProxy.isSupport(new Object[]{alertInfo}, this, changeQuickRedirect, false, 31744, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{alertInfo}, this, changeQuickRedirect, false, 31744, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		BindPhoneActivity.showTips(activity, (AlertDialogFragment.SimpleTipsWithKnownButton) alertInfo);
	}
}
