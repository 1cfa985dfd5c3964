/*
 * Launches the payment plugin for one trade number. submit hands the number to postResult, which
 * makes a fresh ResultHandler and sends it a message carrying the number. The handler is bound to
 * the caller's Looper, so submit must run on a thread that has one, such as the main thread.
 * handleMessage then uses the enclosing helper's activity and mode: a null or empty number shows
 * an error dialog, and any other number launches the plugin, whose result code decides between
 * installing the plugin, reporting an event, or doing nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PluginPayHelper {
    /**
     * patchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Replaced by a new ResultHandler on every postResult call; nothing else reads it.
     */
    private Handler handler;
    private Activity activity;

    /**
     * 传给支付插件的模式参数
     */
    private String mode = "00";

    public PluginPayHelper(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 发送消息
     *
     * @param tn 交易流水号
     */
    private void postResult(String tn) {
        // When a hot patch is registered here, PatchProxy runs it and the body is skipped; submit,
        // dismissDialog and handleMessage open with the same check.
        if (PatchProxy.isSupport(new Object[]{tn}, this, patchRedirect, false, 29231, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tn}, this, patchRedirect, false, 29231, new Class[]{String.class}, Void.TYPE);
            return;
        }
        handler = new ResultHandler();
        Message msg = handler.obtainMessage();
        msg.obj = tn;
        handler.sendMessage(msg);

    }

    /**
     * 提交请求
     *
     * @param tradeNo 交易流水号
     */
    public void submit(String tradeNo) {
        if (PatchProxy.isSupport(new Object[]{tradeNo}, this, patchRedirect, false, 29230, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tradeNo}, this, patchRedirect, false, 29230, new Class[]{String.class}, Void.TYPE);
            return;
        }
        postResult(tradeNo);
    }
    
    /**
     * resultHandler
     */
    public class ResultHandler extends Handler {
        /**
         * patchRedirect
         */
        public static ChangeQuickRedirect patchRedirect;
        
        private ResultHandler() {
        }

        /**
         * Static, so the shared ConfirmClickListener can call it without a handler instance; it
         * only dismisses the dialog and ignores the button code.
         */
        static void dismissDialog(DialogInterface dialogInterface, int dialogCode) {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(dialogCode)}, null, patchRedirect, true, 29233, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(dialogCode)}, null, patchRedirect, true, 29233, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dialogInterface.dismiss();
        }
    
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 29232, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 29232, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            String tn;
            // Null and "" take the same path, so submit(null) or submit("") shows the network
            // error dialog instead of launching.
            if (msg.obj == null || TextUtils.isEmpty((String) msg.obj)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("错误提示");
                builder.setMessage("网络连接失败,请重试!");
                builder.setNegativeButton("确定", ConfirmClickListener.getInstance());
                builder.create().show();
            } else {
                tn = (String) msg.obj;
                // The two nulls and the mode "00" are passed unchanged, and the returned code
                // alone decides what follows.
                int ret = PluginPayLauncher.launch(activity, null, null, tn, mode);
                //插件不存在, 下载插件
                if (ret == 2 || ret == -1) {
                    new UnionPayPluginInstaller(activity).install();
                    Analytics.report("b_M7GER",
                            "a",
                            new Analytics.StatParamsBuilder().withDefaults()
                                    .put("default", "plugin_not_install")
                                    .build());
                }
                // Checked separately, but 0 cannot match the branch above, so at most one report
                // is sent; any other code, say 1, does nothing.
                if (ret == 0) {
                    Analytics.report("b_Ow8yh",
                            "a",
                            new Analytics.StatParamsBuilder().withDefaults()
                                    .build());
                }
            }
        }
    }
}
