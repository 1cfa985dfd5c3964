/*
 * Gson holder for a reminder with main and sub text, plus a scheme string and the text shown for
 * that scheme.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SchemeRemindInfo {

    public SchemeRemindInfo() { }

    @SerializedName("scheme")
    public String scheme;
    @SerializedName("remind_context")
    public String remindContext;
    @SerializedName("remind_sub_context")
    public String remindSubContext;
    @SerializedName("scheme_context")
    public String schemeContext;
}
