package unnamed;

import com.sankuai.meituan.takeoutnew.model.Poi;

/** Binds extra content, such as the WeChat binding guide, into a row of the shop list. */
public interface AdapterBinder {

    interface Callback {
        /** The row's extra content was closed by the user. */
        void onBindingClosed(Poi poi);
    }
}
