// Stand-in for the Shark SDK's long-connection tunnel, which the push service talks to over the
// PushEventBus: a connect request (20000) opens a session with the push server, outgoing frames
// (150) are sent to it, and the frames it answers or queues come back as 151 (polled over HTTP
// instead of a socket). Posts 10000 when the tunnel is up, again at each connect request while it
// is, and -10000 when it breaks.
package unnamed;

import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work runs on one daemon thread in order of arrival, and only bus messages whose arg1 is MARK are
 * acted on. A connect stores the session id from the server's "c" field and starts a poll thread
 * that loops while that id is still current. A failed connect posts nothing. A failed send or poll
 * clears that session once, so stale threads can't clear a newer session. Every frame in an answer
 * is decoded from Base64 and posted as 151.
 */
public class PushTunnel {
    private static final String HOST = "https://push.shop.example/sharkpush/";
    private static final int MARK = 13579;
    private static PushTunnel instance;

    private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sharkpush-tunnel");
        thread.setDaemon(true);
        return thread;
    });
    private final PushEventBus bus = PushEventBus.getInstance();
    private volatile String session;

    public static synchronized PushTunnel getInstance() {
        if (instance == null) {
            instance = new PushTunnel();
            instance.bus.toObservable(Message.class).subscribe(instance::onEvent);
        }
        return instance;
    }

    public int status() {
        return session != null ? 10000 : -10000;
    }

    private void onEvent(Message message) {
        if (message.arg1 != MARK) {
            return;
        }
        if (message.what == 20000) {
            sender.execute(this::connect);
        } else if (message.what == 150) {
            byte[] frame = (byte[]) message.obj;
            sender.execute(() -> send(frame));
        }
    }

    private void connect() {
        if (session != null) {
            post(10000, null);
            return;
        }
        try {
            session = new Gson().fromJson(request("connect", ""), JsonObject.class).get("c").getAsString();
        } catch (IOException e) {
            return;
        }
        post(10000, null);
        String polled = session;
        Thread poller = new Thread(() -> poll(polled), "sharkpush-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void send(byte[] frame) {
        String current = session;
        if (current == null) {
            return;
        }
        try {
            deliver(request("frame", "c=" + current + "&f=" + URLEncoder.encode(Base64.encodeToString(frame, Base64.NO_WRAP), "UTF-8")));
        } catch (IOException e) {
            broke(current);
        }
    }

    private void poll(String polled) {
        while (polled.equals(session)) {
            try {
                deliver(request("poll", "c=" + polled));
            } catch (IOException e) {
                broke(polled);
            }
        }
    }

    private void deliver(String answer) {
        for (JsonElement frame : new Gson().fromJson(answer, JsonArray.class)) {
            post(151, Base64.decode(frame.getAsString(), Base64.NO_WRAP));
        }
    }

    private synchronized void broke(String broken) {
        if (broken.equals(session)) {
            session = null;
            post(-10000, null);
        }
    }

    private void post(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.arg1 = MARK;
        message.obj = obj;
        bus.post(message);
    }

    private static String request(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(HOST + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("push server answered " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
