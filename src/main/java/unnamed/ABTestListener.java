/*
 * Callbacks for the stages of an A/B test load and its result.
 */
package unnamed;

import com.meituan.android.paycommon.lib.abtest.ABTest;

import java.util.List;

public interface ABTestListener {
    void onComplete();

    void onFailure();

    void onStart();

    void onSuccess(List<ABTest> list);
}
