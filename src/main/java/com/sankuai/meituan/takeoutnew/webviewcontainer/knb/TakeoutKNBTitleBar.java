package com.sankuai.meituan.takeoutnew.webviewcontainer.knb;

import unnamed.WebViewUi;

/**
 * The takeout web container's title bar: besides the KNB title bar it can show an image as the
 * title.
 */
public interface TakeoutKNBTitleBar extends WebViewUi {

    /**
     * Shows the picture at the url as the title; an empty url brings back the text title.
     */
    void setTitleImg(String url);
}
