package unnamed;

import com.meituan.android.takeout.library.search.filterbar.implement.view.model.SliderSelectData;

import java.util.ArrayList;

/**
 * What a page of the home shop list is asked for: where (microdegrees), which page, the sort, the
 * category and filters, why (1 start, 2 refresh, 3 next page) and the ranking trace.
 */
public class PoiRequest {
    public long lat;
    public long lng;
    public int offset;
    public int limit;
    public long sortType;
    public long categoryType;
    public long subCategoryType;
    public ArrayList<String> filterCodes;
    public ArrayList<SliderSelectData> sliderFilters;
    public int requestType;
    public String rankTraceId;
}
