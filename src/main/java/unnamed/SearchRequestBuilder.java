/*
 * Collects the query params of a nearby-address search in a LinkedHashMap, so SearchRequest adds
 * them in the order the setters were first called. Calling a setter again replaces its value but
 * keeps its first place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Params of a nearby-address search (SearchRequest). Each setter returns the builder.
 */
public class SearchRequestBuilder {
    /**
     * A null value is stored as given.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public SearchRequestBuilder setCityName(String cityName) {
        params.put("city_name", cityName);
        return this;
    }

    public SearchRequestBuilder setRequestType(String requestType) {
        params.put("request_type", requestType);
        return this;
    }

    public SearchRequestBuilder setLbsType(String lbsType) {
        params.put("lbs_type", lbsType);
        return this;
    }

    public SearchRequestBuilder setSource(String source) {
        params.put("source", source);
        return this;
    }

    /**
     * "lng,lat" in degrees.
     */
    public SearchRequestBuilder setLocation(String location) {
        // Longitude comes first, for example "116.40,39.90".
        params.put("location", location);
        return this;
    }

    /**
     * In metres.
     */
    public SearchRequestBuilder setRadius(String radius) {
        params.put("radius", radius);
        return this;
    }

    /**
     * "DISTANCE" or "WEIGHT".
     */
    public SearchRequestBuilder setSortType(String sortType) {
        params.put("sort_type", sortType);
        return this;
    }

    public Map<String, String> getParams() {
        // This is the live map, so changes made through it reach any request built afterwards.
        return params;
    }
}
