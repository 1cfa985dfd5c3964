/*
 * Callback that receives a PresetPasswordResponse on success or an Exception on failure.
 */
package unnamed;

import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;

public interface PresetPasswordCallback {
    boolean onPresetError(Exception exc);

    void onPresetSuccess(PresetPasswordResponse presetPasswordResponse);
}
