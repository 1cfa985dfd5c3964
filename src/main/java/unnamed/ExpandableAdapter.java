/*
 * Group adapter that keeps its expand and collapse state in one ExpandController, built with a
 * DefaultExpandPolicy. A listener installed in the constructor redraws the whole list whenever the
 * controller reports a group data change or an expansion change. The public expand queries and
 * actions simply forward to that controller.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.waimai.ceres.widget.recycler.ExtendedViewHolder;

/**
 * 支持展开/收起功能的adapter
 */
public abstract class ExpandableAdapter<Holder extends ExtendedViewHolder, Group, Child>
        extends BaseGroupAdapter<Holder, Group, Child>
        implements StateProvider {

    /**
     * One controller per adapter, final and never replaced, so getController and getExpandState
     * always return the same object.
     */
    @NonNull
    private final ExpandController controller = new ExpandController((ExpandCallback) new DefaultExpandPolicy());

    public ExpandableAdapter() {
        // Installed at construction so controller changes refresh the list without subclasses
        // wiring anything.
        controller.setListener(new ExpandController.ExpandCallbackAdapter<Group, Child>() {
            @Override
            public void onGroupsDataSetChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onGroupExpandChanged(int position, boolean expanded) {
                // The position is ignored and the full list is refreshed, since expanding a group
                // changes how many rows follow it.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    public ExpandController getController() {
        return controller;
    }

    public void setListener(@Nullable ExpandCallback<Group, Child> listener) {
        // Passes the caller's listener to the same controller setter that received the
        // constructor's refresh listener, so whether that refresh still happens depends on
        // ExpandController.
        getController().setListener(listener);
    }

    @Deprecated
    @Override
    public void setEventListener(ExpandEventListener listener) {
        super.setEventListener(listener);
    }

    public final boolean expandGroup(int position, boolean shouldNotifyCallback) {
        return getController().expandGroup(position, shouldNotifyCallback);
    }

    @NonNull
    @Override
    public ExpandState getExpandState() {
        // The controller itself serves as the adapter's ExpandState.
        return getController();
    }

    public final boolean isExpandable() {
        return getController().isExpandable();
    }

    public final boolean isGroupExpanded(int groupPosition) {
        return getController().isGroupExpanded(groupPosition);
    }
}
