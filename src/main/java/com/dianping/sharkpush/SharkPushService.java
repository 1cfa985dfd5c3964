/*
 * Keeps a push session running over a long-lived tunnel. It logs in with a push token, registers
 * and unregisters command subscriptions, delivers incoming push payloads to PushRequest callbacks
 * and acknowledges each one. Outgoing frames are built by sendPacket and posted to PushEventBus.
 * Incoming frames arrive on the same bus as what=151 and dispatchPacket routes them to one handler
 * per packet type. loginState, the static pushMode/sentPushMode pair and the commandStates map are
 * shared by all paths, and command registration is held back until a token reply sets loginState
 * to 2, then sent in batches. Heartbeats, timeouts and reconnect retries run as messages and
 * runnables on workHandler.
 */
package com.dianping.sharkpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Consumer;
import unnamed.NetworkHelper;
import unnamed.PushEnvironment;
import unnamed.PushEventBus;
import unnamed.PushLog;
import unnamed.PushRequest;
import unnamed.PushSchedulers;
import unnamed.PushSettings;
import unnamed.PushThread;
import unnamed.PushUtils;
import unnamed.TraceLog;

/**
 * Lazily created singleton. The constructor reads persisted state and also starts the tunnel,
 * heartbeat and network-listening loops, so the first getInstance call has side effects beyond
 * construction.
 */
public class SharkPushService {

    /**
     * Each method first asks PatchProxy whether a replacement is registered through this field. If
     * one is, it runs the replacement, returns its result and skips its own body. The nested
     * classes repeat the same pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile SharkPushService instance = null;
    // 10001: 长链接前台模式, 10002: 仅长链接模式, 10003: 未知
    private static int pushMode = 10003;
    /**
     * Mode last reported to the server, either in the token registration field "f" or by
     * sendClientStatus. handleRegisterResponse compares it with pushMode to decide whether a
     * status update is still owed. It is reset to 10003 when the tunnel breaks, and
     * registerPushToken overwrites it with the current mode.
     */
    private static int sentPushMode = 10003;
    /**
     * Created on the first registerPushToken call and reused afterwards for the "n" network type
     * field.
     */
    private NetworkHelper deviceHelper;
    /**
     * Private preference file that keeps the push token under "spushtoken" across restarts.
     */
    private SharedPreferences prefs;
    /**
     * Milliseconds to wait for a token or command registration reply. After each successful login
     * it is replaced by the server's "o" seconds times 1000, and zero or negative values are
     * clamped to 5 s.
     */
    private int registerTimeout = 30000;
    /**
     * Delay between heartbeat ticks: 300000 ms until a login reply supplies "h" seconds (30 s when
     * absent). The tick loop reads it at each reschedule, so a change takes effect from the next
     * tick.
     */
    private int heartbeatInterval = 300000;
    /**
     * Set when a token registration is sent. Both the reply handler and the 1002 timeout subtract
     * it to report the login response time.
     */
    private long registerStartTime;
    /**
     * Outstanding command register/unregister requests, keyed by request id. Whichever of the
     * reply in handleCommandResult or the task's own timeout removes the entry first handles it;
     * the other finds nothing and does nothing.
     */
    private ConcurrentHashMap<Integer, RegisterTimeoutTask> pendingRequests = new ConcurrentHashMap<Integer, RegisterTimeoutTask>();
    /**
     * True between the bus's tunnel-ready (10000) and tunnel-broken (-10000) events. It gates the
     * resend of timed-out requests and ends the 1004 reconnect loop.
     */
    private boolean tunnelReady;
    // 0: 未登录, 1: 正在注册pushToken, 2: 注册成功, 3: 版本无效
    private int loginState = 0;
    /**
     * Last token granted by the server, empty until one is stored. It is sent back on
     * re-registration and hashed to check each incoming push.
     */
    private String pushToken;
    /**
     * Read once at construction. While it is empty, registerPushToken returns without sending, so
     * no login takes place.
     */
    private String unionId;
    /**
     * Bounded FIFO of the last 50 delivered push message ids. Repeats of these ids are answered
     * with status -4.
     */
    private final ArrayBlockingQueue<Long> recentMsgIds = new ArrayBlockingQueue<Long>(50);
    /**
     * Callbacks per command string. addPushCallback only adds to a missing or empty list, so each
     * list holds at most one callback. An emptied list can remain in the map after
     * notifyCommandError.
     */
    private ConcurrentHashMap<String, List<PushRequest>> pushCallbacks = new ConcurrentHashMap<String, List<PushRequest>>();
    /**
     * Server-side registration state per command. It is kept apart from the callbacks so an
     * unregistration can still be tracked after the last callback is gone.
     */
    private ConcurrentHashMap<String, CommandRecord> commandStates = new ConcurrentHashMap<String, CommandRecord>();
    /**
     * Used to post callbacks whose PushRequest asks for main-thread delivery.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 推送所做的所有操作都切换到一个线程
    private final Handler workHandler = new Handler(PushThread.looper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Handles the timer messages. 1003 is the heartbeat tick, 1000 is a per-callback timeout
        // with the PushRequest as obj, 1002 is the token registration timeout, and 1004 is a
        // tunnel reconnect attempt whose arg1/arg2 carry the backoff state.
        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false,20256, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false,20256, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            super.handleMessage(msg);
            if(msg.what == 1003) { //心跳
                // The tick always reschedules itself below, so the loop keeps running through
                // logouts. A heartbeat is only sent while logged in (state 2).
                if (loginState == 2) {
                    sendHeartbeat();
                }
                workHandler.sendEmptyMessageDelayed(1003, heartbeatInterval);
            }else if(msg.what == 1000) { //推送回调超时
                logPush("sharkpush", "push timeout.");
                // Reached when a PushRequest with a positive timeout has had no push in time. The
                // callback gets error -1002 and is then removed, which unregisters the command
                // when it was the last one.
                final PushRequest callback = (PushRequest) msg.obj;
                if (callback.callbackOnMainThread()) {
                    runOnMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20258, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20258, new Class[0], Void.TYPE);
                                return;
                            }
                            callback.getCallback().onError(callback.getCommand(), -1002, "push timeout.");
                        }
                    });
                } else {
                    callback.getCallback().onError(callback.getCommand(), -1002, "push timeout.");
                }
                removePushCallback(callback);
            }else if(msg.what == 1002) { //RegisterToken消息超时
                // Clearing state 1 is needed before the retry. registerPushToken skips while a
                // login is marked in flight, so without this the retry below would be ignored.
                loginState = 0;
                logPush("sharkpush", "register pushtoken timeout.");
                // -200 marks a timeout in the login report, with the elapsed time measured from
                // registerStartTime.
                reportResponseTime("sharkpush/login", -200, (int) (System.currentTimeMillis() - registerStartTime));
                if (tunnelReady) { //registerToken消息超时后重新发送消息
                    registerPushToken();
                }
            }else if (msg.what == 1004) { //尝试长链接连接
                // Ends the loop once the tunnel is up or the mode is 10002, and clears any other
                // queued attempts so no second chain continues.
                if (tunnelReady || 10002 == pushMode) {
                    workHandler.removeMessages(1004);
                    return;
                }
                // This only posts a connect request while pushMode is 10001. In mode 10003 the
                // loop still reschedules without asking for a connection.
                requestTunnelConnect();
                // arg1 and arg2 hold the previous two delays, so the delay grows like a Fibonacci
                // series capped at 30 s. Starting from (0,1) the waits are 1, 2, 3, 5, 8, 13 and
                // 21 s. The pair (13,21) gives 34, which is clamped to 30, and every later wait
                // stays at 30 s.
                int seconds = msg.arg1 + msg.arg2;
                if (seconds > 30) {
                    seconds = 30;
                }
                PushLog.log("sharkpush", "check connect and retry after " + seconds + "s.");
                // The next message carries (previous arg2, this delay) as its arg1/arg2 so the
                // series continues.
                workHandler.sendMessageDelayed(workHandler.obtainMessage(1004, msg.arg2, seconds), seconds * 1000);
            }
        }
    };

    /**
     * The unsynchronized check avoids locking once the instance exists. The second check inside
     * the lock stops two threads from both constructing one.
     */
    public static SharkPushService getInstance() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20284, new Class[0], SharkPushService.class)) {
            return (SharkPushService)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20284, new Class[0], SharkPushService.class);
        } else {
            if (instance == null) {
                synchronized (SharkPushService.class) {
                    if (instance == null) {
                        instance = new SharkPushService();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Order matters here. The saved token is loaded before registerPushToken so a re-login can
     * reuse it. The tunnel status then decides between logging in at once and starting the
     * reconnect loop with backoff state (0,1).
     */
    private SharkPushService() {
        SharkPushService.this.prefs = PushEnvironment.getContext().getSharedPreferences("shark_push", Context.MODE_PRIVATE);
        SharkPushService.this.pushToken = SharkPushService.this.prefs.getString("spushtoken", "");
        SharkPushService.this.unionId = PushEnvironment.unionId();
        SharkPushService.this.tunnelReady = PushEnvironment.tunnelStatus() == 10000;
        if (tunnelReady) {
            registerPushToken();
            // A tunnel already up at startup is reported with 200. The bus handler reports 201
            // when a ready event arrives while the tunnel is already marked ready.
            reportResponseTime("sharkpush/tunnelalready", 200, 0);
        } else { //发请求连接长链接
            workHandler.sendMessage(workHandler.obtainMessage(1004, 0, 1));
        }
        // Bus events are consumed on PushSchedulers.background(), and onBackpressureBuffer queues
        // bursts of messages. The second consumer receives stream errors and ignores them.
        PushEventBus.getInstance().toObservable(Message.class).onBackpressureBuffer().observeOn(PushSchedulers.background()).subscribe(new Consumer<Message>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Message message) {
                if(PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 20299, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 20299, new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                int code = message.what;
                // Only messages whose arg1 is 13579 are handled. sendPacket and
                // requestTunnelConnect put the same value on the messages they post.
                if (message.arg1 != 13579) {
                    logPush("sharkpush", "unknown type.");
                    return;
                }
                if (code == 10000) { //长链接已经打通
                    // A ready event while already ready is only reported as a duplicate. The login
                    // still runs, and registerPushToken itself skips if one is already in flight.
                    if (tunnelReady) {
                        reportResponseTime("sharkpush/tunnelalready", 201, 0);
                    }
                    logPush("sharkpush", "tunnel ready");
                    tunnelReady = true;

                    registerPushToken();
                    workHandler.removeMessages(1004);
                } else if (code == -10000) { //长链接断开
                    // Only the first broken event rewinds command states and restarts the
                    // reconnect loop from (0,1). The reported mode and login state are cleared in
                    // every case, so the next ready event performs a full login.
                    if (tunnelReady) {
                        logPush("sharkpush", "tunnel broke.");
                        tunnelReady = false;
                        // Moves completed or in-flight commands back to waiting states so the next
                        // login batch sends them again.
                        updateCommandStates();
                        workHandler.removeMessages(1004);
                        workHandler.sendMessage(workHandler.obtainMessage(1004, 0, 1));
                    }
                    sentPushMode = 10003;
                    loginState = 0;
                } else if (code == 151) { //收到长链接数据
                    // A raw tunnel frame. If parsing fails, the frame is logged and dropped and
                    // the subscription keeps running.
                    byte[] bytes = (byte[]) message.obj;
                    try {
                        dispatchPacket(bytes);
                    } catch (Exception e) {
                        logPush("sharkpush", "read bytes error:" + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (code == 10002) {
                    // A mode change is sent at once only while logged in. Otherwise the next token
                    // registration carries it, and handleRegisterResponse sends a status if the
                    // mode changed while that login was in flight.
                    if (pushMode != 10002) {
                        pushMode = 10002;
                        if (loginState == 2) {
                            sendClientStatus();
                        }
                    }
                } else if (code == 10001) {
                    if (pushMode != 10001) {
                        pushMode = 10001;
                        if (loginState == 2) {
                            sendClientStatus();
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        // 初始化网络状态广播
        try {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkChangeReceive networkReceiver = new NetworkChangeReceive();
            // Any failure here is printed and ignored. Reconnection then relies only on the 1004
            // loop and the bus events.
            PushEnvironment.getContext().registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the heartbeat loop with the initial 300000 ms interval.
        workHandler.sendEmptyMessageDelayed(1003, heartbeatInterval);
    }

    /**
     * Returns the full printed stack trace, which the login and command error reports use. The
     * writer is closed even if printing throws.
     */
    private String stackTraceToString(Throwable tr) {
        if(PatchProxy.isSupport(new Object[]{tr}, this, changeQuickRedirect, false, 20294, new Class[]{Throwable.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{tr}, this, changeQuickRedirect, false, 20294, new Class[]{Throwable.class}, String.class);
        }
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        try {
            tr.printStackTrace(printWriter);
            return result.toString();
        } finally {
            printWriter.close();
        }
    }

    /**
     * Frames data as [2, type, data...] and posts it to the event bus as a what=150 message. Null
     * data gives a bare two-byte frame, and a 20-byte JSON payload becomes a 22-byte array.
     * Outgoing types here: 1 token login, 3 command (un)registration, 6 push ack, 7 heartbeat, 10
     * sniffing reply, 13 client status.
     */
    private void sendPacket(byte type, byte[] data) {
        if(PatchProxy.isSupport(new Object[]{type, data}, this, changeQuickRedirect, false, 20276, new Class[]{byte.class, byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, data}, this, changeQuickRedirect, false, 20276, new Class[]{byte.class, byte[].class}, Void.TYPE);
        } else {
            byte[] bytes = new byte[2 + (data != null ? data.length : 0)];
            bytes[0] = 2;
            bytes[1] = type;
            if (data != null) {
                System.arraycopy(data, 0, bytes, 2, data.length);
            }
            Message message = new Message();
            message.what = 150;
            message.obj = bytes;
            message.arg1 = 13579;
            PushEventBus.getInstance().post(message);
        }
    }

    private void rememberMsgId(long pushMsgId) {
        if(PatchProxy.isSupport(new Object[]{new Long(pushMsgId)}, this, changeQuickRedirect, false, 20291, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pushMsgId)}, this, changeQuickRedirect, false, 20291, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Once 50 ids are stored, the oldest is evicted first. This way offer does not fail on
            // the full queue and the window holds the latest 50 delivered ids.
            if (recentMsgIds.size() >= 50) {
                recentMsgIds.poll();
            }
            recentMsgIds.offer(pushMsgId);
        }
    }

    /**
     * 发送Ack消息
     *
     */
    private void sendPushFeedback(long pushMsgId, String command, int status) {
        // Acknowledges a received push with a type-6 JSON object {p: id, c: command, s: status}.
        // The status comes from handlePushMessage: 0 delivered, -1 no local callback, -2 token
        // mismatch, -3 expired, -4 duplicate.
        if(PatchProxy.isSupport(new Object[]{new Long(pushMsgId), command, new Integer(status)}, this, changeQuickRedirect, false, 20273, new Class[]{Long.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pushMsgId), command, new Integer(status)}, this, changeQuickRedirect, false, 20273, new Class[]{Long.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            logPush("sharkpush", "%%%%pushFeedback%%%%  cmd:" + command + "  pushMsgId:" + pushMsgId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("p", pushMsgId);
                jsonObject.put("c", command);
                jsonObject.put("s", status);
                sendPacket((byte) 6, jsonObject.toString().getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the runnable inline when already on the main looper, so main-thread callers get
     * synchronous delivery. Otherwise it posts the runnable to mainHandler.
     */
    private void runOnMainThread(Runnable runnable) {
        if(PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 20288, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 20288, new Class[]{Runnable.class}, Void.TYPE);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 注册command
     *
     */
    private void sendRegisterCmd(String commands, int action) {
        // Sends one request for a '|'-joined batch of commands (action 1 register, 0 unregister)
        // under a fresh request id. The task is stored before the send and armed for
        // registerTimeout ms after it, so a reply can never arrive before its entry exists.
        if(PatchProxy.isSupport(new Object[]{commands, new Integer(action)}, this, changeQuickRedirect, false, 20272, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commands, new Integer(action)}, this, changeQuickRedirect, false, 20272, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            logPush("sharkpush", "%%%%registerPushCmd%%%%  cmd::" + commands + "  action:" + action);
            RegisterTimeoutTask task = new RegisterTimeoutTask(commands, PushUtils.nextRequestId(), action);
            pendingRequests.put(task.requestId, task);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("i", task.requestId);
                jsonObject.put("a", action); // 0:取消注册 1:注册
                jsonObject.put("c", commands);
                sendPacket((byte) 3, jsonObject.toString().getBytes());
                workHandler.postDelayed(task, registerTimeout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a success metric through the monitor when one is set, then writes a trace line in
     * every case.
     */
    private void reportResponseTime(String cmd, int code, int responseTime) {
        if(PatchProxy.isSupport(new Object[]{cmd, new Integer(code), new Integer(responseTime)}, this, changeQuickRedirect, false, 20292, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cmd, new Integer(code), new Integer(responseTime)}, this, changeQuickRedirect, false, 20292, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (PushEnvironment.monitor() != null) {
                PushEnvironment.monitor().pv3(0L, cmd, 0, 2, code, 0, 0, responseTime, null, 1);
            }
            TraceLog.log("SharkPushService-->" + cmd + " code:" + code + " responseTime:" + responseTime);
        }
    }

    /**
     * Sends this error to each callback of the command. Callbacks with a positive timeout are
     * one-shot, so they are collected and removed after the loop, because removing from an
     * ArrayList during for-each would throw. If none remain, the command record is dropped so
     * later login batches no longer include it.
     */
    private void notifyCommandError(final String command, final int code, final String errorInfo) {
        if(PatchProxy.isSupport(new Object[]{command, new Integer(code), errorInfo}, this, changeQuickRedirect, false, 20287, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{command, new Integer(code), errorInfo}, this, changeQuickRedirect, false, 20287, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            List<PushRequest> callbacks = pushCallbacks.get(command);
            if (callbacks != null && callbacks.size() > 0) {
                List<PushRequest> removes = new ArrayList<PushRequest>();
                for (final PushRequest callback : callbacks) {
                    if (callback.getTimeout() > 0) {
                        removes.add(callback);
                    }
                    if (callback.callbackOnMainThread()) {
                        runOnMainThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20296, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20296, new Class[0], Void.TYPE);
                                    return;
                                }
                                callback.getCallback().onError(callback.getCommand(), code, errorInfo);
                            }
                        });
                    } else {
                        callback.getCallback().onError(callback.getCommand(), code, errorInfo);
                    }
                }
                for (PushRequest l : removes) {
                    callbacks.remove(l);
                }
                if (callbacks.isEmpty()) {
                    commandStates.remove(command);
                }
            }
        }
    }

    /**
     * Like reportResponseTime but with an error text attached. handleCommandResult also uses it
     * for successful replies, with code 200.
     */
    private void reportResponseError(String cmd, int code, String errorInfo, int responseTime) {
        if(PatchProxy.isSupport(new Object[]{cmd, new Integer(code), errorInfo, new Integer(responseTime)}, this, changeQuickRedirect, false, 20293, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cmd, new Integer(code), errorInfo, new Integer(responseTime)}, this, changeQuickRedirect, false, 20293, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (PushEnvironment.monitor() != null) {
                PushEnvironment.monitor().pv4(0L, cmd, 0, 2, code, 0, 0, responseTime, null, errorInfo, 1);
            }
            TraceLog.log("SharkPushService-->" + cmd + " code:" + code + " extra:" + errorInfo + " responseTime:" + responseTime);
        }
    }

    /**
     * Writes the log line only when PushSettings.debug is set.
     */
    private void logPush(String name, String log) {
        if(PatchProxy.isSupport(new Object[]{name, log}, this, changeQuickRedirect, false, 20295, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, log}, this, changeQuickRedirect, false, 20295, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (PushSettings.debug) {
            PushLog.log(name + ":" + log);
        }
    }

    /**
     * Routes an incoming frame by its type byte at index 1; byte 0 is not checked. Frames shorter
     * than two bytes are ignored. An exception thrown by a handler, such as an index error from a
     * truncated push frame, is printed and swallowed.
     */
    private void dispatchPacket(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20277, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20277, new Class[]{byte[].class}, Void.TYPE);
        } else {
            if (packet == null || packet.length < 2) {
                return;
            }
            try {
                byte cmd = packet[1];

                if (cmd == 2) { //RegisterToken消息响应
                    handleRegisterResponse(packet);
                } else if (cmd == 4) { //RegisterCommand消息响应
                    handleCommandResult(packet);
                } else if (cmd == 5) { //透传消息
                    handlePushMessage(packet);
                } else if (cmd == 8) { //心跳响应
                    handleHeartbeatReply(packet);
                } else if (cmd == 9) { //服务探嗅
                    handleServerSniffing(packet);
                } else if (cmd == 14) { //应用状态返回
                    handleActivityStatus(packet);
                } else {
                    logPush("sharkpush", "unknown cmd:" + cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the token login reply. The JSON after the two-byte header carries the status "s",
     * and a missing status counts as failure 1. On success it also carries the token "t", the
     * heartbeat seconds "h" and the request timeout seconds "o".
     */
    private void handleRegisterResponse(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20278, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20278, new Class[]{byte[].class}, Void.TYPE);
        } else {
            // Cancels the pending 1002 timeout first so a late timeout cannot reset the login
            // state after this reply.
            workHandler.removeMessages(1002);
            String info = new String(packet, 2, packet.length - 2);
            int responseTime = (int)(System.currentTimeMillis() - registerStartTime);
            try {
                JSONObject jsonObject = new JSONObject(info);
                int statusCode = jsonObject.optInt("s", 1);
                if (statusCode == 0) {
                    pushToken = jsonObject.optString("t");
                    logPush("sharkpush", "register pushtoken success:" + pushToken);
                    prefs.edit().putString("spushtoken", pushToken).apply();
                    // For example, h=60 gives 60000 ms, and a missing h gives 30000 ms.
                    heartbeatInterval = jsonObject.optInt("h", 30) * 1000;
                    long expireTime = jsonObject.optLong("e");
                    int timeoutSeconds = jsonObject.optInt("o", 30);
                    // For example, o=0 or o=-1 gives 5000 ms, o=10 gives 10000 ms, and a missing o
                    // gives 30000 ms.
                    if (timeoutSeconds <= 0) {
                        timeoutSeconds = 5;
                    }
                    registerTimeout = timeoutSeconds * 1000;
                    // Login is done. From here on, addPushCallback and removePushCallback send
                    // their requests at once instead of leaving them for a batch.
                    loginState = 2;

                    //一旦pushToken注册成功,立即注册command
                    Collection<CommandRecord> commandRecords = commandStates.values();
                    // Batches all waiting or failed registrations into one '|'-joined request and
                    // all waiting or failed unregistrations into another, marking each in flight.
                    // For example, records A WAIT_REGISTER, B REGISTER_FAILED and C
                    // WAIT_UNREGISTER send register "A|B" and unregister "C". REGISTERING,
                    // REGISTER_SUCCESS and UNREGISTERING records are left alone.
                    StringBuilder registerCommands = new StringBuilder();
                    StringBuilder unregisterCommands = new StringBuilder();
                    CommandState commandState;
                    boolean isFirstReg = true;
                    boolean isFirstUnreg = true;
                    for (CommandRecord commandRecord : commandRecords) {
                        commandState = commandRecord.status;
                        if (commandState == CommandState.WAIT_REGISTER || commandState == CommandState.REGISTER_FAILED) {
                            commandRecord.status = CommandState.REGISTERING;
                            if (isFirstReg) {
                                isFirstReg = false;
                            } else {
                                registerCommands.append("|");
                            }
                            registerCommands.append(commandRecord.command);
                        }
                        if (commandState == CommandState.WAIT_UNREGISTER || commandState == CommandState.UNREGISTER_FAILED) {
                            commandRecord.status = CommandState.UNREGISTERING;
                            if (isFirstUnreg) {
                                isFirstUnreg = false;
                            } else {
                                unregisterCommands.append("|");
                            }
                            unregisterCommands.append(commandRecord.command);
                        }
                    }
                    String commandText = registerCommands.toString();
                    if (!TextUtils.isEmpty(commandText)) {
                        sendRegisterCmd(commandText, 1);
                    }
                    commandText = unregisterCommands.toString();
                    if (!TextUtils.isEmpty(commandText)) {
                        sendRegisterCmd(commandText, 0);
                    }
                    reportResponseTime("sharkpush/login", 200, responseTime);
                    // sentPushMode holds the mode sent with this login. If pushMode changed while
                    // the reply was pending, the new mode is reported now.
                    if (pushMode != sentPushMode) {
                        sendClientStatus();
                    }
                } else {
                    // -3 moves to state 3, and any other failure returns to 0. Neither state
                    // blocks registerPushToken, which only skips state 1.
                    if (statusCode == -3) {
                        loginState = 3;
                    } else {
                        loginState = 0;
                    }
                    String errorDescription = jsonObject.optString("e");
                    logPush("sharkpush", "register pushtoken error:" + errorDescription);
                    // The reported code is the status minus 100, so -2 becomes -102 and a missing
                    // status (1) becomes -99.
                    reportResponseError("sharkpush/login", statusCode - 100, "error:" + errorDescription, responseTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                reportResponseError("sharkpush/login", -100, "error:" + stackTraceToString(e), responseTime);
            }
        }
    }

    /**
     * Tells the server the current mode as "c": 1 for 10001, and 0 otherwise, including the
     * unknown 10003. "f" is fixed at 1. The mode is then stored in sentPushMode so
     * handleRegisterResponse does not send it again.
     */
    private void sendClientStatus() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20269, new Class[0], Void.TYPE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("i", PushUtils.nextRequestId());
                int clientStatus = 0;
                if (SharkPushService.pushMode == 10001) {
                    clientStatus = 1;
                } else if (SharkPushService.pushMode == 10002) {
                    clientStatus = 0;
                }
                jsonObject.put("c", clientStatus);
                jsonObject.put("f", 1);
                sendPacket((byte) 13, jsonObject.toString().getBytes());
                sentPushMode = SharkPushService.pushMode;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers a server sniffing probe by echoing its id in a type-10 packet.
     */
    private void sendSniffingReply(int id) {
        if(PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 20275, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 20275, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            logPush("sharkpush", "%%%%replyServerSniffing%%%%  id" + id);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("i", id);
                sendPacket((byte) 10, jsonObject.toString().getBytes());
                logPush("sharkpush", "replyServerSniffing");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the reply to a sendRegisterCmd batch. "i" identifies the pending request, and "c"
     * holds a JSON string that maps each command to its own result. A reply whose request has
     * already timed out finds no entry and is ignored, because the timeout task has taken over.
     */
    private void handleCommandResult(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20279, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20279, new Class[]{byte[].class}, Void.TYPE);
        } else {
            String info = new String(packet, 2, packet.length - 2);
            try {
                JSONObject jsonObject = new JSONObject(info);
                int requestId = jsonObject.optInt("i");
                // A missing "c" parses as an empty object, so each command falls back to -9 below.
                JSONObject commandResult = new JSONObject(jsonObject.optString("c", "{}"));
                RegisterTimeoutTask record = pendingRequests.remove(requestId);
                if (record != null) {
                    int responseTime = (int) (System.currentTimeMillis() - record.startTime);
                    // The removal from pendingRequests above already turned the timeout task into
                    // a no-op. This call also drops it from the handler queue.
                    workHandler.removeCallbacks(record);
                    int statusCode = jsonObject.optInt("s", 1);
                    // An overall status of 0 is reported as 200, and anything else as the status
                    // minus 100, so -5 is reported as -105.
                    int code = statusCode == 0 ? 200 : statusCode - 100;
                    String errorInfo = statusCode == 0 ? ("command:" + record.commands + " action:" + record.action) : ("command:" + record.commands + " action:" + record.action + " error:" + jsonObject.optString("e"));
                    reportResponseError("sharkpush/register", code, errorInfo, responseTime);
                    String[] commands = record.commands.split("\\|");
                    if (record.action == 1) {
                        logPush("sharkpush", "register command:" + record.commands + "  statuscode:" + statusCode);
                        for (String command : commands) {
                            CommandRecord commandRecord = commandStates.get(command);
                            // Skips commands whose callback was removed while this registration
                            // was in flight, so their unregistration state is not overwritten.
                            if (commandRecord == null || commandRecord.isUnregisterPending()) {
                                continue;
                            }
                            if (statusCode == 0) {
                                // A successful reply shows the session is valid, so the login
                                // state is restored to 2.
                                loginState = 2;
                                // A command missing from the result map counts as failed (-9). A
                                // failed command notifies its callbacks, and one-shot callbacks
                                // are dropped.
                                int commandStatus = commandResult.optInt(command, -9);
                                if (commandStatus == 0) {
                                    commandRecord.status = CommandState.REGISTER_SUCCESS;
                                } else {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                    notifyCommandError(command, -1001, "register push failed: code:" + commandStatus);
                                }
                            } else {
                                // -1 and -2 mark the command failed and start a token login, and
                                // the next successful login sends it again in its batch. The call
                                // repeats for each command, but once the first one sets state 1
                                // the later calls are skipped.
                                if (statusCode == -1) {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                    registerPushToken();
                                } else if (statusCode == -2) {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                    registerPushToken();
                                } else if (statusCode == -3) {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                    loginState = 3;
                                } else if (statusCode == -5) {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                    notifyCommandError(command, -1001, "register push failed:" + jsonObject.optString("e"));
                                } else {
                                    commandRecord.status = CommandState.REGISTER_FAILED;
                                }
                            }
                        }
                    } else {
                        logPush("sharkpush", "unregister command success:" + record.commands);
                        for (String command : commands) {
                            CommandRecord commandRecord = commandStates.get(command);
                            // Only commands still pending unregistration are handled here. One
                            // that addPushCallback re-added in the meantime is left to its own
                            // register request.
                            if (commandRecord == null || !commandRecord.isUnregisterPending()) {
                                continue;
                            }
                            if (statusCode == 0) {
                                loginState = 2;
                                int commandStatus = commandResult.optInt(command, -9);
                                if (commandStatus == 0) {
                                    // A confirmed unregistration removes the record entirely. Any
                                    // other per-command result keeps it as UNREGISTER_FAILED, so
                                    // the next login batch tries again.
                                    commandStates.remove(command);
                                } else {
                                    commandRecord.status = CommandState.UNREGISTER_FAILED;
                                }
                            } else {
                                if (statusCode == -1) {
                                    commandRecord.status = CommandState.UNREGISTER_FAILED;
                                    registerPushToken();
                                } else if (statusCode == -2) {
                                    commandRecord.status = CommandState.UNREGISTER_FAILED;
                                    registerPushToken();
                                } else if (statusCode == -3) {
                                    commandRecord.status = CommandState.UNREGISTER_FAILED;
                                    loginState = 3;
                                } else {
                                    commandRecord.status = CommandState.UNREGISTER_FAILED;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                reportResponseError("sharkpush/register", -100, stackTraceToString(e), 0);
            }
        }
    }

    /**
     * Rewinds command records before a new login or after a tunnel break. Only records that have a
     * callback list are touched, and the list's first callback decides the state: pre-registered
     * gives REGISTER_SUCCESS, pending unregistration gives WAIT_UNREGISTER, and anything else
     * gives WAIT_REGISTER. Records whose list is missing or empty keep their status.
     */
    private void updateCommandStates() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20270, new Class[0], Void.TYPE);
        } else {
            for (CommandRecord commandRecord : commandStates.values()) {
                List<PushRequest> callbacks = pushCallbacks.get(commandRecord.command);
                if (callbacks == null) {
                    continue;
                }
                for (PushRequest callback : callbacks) {
                    if (callback.isPreRegistered()) {
                        commandRecord.status = CommandState.REGISTER_SUCCESS;
                    } else if (commandRecord.isUnregisterPending()) {
                        commandRecord.status = CommandState.WAIT_UNREGISTER;
                    } else {
                        commandRecord.status = CommandState.WAIT_REGISTER;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a push frame. After the two-byte header, bytes 2–3 hold a token hash, 4–11 the
     * message id, byte 12 the command length L, and then the command. The expiry sits at
     * 21+L..28+L, a two-byte content length at 29+L, and the content starts at 31+L. With L=5 the
     * command is bytes 13–17, the expiry 26–33 and the content starts at 36.
     */
    private void handlePushMessage(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20280, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20280, new Class[]{byte[].class}, Void.TYPE);
        } else {
            byte[] bytes = new byte[2];
            System.arraycopy(packet, 2, bytes, 0, 2);
            char ttt = PushUtils.bytesToChar(bytes);
            bytes = new byte[8];
            System.arraycopy(packet, 4, bytes, 0, 8);
            long pushMsgId = PushUtils.bytesToLong(bytes);
            byte length = packet[12];
            bytes = new byte[length];
            System.arraycopy(packet, 13, bytes, 0, length);
            String command = new String(bytes);
            logPush("sharkpush", "receive push message:" + pushMsgId + "  " + command);

            int status;
            // The checks run in order: token hash, duplicate id, local callback, expiry. The first
            // match sets the ack status, and each path ends in an ack. A hash mismatch refuses the
            // push with -2 and also starts a token login.
            if (ttt != PushUtils.tokenHash(pushToken)) {//token错误
                status = -2;
                registerPushToken();
            } else if (recentMsgIds.contains(pushMsgId)) { // 重复
                status = -4;
            } else {
                List<PushRequest> callbacks = pushCallbacks.get(command);
                if (callbacks != null && callbacks.size() > 0) {
                    bytes = new byte[8];
                    System.arraycopy(packet, 21 + length, bytes, 0, 8);
                    long expireTime = PushUtils.bytesToLong(bytes);
                    // Expiry is compared with the local clock in milliseconds. The content is read
                    // only once the push is known to be deliverable.
                    if (System.currentTimeMillis() > expireTime) { // 过期
                        status = -3;
                    } else {
                        bytes = new byte[2];
                        System.arraycopy(packet, 29 + length, bytes, 0, 2);
                        char contentLength = PushUtils.bytesToChar(bytes);
                        final byte[] content = new byte[contentLength];
                        System.arraycopy(packet, 31 + length, content, 0, contentLength);
                        // One-shot callbacks (positive timeout) are collected and removed through
                        // removePushCallback after the loop, so the command is unregistered once
                        // its last one-shot callback has received a push.
                        List<PushRequest> removes = new ArrayList<PushRequest>();
                        for (final PushRequest callback : callbacks) {
                            if (callback.callbackOnMainThread()) {
                                runOnMainThread(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20254, new Class[0], Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20254, new Class[0], Void.TYPE);
                                            return;
                                        }
                                        callback.getCallback().onReceive(callback.getCommand(), content);
                                    }
                                });
                            } else {
                                callback.getCallback().onReceive(callback.getCommand(), content);
                            }
                            if (callback.getTimeout() > 0) {
                                removes.add(callback);
                            }
                        }
                        for (PushRequest l : removes) {
                            removePushCallback(l);
                        }
                        rememberMsgId(pushMsgId);
                        status = 0;
                    }
                } else { // 没有本地command 不消费
                    status = -1;
                }
            }
            sendPushFeedback(pushMsgId, command, status);
        }
    }

    /**
     * Starts a token login. It is reached from the work handler, the bus consumer and the
     * constructor, hence the lock. It skips when unionId is empty or a login is already in flight
     * (state 1); states 0, 2 and 3 all allow a new login.
     */
    private void registerPushToken() {
        synchronized (this) {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20271, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20271, new Class[0], Void.TYPE);
            } else if (TextUtils.isEmpty(unionId)) {
                logPush("sharkpush", "%%%%registerPushToken  unionid is empty!!%%%%");
            } else if (loginState != 1) {
                // Rewinds command states first so the success reply sends each command's
                // registration again.
                updateCommandStates();
                registerStartTime = System.currentTimeMillis();
                logPush("sharkpush", "%%%%registerPushToken%%%%");

                if (deviceHelper == null) {
                    deviceHelper = new NetworkHelper(PushEnvironment.getContext());
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("i", PushUtils.nextRequestId());
                    jsonObject.putOpt("v", "2.0");
                    if (!TextUtils.isEmpty(pushToken)) {
                        jsonObject.putOpt("t", pushToken);
                    }

                    // Records the mode sent with this login so handleRegisterResponse can tell
                    // whether it changed before the reply. "f" is 1 for 10001 and 0 for every
                    // other mode.
                    sentPushMode = pushMode;
                    int status;
                    if (sentPushMode == 10001) {
                        status = 1;
                    } else if (sentPushMode == 10002) {
                        status = 0;
                    } else {
                        status = 0;
                    }
                    jsonObject.putOpt("f", status);
                    jsonObject.putOpt("p", PushEnvironment.platform());
                    jsonObject.putOpt("u", unionId);
                    jsonObject.putOpt("n", deviceHelper.networkType());
                    jsonObject.putOpt("o", 1);
                    jsonObject.putOpt("a", PushEnvironment.appId());
                    sendPacket((byte) 1, jsonObject.toString().getBytes());
                    // State 1 is set only after the send, and the 1002 timeout is re-armed,
                    // replacing any earlier one. A JSON failure leaves the state unchanged.
                    loginState = 1;
                    workHandler.removeMessages(1002);
                    workHandler.sendEmptyMessageDelayed(1002, registerTimeout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A zero status confirms the session (state 2). -1 starts a token login, -3 sets state 3, and
     * other errors are only logged. A missing status counts as 1.
     */
    private void handleHeartbeatReply(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20281, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20281, new Class[]{byte[].class}, Void.TYPE);
        } else {
            String info = new String(packet, 2, packet.length - 2);
            try {
                JSONObject jsonObject = new JSONObject(info);
                int statusCode = jsonObject.optInt("s", 1);
                logPush("sharkpush", "receive heartbeat :" + info);
                if (statusCode != 0) {
                    String errorMessage = jsonObject.optString("errormsg");
                    logPush("sharkpush", "heartbeat error code:" + statusCode + " msg:" + errorMessage);
                    if (statusCode == -1) {
                        registerPushToken();
                    } else if (statusCode == -3) {
                        loginState = 3;
                    }
                } else {
                    loginState = 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a type-7 heartbeat that carries only a fresh request id. Its reply arrives as type 8.
     */
    private void sendHeartbeat() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20274, new Class[0], Void.TYPE);
        } else {
            logPush("sharkpush", "%%%%heartbeat%%%%  cmd");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("i", PushUtils.nextRequestId());
                sendPacket((byte) 7, jsonObject.toString().getBytes());
                logPush("sharkpush", "send heartbeat");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Echoes the probe's "i" back. A missing id is sent as 0.
     */
    private void handleServerSniffing(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20282, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20282, new Class[]{byte[].class}, Void.TYPE);
        } else {
            String info = new String(packet, 2, packet.length - 2);
            logPush("sharkpush", "receive server sniffing :" + info);
            try {
                JSONObject jsonObject = new JSONObject(info);
                int id = jsonObject.optInt("i");
                sendSniffingReply(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a what=20000 request on the bus, but only while pushMode is 10001; in other modes it
     * does nothing.
     */
    private void requestTunnelConnect() {
        synchronized (this) {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20290, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20290, new Class[0], Void.TYPE);
            } else if (10001 == pushMode) {
                Message message = new Message();
                message.what = 20000;
                message.arg1 = 13579;
                PushEventBus.getInstance().post(message);
            }
        }
    }

    /**
     * Type-14 frames are only logged.
     */
    private void handleActivityStatus(byte[] packet) {
        if(PatchProxy.isSupport(new Object[]{packet}, this, changeQuickRedirect, false, 20283, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packet}, this, changeQuickRedirect, false, 20283, new Class[]{byte[].class}, Void.TYPE);
        } else {
            String info = new String(packet, 2, packet.length - 2);
            logPush("sharkpush", "receive activity status : " + info);
        }
    }

    /**
     * 增加回调，如果本地还未注册成功，则执行注册
     */
    public boolean addPushCallback(PushRequest callback) {
        // Takes the callback and returns true only when the command has no callback yet (missing
        // or emptied list). Otherwise it returns false and does not store the callback. A positive
        // timeout arms a 1000 message that fails the callback with an error and removes it.
        if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 20285, new Class[]{PushRequest.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 20285, new Class[]{PushRequest.class}, Boolean.TYPE);
        } else {
            List<PushRequest> callbacks = pushCallbacks.get(callback.getCommand());
            if (callbacks == null || callbacks.size() <= 0) {
                if (callbacks == null) {
                    callbacks = new ArrayList<PushRequest>();
                    pushCallbacks.put(callback.getCommand(), callbacks);
                }
                callbacks.add(callback);

                if (callback.getTimeout() > 0) {
                    workHandler.sendMessageDelayed(workHandler.obtainMessage(1000, callback), callback.getTimeout());
                }

                // A record can outlive its callbacks, for example while it is UNREGISTERING or
                // WAIT_UNREGISTER. It is reused here, and its status decides what to send.
                CommandRecord commandRecord = commandStates.get(callback.getCommand());
                if (commandRecord == null) {
                    commandRecord = new CommandRecord();
                    commandRecord.command = callback.getCommand();
                    if (callback.isPreRegistered()) {
                        commandRecord.status = CommandState.REGISTER_SUCCESS;
                    } else {
                        commandRecord.status = CommandState.WAIT_REGISTER;
                    }
                    commandStates.put(callback.getCommand(), commandRecord);
                }

                // Any state other than registered or in flight is (re)registered. It is sent at
                // once when logged in; otherwise it is marked WAIT_REGISTER for the next login
                // batch and a connect request is made. For example, an UNREGISTERING record
                // becomes REGISTERING and a register request goes out.
                if (commandRecord.status != CommandState.REGISTER_SUCCESS
                        && commandRecord.status != CommandState.REGISTERING) { // 本地未注册成功
                    if (loginState == 2) { // pushToken已注册成功，发送注册请求
                        commandRecord.status = CommandState.REGISTERING;
                        sendRegisterCmd(callback.getCommand(), 1);
                    } else {
                        commandRecord.status = CommandState.WAIT_REGISTER;
                        requestTunnelConnect();
                    }
                }

                return true;
            }
            return false;
        }
    }

    /**
     * Pre-registered callbacks are ignored here. For the others, the command is unregistered on
     * the server only when this is its last callback. Registered or unregister-pending records are
     * unregistered at once when logged in, or else marked WAIT_UNREGISTER; records that never
     * finished registering are discarded.
     */
    public void removePushCallback(PushRequest callback) {
        if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 20286, new Class[]{PushRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 20286, new Class[]{PushRequest.class}, Void.TYPE);
        } else if (!callback.isPreRegistered()) {
            List<PushRequest> callbacks = pushCallbacks.get(callback.getCommand());
            if (callbacks != null) {
                if (callbacks.isEmpty()
                        || (callbacks.size() == 1 && callbacks.get(0) == callback)) { // 只剩下一个
                    // The record may already be gone, for example after notifyCommandError emptied
                    // the list and removed it.
                    if (commandStates.containsKey(callback.getCommand())) { // 上层看到的标志和内部标志有可能矛盾
                        CommandRecord commandRecord = commandStates.get(callback.getCommand());
                        if (commandRecord.status == CommandState.REGISTER_SUCCESS
                                || commandRecord.status == CommandState.WAIT_UNREGISTER
                                || commandRecord.status == CommandState.UNREGISTER_FAILED) {
                            if (loginState == 2) { // 网络通信良好
                                commandRecord.status = CommandState.UNREGISTERING;
                                sendRegisterCmd(callback.getCommand(), 0);
                            } else { // 网络通信不好，待恢复正常后发送注销请求
                                commandRecord.status = CommandState.WAIT_UNREGISTER;
                                requestTunnelConnect();
                            }
                        } else {
                            // WAIT_REGISTER, REGISTERING, REGISTER_FAILED and UNREGISTERING
                            // records are dropped. A later registration reply for them finds no
                            // record and skips them.
                            commandStates.remove(callback.getCommand());
                        }
                    }
                }
                // Removing a callback that is not in the list changes nothing. An emptied list is
                // dropped from the map.
                callbacks.remove(callback);
                if (callbacks.isEmpty()) {
                    pushCallbacks.remove(callback.getCommand());
                }
            }
        }
    }

    /**
     * 监听网络状态
     */
    public class NetworkChangeReceive extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        private NetworkChangeReceive() {
        }

        /**
         * Each broadcast that finds a connection restarts the reconnect loop with fresh backoff
         * (0,1). Queued attempts are removed first so only one chain runs, and the loop ends
         * itself if the tunnel is already up.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 20268, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 20268, new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else {
                boolean isConnected = NetworkHelper.isConnected(context);
                if (isConnected) {
                    workHandler.removeMessages(1004);
                    workHandler.sendMessage(workHandler.obtainMessage(1004, 0, 1));
                }
            }
        }
    }

    /**
     * Mutable per-command registration state. Its fields are package-private and are changed in
     * place by the reply, timeout and callback paths.
     */
    public static class CommandRecord {

        String command;
        CommandState status;

        private CommandRecord() {
        }

        /**
         * True for each unregister-side state. Register paths use it to skip commands being
         * removed, and unregister paths use it to skip commands that were re-added.
         */
        boolean isUnregisterPending() {
            return status == CommandState.WAIT_UNREGISTER
                    || status == CommandState.UNREGISTER_FAILED
                    || status == CommandState.UNREGISTERING;
        }
    }

    /**
     * Register side: WAIT_REGISTER → REGISTERING → REGISTER_SUCCESS or REGISTER_FAILED. Unregister
     * side: WAIT_UNREGISTER → UNREGISTERING → record removed or UNREGISTER_FAILED. Both the WAIT
     * and FAILED states are picked up by the next login batch.
     */
    public enum CommandState {

        WAIT_REGISTER, REGISTERING, REGISTER_SUCCESS, REGISTER_FAILED,
        WAIT_UNREGISTER, UNREGISTERING, UNREGISTER_FAILED,;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Timeout guard for one sendRegisterCmd request, posted on workHandler for registerTimeout ms.
     * It also carries the batch, action and send time that handleCommandResult reads.
     */
    public class RegisterTimeoutTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        String commands;
        int requestId;
        int action;
        long startTime;

        public RegisterTimeoutTask(String commands, int requestId, int action) {
            this.commands = commands;
            this.requestId = requestId;
            this.action = action;
            // Send time, used for the response time reported by both the reply and the timeout.
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Acts only if the request is still pending, so a reply that already arrived makes this a
         * no-op. It marks every command of the batch failed and reports -200. If the tunnel is up
         * it resends the same batch under a new request id; otherwise the failed states wait for
         * the next login batch.
         */
        @Override
        public void run() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20257, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20257, new Class[0], Void.TYPE);
            } else {
                RegisterTimeoutTask task = pendingRequests.remove(requestId);
                if (task != null) {
                    for (String commandStr : task.commands.split("\\|")) {
                        CommandRecord commandRecord = commandStates.get(commandStr);
                        if (commandRecord != null) {
                            if (action == 0) {
                                logPush("sharkpush", "unregister command failed: timeout cmd:" + commandStr);
                                commandRecord.status = CommandState.UNREGISTER_FAILED;
                            } else {
                                logPush("sharkpush", "register command failed: timeout cmd:" + commandStr);
                                commandRecord.status = CommandState.REGISTER_FAILED;
                            }
                        }
                    }
                    reportResponseError("sharkpush/register", -200, "command:" + task.commands + " action:" + action, (int) (System.currentTimeMillis() - startTime));
                    if (tunnelReady) {
                        sendRegisterCmd(task.commands, task.action);
                    }
                }
            }
        }
    }
}
