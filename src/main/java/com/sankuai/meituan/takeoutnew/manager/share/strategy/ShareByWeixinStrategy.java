/*
 * Wraps the WeChat API object from WxApiProvider. isShareAvailable and isTimelineAvailable check
 * the installed app. share builds a web page message and sends it to a chat or to the timeline, or
 * shows a toast when the chosen target is not supported.
 */
package com.sankuai.meituan.takeoutnew.manager.share.strategy;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.manager.share.bean.WeixinBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.WxApiProvider;

/**
 * Shares a link through the WeChat SDK, or says WeChat is not there.
 */
public class ShareByWeixinStrategy {
    private final Context context;
    private final IWXAPI api;

    public ShareByWeixinStrategy(Context context, Activity activity) {
        this.context = context;
        this.api = WxApiProvider.getWxApi(context);
    }

    public boolean isShareAvailable() {
        return api.isWXAppInstalled();
    }

    public boolean isTimelineAvailable() {
        // The timeline needs WeChat installed and reporting an API level of at least
        // TIMELINE_SUPPORTED_SDK_INT.
        return isShareAvailable() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public void share(WeixinBean bean) {
        // The check depends on the chosen target, and the same not-installed toast shows when
        // WeChat is present but too old for the timeline.
        if (!(bean.timeline ? isTimelineAvailable() : isShareAvailable())) {
            Toast.makeText(context, R.string.paycommon__wechat__not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = bean.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = bean.title;
        message.description = bean.desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction id differ between calls made in
        // different milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = bean.timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
