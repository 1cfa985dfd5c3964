/*
 * Turns each list position into a row view for an AdapterView by inflating the layout from
 * getLayoutId the first time, wrapping it in a subclass-made ViewHolder stored as the view's tag,
 * and binding the item at that position on every call. getView drives the flow: inflateItem, then
 * createViewHolder, then bindViewHolder. Recycled views skip the first two steps and reuse their
 * tag. Each public method first asks PatchProxy about the static patchRedirect, and when a
 * redirect applies it returns the dispatched result instead of running its own body.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public abstract class ListItemAdapter<T> extends BaseListAdapter<T> {
    public static ChangeQuickRedirect patchRedirect;
    @NonNull
    protected final LayoutInflater inflater = LayoutInflater.from(this.context);

    @LayoutRes
    public abstract int getLayoutId();

    @NonNull
    public abstract ViewHolder<T> createViewHolder(Context context, View view);

    public ListItemAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public View inflateItem(Context context, LayoutInflater inflater, ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{context, inflater, parent, new Integer(position)}, this, patchRedirect, false, 8315, new Class[]{Context.class, LayoutInflater.class, ViewGroup.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, inflater, parent, new Integer(position)}, this, patchRedirect, false, 8315, new Class[]{Context.class, LayoutInflater.class, ViewGroup.class, Integer.TYPE}, View.class);
        }
        // attachToRoot is false, so the parent's layout params are applied but the row is not
        // added to it, because the AdapterView adds the returned view itself.
        return inflater.inflate(getLayoutId(), parent, false);
    }

    public void bindViewHolder(ViewHolder<T> holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 8314, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 8314, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position indexes the superclass items list directly, so it must lie within that
        // list's bounds or get throws.
        ViewHolder.bind(holder, this.items.get(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 8313, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 8313, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder<T> holder;
        if (convertView == null) {
            convertView = inflateItem(this.context, this.inflater, parent, position);
            holder = createViewHolder(this.context, convertView);
            convertView.setTag(holder);
        } else {
            // The tag is set only in the branch above, so a recycled view must have come from this
            // adapter or the cast fails.
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }
}
