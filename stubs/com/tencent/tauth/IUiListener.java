// Stand-in for the QQ open SDK's answer listener (Tencent's, not served).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
