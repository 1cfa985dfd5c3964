package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public interface ListResultCallback {
    void onResult(List<String> first, List<String> second, List<String> third);

    /**
     * Implementations may rely on these lists never being null.
     */
    void onSucceed(@NonNull List<String> items);

    void onFailed(@NonNull List<String> items);

    void onFinished(boolean result);
}
