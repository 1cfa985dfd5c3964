/*
 * Shows a list of service items as cells of a three-column grid. setItems swaps the list and asks
 * the view to redraw, and getCount then pads the count up to a full row. getView and getItem treat
 * positions past the real list as blank padding cells. Each real cell is filled from its item and
 * gets a click listener only when the item has a link; handleItemClick reports a click and opens a
 * link. Every method but the constructor and getItemId first lets a PatchProxy replacement
 * registered under its own number take the call.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.index.bean.ServiceItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as an empty list so getCount and getView work before setItems is first called.
     */
    private List<ServiceItem> items = new ArrayList();
    private Activity activity;

    public ServiceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<ServiceItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, 26318, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, 26318, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is kept by reference, not copied; notifyDataSetChanged makes the grid call
        // getCount and getView again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26319, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26319, new Class[0], Integer.TYPE)).intValue();
        }
        // For example 7 items give 7 % 3 = 1, so 6 + 3 = 9 cells with two padding cells; 6 items
        // stay 6, and an empty list gives 0 cells.
        int size = this.items.size();
        // Round up to a multiple of three so every grid row is filled.
        return size % 3 == 0 ? size : (size - (size % 3)) + 3;
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 26320, new Class[]{Integer.TYPE}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 26320, new Class[]{Integer.TYPE}, Object.class);
        } else if (position >= this.items.size()) {
            // Padding positions counted by getCount have no item behind them, so they map to null.
            return null;
        } else {
            return this.items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 26321, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 26321, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // convertView is ignored and a new cell is inflated on every call, so no text, listener or
        // visibility carries over from a recycled cell.
        View serviceItem = View.inflate(this.activity, R.layout.wallet__index_activity_service_item, null);
        TextView serviceName = (TextView) serviceItem.findViewById(R.id.wallet_home_service_name);
        TextView serviceDesc = (TextView) serviceItem.findViewById(R.id.wallet_home_service_description);
        ImageView serviceIcon = (ImageView) serviceItem.findViewById(R.id.wallet_home_service_icon);
        ImageView serviceLabel = (ImageView) serviceItem.findViewById(R.id.wallet_home_service_label);
        // Real cells take this branch; padding positions, at or past the list size, fall through
        // to the blank cell below.
        if (this.items == null || position < this.items.size()) {
            if (ListUtils.isEmpty(this.items)) {
                serviceItem.setOnClickListener(null);
                return serviceItem;
            }
            ServiceItem item = this.items.get(position);
            // A default item shows only the placeholder icon, with no name, description or click.
            if (item.isDefaultItem()) {
                serviceIcon.setImageResource(R.drawable.wallet__home_service_icon);
                serviceItem.setOnClickListener(null);
            } else {
                serviceName.setText(item.getName());
                serviceDesc.setText(item.getDesc());
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    ImageLoader.showImageSized(item.getImgUrl(), serviceIcon, R.drawable.wallet__home_service_icon, R.drawable.wallet__home_service_icon);
                }
                // The superscript is loaded as an image into the corner label; with none the label
                // is removed from layout with GONE.
                if (TextUtils.isEmpty(item.getSuperScript())) {
                    serviceLabel.setVisibility(View.GONE);
                } else {
                    serviceLabel.setVisibility(View.VISIBLE);
                    ImageLoader.showImage(item.getSuperScript(), serviceLabel);
                }
                String link = item.getLink();
                // Without a link the cell gets no listener and its name takes a different color
                // from linked cells.
                if (TextUtils.isEmpty(link)) {
                    serviceItem.setOnClickListener(null);
                    serviceName.setTextColor(this.activity.getResources().getColor(R.color.paycommon__black3));
                } else {
                    serviceName.setTextColor(this.activity.getResources().getColor(R.color.paycommon__black1));
                    serviceItem.setOnClickListener(ServiceItemClickListener.create(this, serviceName, position, link));
                }
            }
            return serviceItem;
        }
        // Padding cell that only fills up the last grid row.
        serviceDesc.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps each view's space, so a padding cell keeps the size of a real cell; the
        // name view is left as inflated.
        serviceIcon.setVisibility(View.INVISIBLE);
        serviceLabel.setVisibility(View.INVISIBLE);
        return serviceItem;
    }

    /**
     * Sends a click event only when the name view has text, with the name as its one parameter and
     * the position as a string, then opens link through UrlOpener either way.
     */
    final void handleItemClick(TextView serviceName, int position, String link, View v) {
        if (PatchProxy.isSupport(new Object[]{serviceName, new Integer(position), link, v}, this, patchRedirect, false, 26322, new Class[]{TextView.class, Integer.TYPE, String.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceName, new Integer(position), link, v}, this, patchRedirect, false, 26322, new Class[]{TextView.class, Integer.TYPE, String.class, View.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(serviceName.getText())) {
            StringList params = new StringList();
            params.add(String.valueOf(serviceName.getText()));
            Analytics.report("b_40HiW", "点击宫格数据", params.asItemMap(), Analytics.AnalyticsEventType.CLICK, String.valueOf(position));
        }
        UrlOpener.openUrl(this.activity, link);
    }
}
