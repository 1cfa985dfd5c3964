package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;


/**
 * A notice for the page (e.g. the cart ended elsewhere), shown on the main thread.
 */
public class MultiPersonOrderActivity$18 implements Runnable {
    private final MultiPersonOrderActivity activity;
    private final int code;
    private final String message;

    public MultiPersonOrderActivity$18(MultiPersonOrderActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (MultiPersonOrderActivity.access$5700(activity)) {
            return;
        }
        MultiPersonOrderActivity.access$5000(activity, MultiPersonOrderActivity.access$4600(activity) != null, message);
    }
}
