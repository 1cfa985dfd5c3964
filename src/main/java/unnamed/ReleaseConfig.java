/*
 * Gson model for a config holding the deploy and report objects.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class ReleaseConfig {
    @SerializedName("deploy")
    DeployInfo deployInfo;

    @SerializedName("report")
    ReportInfo reportInfo;

    ReleaseConfig() {
    }

}
