package unnamed;

/** Asks the server for the filter conditions: the sorts and filters the list pages' filter bar offers. */
public class FilterConditionTask extends ApiRequest<ApiResponse> {
    private static final String PATH = "/poi/search/getfiltercondition";

    public FilterConditionTask(Listeners.Listener<ApiResponse> listener, Listeners.ErrorListener errorListener) {
        super(Method.POST, ApiEnvConfig.getInstance().getApiVersion(PATH), PATH, listener, errorListener);
    }

    @Override
    public ApiResponse parseResponse(String response) throws Exception {
        return new ApiResponse(response, FilterData.class);
    }
}
