/*
 * Shows a list of SSO accounts as checkable rows. setAccounts stores a copy of the given list, or
 * an empty list for null, and refreshes the views; getCount, getItem and getView then read that
 * copy by position. setAccounts, getCount, getItem and getView each first ask PatchProxy whether
 * to hand the call off instead of running their own body.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.meituan.passport.R;
import com.meituan.passport.sso.SSOInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SsoAccountAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until setAccounts runs; after that it holds the adapter's own copy, so later edits to
     * the caller's list don't show here.
     */
    private List<SSOInfo> accounts;
    private Context context;

    public SsoAccountAdapter(final Context context) {
        this.context = context;
    }

    /**
     * Returns the internal list itself, so edits made through it change what getCount and getView
     * report without notifyDataSetChanged being called.
     */
    public List<SSOInfo> getAccounts() {
        return this.accounts;
    }

    public void setAccounts(final List<SSOInfo> accounts) {
        // When isSupport reports a redirect, accessDispatch runs in place of the body and its
        // result is used.
        if (PatchProxy.isSupport(new Object[]{accounts}, this, patchRedirect, false, 31867, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{accounts}, this, patchRedirect, false, 31867, new Class[]{List.class}, void.class);
            return;
        }
        // Null input becomes an empty list, so getCount then returns 0.
        if (accounts != null) {
            this.accounts = new ArrayList(accounts);
        } else {
            this.accounts = new ArrayList();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 31864, new Class[0], int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 31864, new Class[0], int.class)).intValue();
        }
        // Needs setAccounts to have run first, because accounts starts out null.
        return this.accounts.size();
    }

    @Override
    public Object getItem(final int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, patchRedirect, false, 31865, new Class[]{int.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, patchRedirect, false, 31865, new Class[]{int.class}, Object.class);
        }
        return this.accounts.get(pos);
    }

    @Override
    public long getItemId(final int pos) {
        // The position serves as the id, so an id names a different account after the list is
        // replaced.
        return pos;
    }

    @Override
    public View getView(final int pos, View v, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), v, parent}, this, patchRedirect, false, 31866, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(pos), v, parent}, this, patchRedirect, false, 31866, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        }
        // A recycled row is reused as is; a new one is inflated without attaching it, leaving that
        // to the parent list.
        if (v == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.passport_dialog_sso, parent, false);
        }
        final String accountName = this.accounts.get(pos).getSSOUserName();
        final String appName = this.accounts.get(pos).appName;
        // Text is filled only when both names are non-empty, and cleared otherwise. The format
        // string receives appName first, then accountName.
        final CheckedTextView view = (CheckedTextView) v.findViewById(R.id.sso_text);
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(appName)) {
            view.setText((CharSequence) this.context.getResources().getString(R.string.passport_sso_account, this.accounts.get(pos).appName, accountName));
        } else {
            view.setText("");
        }
        return v;
    }
}
