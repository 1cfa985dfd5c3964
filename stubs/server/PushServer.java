// Part of the backend stand-in: the long-connection push server. It speaks the frames that
// SharkPushService writes (byte 0 is 2, byte 1 the type, then JSON): token registration (1 -> 2),
// command registration (3 -> 4), heartbeat (7 -> 8), acks (6) and client status (13). The tunnel
// stand-in carries the frames over HTTP; push() queues a push frame (5) for every session whose
// token registered the command, and the tunnel's poll picks it up.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PushServer {

    /** The heartbeat interval in seconds handed out with every token. */
    public volatile int heartbeatSeconds = 30;
    /** Push tokens by unionId. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The commands each token registered. */
    public final Map<String, Set<String>> commands = new ConcurrentHashMap<>();
    /** Acks received, in order: "msgId command status". */
    public final List<String> acks = new CopyOnWriteArrayList<>();
    /** Heartbeats received, by token. */
    public final List<String> heartbeats = new CopyOnWriteArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong(1000);

    private static final class Session {
        final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        volatile String token;
    }

    /** Opens a tunnel session; answers its id. */
    String connect() {
        String id = UUID.randomUUID().toString();
        sessions.put(id, new Session());
        JsonObject answer = new JsonObject();
        answer.addProperty("c", id);
        return answer.toString();
    }

    /** Takes one frame of a session; answers the reply frames (Base64), null for an unknown session. */
    String frame(String sessionId, String frame) {
        Session session = sessions.get(sessionId);
        if (session == null) {
            return null;
        }
        byte[] bytes = Base64.getDecoder().decode(frame);
        JsonObject request = new Gson().fromJson(new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_8), JsonObject.class);
        JsonArray replies = new JsonArray();
        JsonObject reply = new JsonObject();
        switch (bytes[1]) {
            case 1:
                String unionId = request.get("u").getAsString();
                String token = tokens.computeIfAbsent(unionId, id -> UUID.randomUUID().toString());
                session.token = token;
                reply.addProperty("s", 0);
                reply.addProperty("t", token);
                reply.addProperty("h", heartbeatSeconds);
                replies.add(reply(2, reply));
                break;
            case 3:
                reply.addProperty("i", request.get("i").getAsInt());
                if (session.token == null) {
                    reply.addProperty("s", -1);
                    reply.addProperty("e", "no token");
                } else {
                    Set<String> registered = commands.computeIfAbsent(session.token, t -> ConcurrentHashMap.newKeySet());
                    JsonObject results = new JsonObject();
                    for (String command : request.get("c").getAsString().split("\\|")) {
                        if (request.get("a").getAsInt() == 1) {
                            registered.add(command);
                        } else {
                            registered.remove(command);
                        }
                        results.addProperty(command, 0);
                    }
                    reply.addProperty("s", 0);
                    reply.addProperty("c", results.toString());
                }
                replies.add(reply(4, reply));
                break;
            case 6:
                acks.add(request.get("p").getAsLong() + " " + request.get("c").getAsString() + " " + request.get("s").getAsInt());
                break;
            case 7:
                reply.addProperty("s", session.token == null ? -1 : 0);
                heartbeats.add(String.valueOf(session.token));
                replies.add(reply(8, reply));
                break;
            default:
                break;
        }
        return replies.toString();
    }

    /**
     * Waits up to 100 ms for queued frames of a session; null for an unknown session. The backend
     * answers one request at a time, so a longer wait holds back every other request.
     */
    String poll(String sessionId) throws InterruptedException {
        Session session = sessions.get(sessionId);
        if (session == null) {
            return null;
        }
        JsonArray frames = new JsonArray();
        byte[] first = session.queue.poll(100, TimeUnit.MILLISECONDS);
        for (byte[] frame = first; frame != null; frame = session.queue.poll()) {
            frames.add(Base64.getEncoder().encodeToString(frame));
        }
        return frames.toString();
    }

    /**
     * Queues a push of the command to every session whose token registered it, valid for ttl ms;
     * answers the message id.
     */
    public long push(String command, byte[] content, long ttl) {
        long id = messageIds.incrementAndGet();
        byte[] name = command.getBytes(StandardCharsets.UTF_8);
        for (Session session : sessions.values()) {
            String token = session.token;
            if (token != null && commands.getOrDefault(token, Set.of()).contains(command)) {
                ByteBuffer frame = ByteBuffer.allocate(29 + name.length + content.length);
                frame.putChar((char) token.hashCode()).putLong(id).put((byte) name.length).put(name)
                        .putLong(System.currentTimeMillis()).putLong(System.currentTimeMillis() + ttl)
                        .putChar((char) content.length).put(content);
                session.queue.add(encode(5, frame.array()));
            }
        }
        return id;
    }

    /** Drops every session, as a server restart would: the tunnels break. */
    public void dropSessions() {
        sessions.clear();
    }

    private static byte[] encode(int type, byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = 2;
        frame[1] = (byte) type;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    private static String reply(int type, JsonObject reply) {
        return Base64.getEncoder().encodeToString(encode(type, reply.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
