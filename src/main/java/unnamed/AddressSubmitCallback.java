package unnamed;

import com.sankuai.meituan.takeoutnew.model.AddressItem;

/**
 * Result of LocationUtil.submitAddress.
 */
public interface AddressSubmitCallback {
    /**
     * The server took the address; a new address carries the id the server gave it.
     */
    void onSubmitSuccess(AddressItem addressItem, boolean isAdd);

    void onSubmitFailed(String message);
}
