/*
 * Shows a list of recommended shops on the search page from a HotWordItem, and reports views and
 * clicks to the statistics channel. bindView looks up the container, the list and the change-batch
 * button and creates a PoiListAdapter; setData must come after it. setData fills the LinearLayout
 * with one row per adapter item, hides the whole block when there is no data, and shows the change
 * button only when the item reports more. The first non-empty setData also records an exposure and
 * an stid view event, guarded by firstShow.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendPoiView {

    /**
     * When PatchProxy finds a redirect for a guarded method, the call is dispatched there and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View container, changeButton;
    private LinearLayout listLayout;
    private SearchGlobalFragmentDelegate host;
    private PoiListAdapter adapter;
    /**
     * The last non-empty HotWordItem shown. An empty update leaves it unchanged.
     */
    private HotWordItem recommendData;
    /**
     * Cleared on the first non-empty setData, so the exposure record and the stid view event fire
     * at most once per instance.
     */
    private boolean firstShow = true;

    public RecommendPoiView(Context context, SearchGlobalFragmentDelegate host){
        this.context = context;
        this.host = host;
    }

    public String getStid(){
        // Returns an empty string until data has been set; after that it returns the item's stid
        // as stored.
        if(recommendData == null)
            return "";
        return recommendData.stid;
    }

    public void bindView(View root){
        if(PatchProxy.isSupport(new Object[]{root},this,changeQuickRedirect,false,27040,new Class[]{View.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{root},this,changeQuickRedirect,false,27040,new Class[]{View.class},Void.TYPE);return;}container = root.findViewById(R.id.layout_recommend_poi);
        listLayout = (LinearLayout)root.findViewById(R.id.list_recommend_poi);
        changeButton = root.findViewById(R.id.btn_change_batch);
        // A tap logs a click event, starts a trace whose id is a JSON object holding the host's
        // page name, and then asks the host to show history.
        changeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,27032,new Class[]{View.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,27032,new Class[]{View.class},Void.TYPE);return;}EventInfo eventInfo = new EventInfo();
                eventInfo.val_bid = "b_rFeJZ";
                eventInfo.nm = EventName.MGE;
                eventInfo.event_type = "click";
                Statistics.getChannel().writeEvent(eventInfo);

                JSONObject jsonObject = new JSONObject();
                // If put fails, the exception is swallowed and the trace id becomes an empty JSON
                // object.
                try{
                    jsonObject.put("src_entry", host.getPageName());
                }catch (Exception e){}
                TraceTagStatistics.getInstance().startTrace("p_global_search")
                        .setGroup(EventAction.CLICK.getAction())
                        .setPageName("b_guess_search")
                        .setUrl("p_global_search")
                        .setTraceId(jsonObject.toString());

                host.showHistory();
            }
        });
        // The adapter receives this view as well as the host.
        adapter = new PoiListAdapter(context, host, this);
    }

    public void setData(HotWordItem hotWordItem){
        // A null item or an empty poi list hides the container and keeps the previous
        // recommendData.
        if(PatchProxy.isSupport(new Object[]{hotWordItem},this,changeQuickRedirect,false,27041,new Class[]{HotWordItem.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{hotWordItem},this,changeQuickRedirect,false,27041,new Class[]{HotWordItem.class},Void.TYPE);return;}if(hotWordItem != null && !ListUtils.isEmpty(hotWordItem.pois)){
            if(firstShow){
                // srcEntry is set before the exposure is recorded, so the recorded item carries
                // the entry page name.
                hotWordItem.srcEntry = host.getPageName();
                ExposeManager.getInstance().recordEvent("p_global_search-b_guess_search_list", hotWordItem, -1, ServerClock.now());
                firstShow = false;

                EventInfo eventInfo = new EventInfo();
                eventInfo.val_bid = "b_2GoOe";
                eventInfo.event_type = "view";
                eventInfo.nm = EventName.MGE;
                Map<String, Object> map = new HashMap<>();
                map.put("stid", hotWordItem.stid);
                eventInfo.val_lab = map;
                Statistics.getChannel().writeEvent(eventInfo);
            }
            recommendData = hotWordItem;
            adapter.setPois(recommendData.pois);
            container.setVisibility(View.VISIBLE);
            // Old rows are removed before new ones are added. Each getView call gets null as
            // convertView, so no earlier row is offered for reuse.
            listLayout.removeAllViews();
            for(int i = 0; i < adapter.getCount(); i++){
                listLayout.addView(adapter.getView(i, null, listLayout));
            }
            // This button view event is written on every setData that reports more data, not only
            // the first one.
            if(recommendData.hasMore()){
                changeButton.setVisibility(View.VISIBLE);
                EventInfo eventInfo = new EventInfo();
                eventInfo.val_bid = "b_QhgML";
                eventInfo.nm = EventName.MGE;
                eventInfo.event_type = "view";
                Statistics.getChannel().writeEvent(eventInfo);
            }else {
                changeButton.setVisibility(View.GONE);
            }
        }else {
            container.setVisibility(View.GONE);
        }
    }

}
