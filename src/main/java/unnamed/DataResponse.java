/*
 * Adds a generic data payload to the code and msg of BaseResponse.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 正常返回中包含 data 的解析
 */
public class DataResponse<T> extends BaseResponse {
    @SerializedName("data")
    public T data;
}
