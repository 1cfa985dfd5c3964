package com.meituan.android.paycommon.lib.paypassword.setpassword;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Answer of a step that precedes setting or changing the pay password; no caller reads its fields yet.
 */
@JsonBean
public class PresetPasswordResponse implements Serializable {
}
