/*
 * Keeps one process-wide notifier that shows a tips dialog for an error message and passes error,
 * warning, success and notice events to registered ErrorListener objects. getInstance lazily
 * creates the single instance. addListener and removeListener edit its shared listener list, and
 * each notify method walks that list in insertion order, skipping null entries. showDialog keeps a
 * reference to the dialog it last showed and clears it on dismiss, so a new dialog is built only
 * when none is showing or the code is 500. Every public method first asks PatchProxy.isSupport
 * about a redirect on changeRedirect, and when it answers true the call goes to
 * PatchProxy.accessDispatch instead of the method's own body.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ErrorNotifier {
    /**
     * Passed to every PatchProxy check in this class; a method runs its own body only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Stays null until the first addListener, and the notify methods treat null as having no
     * listeners. Duplicates are kept because add does not check contains.
     */
    private List<ErrorListener> listeners;
    private static ErrorNotifier instance;
    /**
     * Dialog last shown by showDialog, or null once that dialog is dismissed; it stops a second
     * dialog from stacking over a visible one.
     */
    private CustomDialog dialog;

    private ErrorNotifier() {
    }

    public static ErrorNotifier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10284, new Class[0], ErrorNotifier.class)) {
            return (ErrorNotifier) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10284, new Class[0], ErrorNotifier.class);
        }
        // Created on the first request, and every later call returns the same object.
        if (instance == null) {
            instance = new ErrorNotifier();
        }
        return instance;
    }

    /**
     * 显示提示框
     *
     * @param context
     * @param errorCode
     * @param errorMsg
     */
    public void showDialog(final Context context, int errorCode, final String errorMsg) {
        if (!PatchProxy.isSupport(new Object[]{context, new Integer(errorCode), errorMsg}, this, changeRedirect, false, 10285, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE)) {
            // A code of 500 builds a new dialog even while one is showing. Any other code builds
            // one only when no dialog is tracked or the tracked one is no longer showing. Example:
            // code 404 while a dialog is up shows nothing, while code 500 shows a second dialog
            // and the field then points at it.
            if (errorCode == 500 || this.dialog == null || !this.dialog.isShowing()) {
                try {
                    this.dialog = new DialogBuilder(context).setTitle(R.string.takeout_dialog_title_tips).setMessage(errorMsg).setPositiveButton(R.string.takeout_confirm, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Clears the field only if it still points at this dialog. This way,
                            // dismissing an older dialog after a 500 replaced it keeps the
                            // reference to the newer one.
                            if (ErrorNotifier.this.dialog == dialogInterface) {
                                ErrorNotifier.this.dialog = null;
                            }
                        }
                    }).show();
                } catch (Exception e) {
                    // Any exception from building or showing is logged under the class's simple
                    // name and swallowed. The assignment never completed, so the dialog field
                    // keeps its previous value.
                    AppLogger.logErrorFormat(getClass().getSimpleName(), e.getMessage(), new Object[0]);
                    LogWriter.write(getClass().getSimpleName(), e.getMessage());
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(errorCode), errorMsg}, this, changeRedirect, false, 10285, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE);
        }
    }

    public void addListener(ErrorListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, 10286, new Class[]{ErrorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, 10286, new Class[]{ErrorListener.class}, Void.TYPE);
            return;
        }
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(listener);
    }

    public void removeListener(ErrorListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeRedirect, false, 10287, new Class[]{ErrorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeRedirect, false, 10287, new Class[]{ErrorListener.class}, Void.TYPE);
        } else if (this.listeners != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    public void notifyError(int errorCode, String errorMsg) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMsg}, this, changeRedirect, false, 10288, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            if (this.listeners != null) {
                // Calls listeners in the order they were added, with the same code and message for
                // each; null entries are skipped.
                for (ErrorListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onError(errorCode, errorMsg);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMsg}, this, changeRedirect, false, 10288, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
    }

    public void notifyWarning(int code, String msg) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(code), msg}, this, changeRedirect, false, 10289, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            if (this.listeners != null) {
                // Same walk over the listener list as notifyError, calling onWarning instead.
                for (ErrorListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onWarning(code, msg);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(code), msg}, this, changeRedirect, false, 10289, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
    }

    public void notifySuccess(JSONObject object) {
        if (!PatchProxy.isSupport(new Object[]{object}, this, changeRedirect, false, 10290, new Class[]{JSONObject.class}, Void.TYPE)) {
            if (this.listeners != null) {
                // Passes the same JSONObject instance to every listener's onSuccess.
                for (ErrorListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onSuccess(object);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{object}, this, changeRedirect, false, 10290, new Class[]{JSONObject.class}, Void.TYPE);
    }

    public void notifyNotice(int code, String notice) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(code), notice}, this, changeRedirect, false, 10291, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            if (this.listeners != null) {
                // Same walk over the listener list as notifyError, calling onNotice instead.
                for (ErrorListener listener : this.listeners) {
                    if (listener != null) {
                        listener.onNotice(code, notice);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(code), notice}, this, changeRedirect, false, 10291, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
    }
}
