/*
 * Wraps a FilterBarViewController for the global search page and turns the user's filter picks
 * into plain values that a search request can read. bindView must run first. It looks up the
 * inline and floating bar layouts, takes FilterData from ServiceHub, builds the controller with a
 * callback and calls init. When filters are selected, the callback stores the poi id, a
 * comma-joined keyword string and a JSON array of slider ranges, sets hasSelection, and asks the
 * host to restart the search. The getters expose those stored values, reset clears them and
 * redraws the bar, and the apply methods push outside state into the controller.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.filterbar.implement.view.controller.FilterBarViewController;
import com.meituan.android.takeout.library.search.filterbar.implement.view.model.SliderSelectData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterBarManager {

    /**
     * PatchProxy reads this on every guarded method. When a redirect for the method exists, the
     * call goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comma-joined keywords from the last selection. Before any selection or reset it is null, and
     * reset sets it to an empty string.
     */
    private String keywords;
    private long poiId;
    /**
     * JSON array text of slider ranges, or an empty string when no range produced a non-empty
     * object.
     */
    private String filterJson;
    /**
     * Set by every selection callback and cleared only by reset.
     */
    private boolean hasSelection;
    /**
     * Created in bindView. applyRange, applyData and applyKeyword use it without a null check, so
     * they need bindView first. reset, refresh and setPageInfo do nothing to it while it is null.
     */
    private FilterBarViewController filterBarController;
    private RelativeLayout filterBarLayout;
    private RelativeLayout floatFilterBarLayout;
    private Context context;
    private SearchGlobalFragmentDelegate host;
    private FilterData filterData;
    private FragmentManager fragmentManager;

    public FilterBarManager(Context context, SearchGlobalFragmentDelegate host, FragmentManager fragmentManager){
        this.context = context;
        this.host = host;
        this.fragmentManager = fragmentManager;
    }

    public void reset(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,27083,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,27083,new Class[0],Void.TYPE);
            return;
        }keywords = "";
        filterJson = "";
        poiId = 0;
        hasSelection = false;
        // With a controller, its selection and state are dropped, and refresh then reloads data
        // and redraws the views.
        if(filterBarController != null){
            filterBarController.resetSelection();
            filterBarController.resetState();
            refresh();
        }
    }

    public void applyRange(long minPrice,long maxPrice,int openNow){
        if(PatchProxy.isSupport(new Object[]{new Long(minPrice)
                ,new Long(maxPrice),new Integer(openNow)},this,changeQuickRedirect,false,27086,new Class[]{Long.TYPE
                ,Long.TYPE,Integer.TYPE},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{new Long(minPrice)
                ,new Long(maxPrice),new Integer(openNow)},this,changeQuickRedirect,false,27086,new Class[]{Long.TYPE
                ,Long.TYPE,Integer.TYPE},Void.TYPE);
            // The price bounds and the openNow flag are passed through unchanged; min is not
            // checked against max here.
            return;}filterBarController.applyRange(minPrice,maxPrice,openNow);
    }

    public void bindView(View root){
        if(PatchProxy.isSupport(new Object[]{root},this,changeQuickRedirect,false,27081,new Class[]{View.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{root},this,changeQuickRedirect,false,27081,new Class[]{View.class},Void.TYPE);
            return;
        }filterBarLayout = (RelativeLayout)root.findViewById(R.id.layout_filter_bar);
        floatFilterBarLayout = (RelativeLayout)root.findViewById(R.id.layout_float_filter_bar);

        filterData = ServiceHub.getInstance().getFilterData();

        // In the callback, opened and count-changed events are ignored; only selection and
        // panel-state changes reach the host.
        filterBarController = new FilterBarViewController(context, filterData, 2, fragmentManager,
                floatFilterBarLayout, filterBarLayout, new FilterBarViewController.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFilterOpened() {
            }

            @Override
            public void onFilterCountChanged(int howMany) {
            }

            @Override
            public void onFilterSelected(Long poiId, Set<String> keywords, Map<String, FilterValue> values) {
                if(PatchProxy.isSupport(new Object[]{poiId,keywords,values},this,changeQuickRedirect,false,27046,new Class[]{Long.class
                        ,Set.class,Map.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{poiId,keywords,values},this,changeQuickRedirect,false,27046,new Class[]{Long.class
                        ,Set.class,Map.class},Void.TYPE);return;}hasSelection = true;
                // The boxed Long is unboxed into the long field, so a null id would throw
                // NullPointerException at this assignment.
                FilterBarManager.this.poiId = poiId;
                // A null keyword set leaves the previous keywords string as it was; a non-null set
                // rebuilds it in the Set's iteration order.
                if(keywords != null){
                    FilterBarManager.this.keywords = "";
                    for (String keyword : keywords) {
                        // A comma is added only once the string is non-empty, so a leading empty
                        // keyword adds no separator. For example, "", "x", "y" in that order gives
                        // "x,y".
                        if(!TextUtils.isEmpty(FilterBarManager.this.keywords))
                            FilterBarManager.this.keywords += ",";
                        FilterBarManager.this.keywords += keyword;
                    }
                }
                // Unlike keywords, filterJson is cleared on every selection, so a null value map
                // always ends with an empty string.
                filterJson = "";
                if (values != null) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject;
                    for(Map.Entry<String, FilterValue> entry: values.entrySet()){
                        // Entries with an empty code or a null value are skipped. Each kept entry
                        // becomes a SliderSelectData, and its JSON is added only when it has at
                        // least one field.
                        if(entry != null && !TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null){
                            SliderSelectData sliderSelectData = new SliderSelectData();
                            sliderSelectData.code = entry.getKey();
                            sliderSelectData.sliderSelectMin = entry.getValue().min;
                            sliderSelectData.sliderSelectMax = entry.getValue().max;
                            jsonObject = sliderSelectData.toJsonObject();
                            if(jsonObject.length() > 0)
                                jsonArray.put(jsonObject);
                        }
                    }
                    // With no usable ranges, filterJson stays an empty string rather than an empty
                    // array text.
                    if (jsonArray.length() > 0)
                        filterJson = jsonArray.toString();
                }
                // The restart is requested last, after poiId, keywords and filterJson have all
                // been updated.
                host.restartSearch();
            }

            // Every panel state change asks the host to hide the keyboard, whatever the state
            // value is.
            @Override
            public void onPanelStateChanged(int state){
                if(PatchProxy.isSupport(new Object[]{new Integer(state)},this,changeQuickRedirect,false,27047,new Class[]{Integer.TYPE},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{new Integer(state)},this,changeQuickRedirect,false,27047,new Class[]{Integer.TYPE},Void.TYPE);return;}host.hideKeyboard();
            }
        });
        filterBarController.setPageCid("p_global_search");
        filterBarController.init();
    }

    public void applyData(FilterParams filterParams){
        if(PatchProxy.isSupport(new Object[]{filterParams},this,changeQuickRedirect,false,27085,new Class[]{FilterParams.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{filterParams},this,changeQuickRedirect,false,27085,new Class[]{FilterParams.class},Void.TYPE);
            return;}filterBarController.applyData(filterParams);
    }

    public void applyKeyword(String keyword){
        if(PatchProxy.isSupport(new Object[]{keyword},this,changeQuickRedirect,false,27084,new Class[]{String.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{keyword},this,changeQuickRedirect,false,27084,new Class[]{String.class},Void.TYPE);
            return;}filterBarController.applyKeyword(keyword);
    }

    public void setVisible(boolean visible){
        if(PatchProxy.isSupport(new Object[]{new Byte(visible?(byte)1:(byte)0)},this,changeQuickRedirect,false,27087,new Class[]{boolean
                .class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{new Byte(visible?(byte)1:(byte)0)},this,changeQuickRedirect,false,27087,new Class[]{boolean
                .class},Void.TYPE);
            return;}
        // GONE is used instead of INVISIBLE, so hidden bars take no layout space. Both layouts
        // must already have been bound.
        if(visible){
            filterBarLayout.setVisibility(View.VISIBLE);
            floatFilterBarLayout.setVisibility(View.VISIBLE);
        }else {
            filterBarLayout.setVisibility(View.GONE);
            floatFilterBarLayout.setVisibility(View.GONE);
        }
    }

    public String getKeywords(){
        return keywords;
    }

    public String getFilterJson(){
        return filterJson;
    }

    public int getPoiId(){
        // A plain cast narrows the stored long to int, so ids beyond the int range wrap around.
        return (int)poiId;
    }

    public boolean isFilterChanged(){
        // True after any selection callback, even one with no keywords or ranges, until reset
        // runs.
        return hasSelection;
    }

    public void refresh(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,27088,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,27088,new Class[0],Void.TYPE);
            return;
        }if(filterBarController != null){
            filterBarController.refreshData();
            filterBarController.refreshViews();
        }
    }


    /** The page the search was opened from; the shop category becomes the bar's category. */
    public void setPageInfo(int pageType, int subPageType, int shopCategory) {
        if (filterBarController != null) {
            // The controller's current sort type is kept and 0 is passed as the last argument.
            // Before bindView nothing happens.
            filterBarController.initSelection(filterBarController.getSortType(), shopCategory, 0);
        }
    }
}
