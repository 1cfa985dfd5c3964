/*
 * Base Gson shape for responses that carry only code and msg; subclasses add payload fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 正常返回中只包含 code 和 msg 返回时解析成实体
 */
public class BaseResponse {
    /**
     * 返回成功为 0；
     */
    @SerializedName("code")
    public int code = -1;

    /**
     * 接口返回的异常信息
     */
    @SerializedName("msg")
    public String message;

    /**
     * Because code starts at -1, a body with no code field never counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isCode100() {
        return code == 100;
    }
}
