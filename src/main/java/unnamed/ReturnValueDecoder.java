package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads the gateway's answer {"resultStatus", "tips", "result"}: status 1000 gives the result as the
 * method's return type, any other status is an RpcException with the tips.
 */
public final class ReturnValueDecoder implements ResultDecoder {
    private final Type type;
    private final byte[] data;

    public ReturnValueDecoder(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Object decode() {
        Gson gson = new Gson();
        JsonObject answer = gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
        int status = answer.get("resultStatus").getAsInt();
        if (status != 1000) {
            throw new RpcException(status, answer.has("tips") ? answer.get("tips").getAsString() : "");
        }
        return type == Void.TYPE ? null : gson.fromJson(answer.get("result"), type);
    }
}
