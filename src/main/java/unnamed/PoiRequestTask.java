/*
 * Builds the POST request for one page of the home shop list. The constructor copies the
 * PoiRequest's location, paging, sort, category, load type and rank trace id into form params, and
 * adds filter codes and slider filters only when they are present. parseResponse turns the answer
 * text into an ApiResponse typed by PoiListResponse.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.takeout.library.search.filterbar.implement.view.model.SliderSelectData;
import com.sankuai.meituan.takeoutnew.model.PoiListResponse;

import org.json.JSONArray;

/** Asks the server for a page of the home shop list. */
public class PoiRequestTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/poi/homepage";

    public PoiRequestTask(PoiRequest request, Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
        addParam("lat", String.valueOf(request.lat));
        addParam("lng", String.valueOf(request.lng));
        // The request's offset goes out as page_index and its limit as page_size.
        addParam("page_index", String.valueOf(request.offset));
        addParam("page_size", String.valueOf(request.limit));
        addParam("sort_type", String.valueOf(request.sortType));
        addParam("category_type", String.valueOf(request.categoryType));
        addParam("sub_category_type", String.valueOf(request.subCategoryType));
        addParam("load_type", String.valueOf(request.requestType));
        addParam("rank_trace_id", request.rankTraceId);
        if (request.filterCodes != null) {
            // Codes are sent comma-joined, so codes 3 and 7 become "3,7"; a null list sends no
            // filter_codes param.
            addParam("filter_codes", TextUtils.join(",", request.filterCodes));
        }
        if (request.sliderFilters != null) {
            JSONArray sliders = new JSONArray();
            for (SliderSelectData slider : request.sliderFilters) {
                sliders.put(slider.toJsonObject());
            }
            // Each slider becomes one JSON object in an array that is sent as text.
            addParam("slider_select_data", sliders.toString());
        }
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, PoiListResponse.class);
    }
}
