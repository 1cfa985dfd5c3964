/*
 * Click handler for a service grid cell: create captures the adapter, the cell's name view, its
 * position and its link when getView binds the cell, and onClick hands all four plus the clicked
 * view to ServiceAdapter.handleItemClick. Both create and onClick first let PatchProxy take the
 * call when patchRedirect supports it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ServiceItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The captured values are final, so a cell that getView binds again gets a new listener rather
     * than an updated one.
     */
    private final ServiceAdapter adapter;
    private final TextView nameView;
    private final int position;
    private final String link;

    private ServiceItemClickListener(ServiceAdapter adapter, TextView nameView, int position, String link) {
        this.adapter = adapter;
        this.nameView = nameView;
        this.position = position;
        this.link = link;
    }

    /**
     * Static factory; with the constructor private, this is the only way to build one.
     */
    public static View.OnClickListener create(ServiceAdapter adapter, TextView nameView, int position, String link) {
        if (PatchProxy.isSupport(new Object[]{adapter, nameView, new Integer(position), link}, null, patchRedirect, true, 26335, new Class[]{ServiceAdapter.class, TextView.class, Integer.TYPE, String.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapter, nameView, new Integer(position), link}, null, patchRedirect, true, 26335, new Class[]{ServiceAdapter.class, TextView.class, Integer.TYPE, String.class}, View.OnClickListener.class);
        }
        return new ServiceItemClickListener(adapter, nameView, position, link);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 26334, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26334, new Class[]{View.class}, Void.TYPE);
        } else {
            this.adapter.handleItemClick(this.nameView, this.position, this.link, v);
        }
    }
}
