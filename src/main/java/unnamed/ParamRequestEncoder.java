package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The gateway's form body: operationType, id and the parameters as JSON in requestData.
 */
public final class ParamRequestEncoder extends RequestEncoder {

    public ParamRequestEncoder(int id, String operationType, Object[] args) {
        // A method without parameters sends an empty list.
        super(id, operationType, args == null ? new Object[0] : args);
    }

    @Override
    public byte[] getPayload() {
        try {
            return ("operationType=" + operationType + "&id=" + id + "&requestData="
                    + URLEncoder.encode(new Gson().toJson(params), "UTF-8")).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
