package unnamed;

import com.sankuai.meituan.takeoutnew.base.BaseActionBarActivity;
import com.sankuai.meituan.takeoutnew.model.AddressItem;

import org.json.JSONObject;

/**
 * Answer of an AddressSubmitRequest. On success a new address takes the id the server gave it,
 * the stored delivery address is updated when it is this one, and the callback hears of it; a
 * server error goes to the callback with the server's text. Nothing is done once the screen is
 * finishing.
 */
public class SubmitSuccessListener implements Listeners.Listener<ApiResponse> {
    private final AddressSubmitCallback callback;
    private final AddressItem addressItem;
    private final boolean isAdd;
    private final BaseActionBarActivity activity;

    /**
     * addrUuid, isCustom and requestTag describe the submitted request and are not needed for its
     * answer.
     */
    public SubmitSuccessListener(AddressSubmitCallback callback, AddressItem addressItem, boolean isAdd, BaseActionBarActivity activity, String addrUuid, boolean isCustom, String requestTag) {
        this.callback = callback;
        this.addressItem = addressItem;
        this.isAdd = isAdd;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (response.code != 0) {
            callback.onSubmitFailed(response.msg);
            return;
        }
        if (isAdd && response.data instanceof JSONObject) {
            addressItem.id = ((JSONObject) response.data).optInt("address_id", addressItem.id);
        }
        LocationUtil.saveDeliveryLocation(activity, addressItem);
        callback.onSubmitSuccess(addressItem, isAdd);
    }
}
