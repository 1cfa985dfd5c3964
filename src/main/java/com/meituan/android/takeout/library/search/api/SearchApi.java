/*
 * Declares the takeout search endpoints for a Retrofit-style client: in-shop product search,
 * suggestions and hot products, plus global shop search, its non-delivery variant, a filtered
 * variant, home hot labels and query suggestions. Each path starts with apiPlatform and apiVersion
 * segments, filled from the first two arguments. Each result is wrapped in ActivityInput. All but
 * the hot-product call are form-encoded POSTs, and their remaining arguments become body fields.
 */
package com.meituan.android.takeout.library.search.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import unnamed.DataResponse;
import unnamed.HotLabel;
import unnamed.ProductResult;
import unnamed.SuggestResult;
import unnamed.HotProduct;
import unnamed.SearchResponse;
import unnamed.ActivityInput;

public interface SearchApi {

    /**
     * In-shop search names its paging fields pageIndex and pageSize in camel case, unlike the
     * page_index and page_size used by the global searches.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/inshop/product")
    ActivityInput<DataResponse<ProductResult>> search(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "wmPoiId") long p3, @Field(value = "keyword") String p4, @Field(value = "tag_id") String p5, @Field(value = "pageIndex") int p6, @Field(value = "pageSize") int p7);

    /**
     * The suggest body is typed as Object, so its contents are given no shape here.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/inshop/suggest")
    ActivityInput<DataResponse<Object>> searchSuggest(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "wmPoiId") long p3, @Field(value = "keyword") String p4);

    /**
     * Besides the keyword, sends location, entrance and category fields plus query_type, paging
     * and is_fix_keyword.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/poi")
    ActivityInput<SearchResponse> searchGlobal(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "latitude") long p3, @Field(value = "longitude") long p4, @Field(value = "entrance_id") long p5, @Field(value = "category_type") int p6, @Field(value = "sub_category_type") int p7, @Field(value = "keyword") String p8, @Field(value = "query_type") int p9, @Field(value = "page_index") int p10, @Field(value = "page_size") int p11, @Field(value = "is_fix_keyword") boolean p12);

    /**
     * Sends the same fields as searchGlobal except is_fix_keyword, posted to the non-delivery
     * path.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/non-delivery/poi")
    ActivityInput<SearchResponse> searchGlobalNonDelivery(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "latitude") long p3, @Field(value = "longitude") long p4, @Field(value = "entrance_id") long p5, @Field(value = "category_type") int p6, @Field(value = "sub_category_type") int p7, @Field(value = "keyword") String p8, @Field(value = "query_type") int p9, @Field(value = "page_index") int p10, @Field(value = "page_size") int p11);

    /**
     * Shop ids go as a single string in wm_poi_id_list and need_region is also a string; only a
     * page index is sent, with no page size.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/home/hotlabelandhistory")
    ActivityInput<DataResponse<HotLabel>> getGlobalHotLabel(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "latitude") long p3, @Field(value = "longitude") long p4, @Field(value = "entrance_id") long p5, @Field(value = "category_type") int p6, @Field(value = "wm_poi_id_list") String p7, @Field(value = "page_index") int p8, @Field(value = "need_region") String p9);

    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/query/suggest")
    ActivityInput<DataResponse<SuggestResult>> getGlobalSuggest(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "latitude") long p3, @Field(value = "longitude") long p4, @Field(value = "entrance_id") long p5, @Field(value = "category_type") int p6, @Field(value = "keyword") String p7, @Field(value = "suggest_global_id") String p8);

    /**
     * Extends the searchGlobal fields with an int sort_type and with activity_filter_codes and
     * slider_select_data, both sent as strings.
     */
    @FormUrlEncoded
    @POST(value = "/{apiPlatform}/{apiVersion}/poi/search/poiwithfilter")
    ActivityInput<SearchResponse> searchWithFilter(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Field(value = "latitude") long p3, @Field(value = "longitude") long p4, @Field(value = "entrance_id") long p5, @Field(value = "category_type") int p6, @Field(value = "sub_category_type") int p7, @Field(value = "keyword") String p8, @Field(value = "query_type") int p9, @Field(value = "page_index") int p10, @Field(value = "page_size") int p11, @Field(value = "activity_filter_codes") String p12, @Field(value = "slider_select_data") String p13, @Field(value = "sort_type") int p14, @Field(value = "is_fix_keyword") boolean p15);

    /**
     * The only GET: wmPoiId goes in the path instead of a form field, and no body is sent.
     */
    @GET(value = "/{apiPlatform}/{apiVersion}/poi/search/inshop/{wmPoiId}/hotproducts")
    ActivityInput<DataResponse<HotProduct>> searchHotProduct(@Path(value = "apiPlatform") String p1, @Path(value = "apiVersion") String p2, @Path(value = "wmPoiId") long p3);

}
