/*
 * Feeds a list of recommended places into a list view, one row with an icon and a name per item.
 * setPois copies the caller's items into the adapter's own list and refreshes the view. getView
 * reuses rows through a ViewHolder kept in the view tag. Each bind writes a view statistics event
 * and installs a click listener; a click records a trace and a click event, then hands the item's
 * id and name to the callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PoiListAdapter extends BaseAdapter {

    public static ChangeQuickRedirect patchRedirect;

    private Context context;

    private SearchGlobalFragmentDelegate callback;

    /**
     * Owned by the adapter and created in the constructor; setPois copies items into it rather
     * than keeping the caller's list.
     */
    private List<HotWordItem.PoiItem> pois;

    private RecommendPoiView infoProvider;

    public PoiListAdapter(Context context, SearchGlobalFragmentDelegate callback, RecommendPoiView infoProvider) {
        this.context = context;
        this.callback = callback;
        this.infoProvider = infoProvider;
        pois = new ArrayList<>();
    }

    /**
     * A position outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public HotWordItem.PoiItem getPoi(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 27091, new Class[]{Integer.TYPE}, HotWordItem.PoiItem.class)) {
            return (HotWordItem.PoiItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 27091, new Class[]{Integer.TYPE}, HotWordItem.PoiItem.class);
        }
        if (pois == null) {
            return null;
        }
        return pois.get(position);
    }

    /**
     * A null argument is ignored: the old rows stay and no refresh is sent.
     */
    public void setPois(List<HotWordItem.PoiItem> pois) {
        if (!PatchProxy.isSupport(new Object[]{pois}, this, patchRedirect, false, 27089, new Class[]{List.class}, Void.TYPE)) {
            if (pois != null) {
                this.pois.clear();
                this.pois.addAll(pois);
                notifyDataSetChanged();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{pois}, this, patchRedirect, false, 27089, new Class[]{List.class}, Void.TYPE);
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27090, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27090, new Class[0], Integer.TYPE)).intValue();
        }
        return pois != null ? pois.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order and change when setPois reorders items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 27092, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 27092, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered; recycled rows carry their
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_recommend_poi_item, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.poi_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.poi_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HotWordItem.PoiItem item = getPoi(position);
        // The view event is written on every bind, so a row scrolled away and back is reported
        // again.
        if (item != null) {
            // This map is shared by the view event and the click event of the same row.
            final Map<String, Object> labMap = new HashMap<>();
            labMap.put("stid", infoProvider.getStid());
            labMap.put("poi_id", item.id);
            EventInfo eventInfo = new EventInfo();
            eventInfo.val_bid = "b_uM9oE";
            eventInfo.val_lab = labMap;
            eventInfo.index = position + "";
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            Statistics.getChannel().writeEvent(eventInfo);
            String iconUrl = item.picUrl;
            // An empty URL shows the default icon directly; otherwise the URL is built for the
            // target view, passed through the optional result callback, and loaded with the
            // default icon in both drawable slots.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = ImageUrlBuilder.build(context, iconUrl, holder.icon, callback.fromType);
                if (callback.getResultCallback() != null) {
                    iconUrl = callback.getResultCallback().process(iconUrl);
                }
                ImageLoader3.load(context, iconUrl, holder.icon, R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
            } else {
                holder.icon.setImageResource(R.drawable.takeout_meituan_poi_icon);
            }
            holder.content.setText(item.name);
            // The listener is replaced on every bind and captures this position and item, so a
            // recycled row never acts on the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 27123, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 27123, new Class[]{View.class}, Void.TYPE);
                        return;
                    }

                    JSONObject jsonObject = new JSONObject();
                    // If a put fails, the error is ignored and the trace id carries only the keys
                    // already added.
                    try {
                        jsonObject.put("src_entry", callback.getPageName());
                        jsonObject.put("stids", infoProvider.getStid());
                    } catch (Exception e) {
                        //ignore
                    }
                    TraceTagStatistics.getInstance()
                            .startTrace("p_global_search")
                            .setGroup(EventAction.CLICK.getAction())
                            .setPageName("b_guess_search_list")
                            .setSource(String.valueOf(position))
                            .setAction(String.valueOf(item.id))
                            .setType("poi")
                            .setTraceId(jsonObject.toString());

                    EventInfo eventInfo = new EventInfo();
                    eventInfo.val_bid = "b_prJu4";
                    eventInfo.val_lab = labMap;
                    eventInfo.index = position + "";
                    eventInfo.nm = EventName.MGE;
                    eventInfo.event_type = "click";
                    Statistics.getChannel().writeEvent(eventInfo);

                    // The history flag is set before the result click is reported.
                    callback.setHistoryVisible(item.id, true);
                    callback.onResultClick(item.id, item.name, 205);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView content;
        public ImageView icon;

        /**
         * The private constructor still lets the enclosing adapter create holders, since it is a
         * nested class.
         */
        private ViewHolder() {
        }
    }
}
