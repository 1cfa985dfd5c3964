/*
 * Turns a passport response body into T in two passes. The whole body is first parsed into a
 * JsonElement tree and checked for a top-level "error" object. Only then is the tree bound to T by
 * the type adapter, so a refusal never reaches the adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.exception.ConversionException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a passport response body with Gson. A body that carries an "error" object is the server
 * refusing the request: it becomes a ConversionException caused by a BindPhoneRequest, which
 * RetrofitApiFactory hands to the caller.
 */
public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        JsonElement root;
        // The body is read as UTF-8 whatever charset it declares, and try-with-resources closes
        // the reader on every path.
        try (Reader reader = new InputStreamReader(body.source(), StandardCharsets.UTF_8)) {
            root = gson.fromJson(reader, JsonElement.class);
        } catch (JsonParseException e) {
            // Malformed JSON becomes a ConversionException that names the target type.
            throw new ConversionException("Cannot read " + type, e);
        }
        // Only an object root is checked, so an array root or a null root skips the refusal test.
        // An "error" that is not an object, such as a string, is ignored and the body binds to T
        // as usual.
        JsonElement error = root != null && root.isJsonObject() ? root.getAsJsonObject().get("error") : null;
        if (error != null && error.isJsonObject()) {
            JsonObject refusal = error.getAsJsonObject();
            throw new ConversionException("Refused by the server",
                    new BindPhoneRequest(refusal.get("code").getAsInt(), refusal.get("message").getAsString()));
        }
        // Binding the tree rather than the stream is what lets the body be inspected before it
        // becomes T.
        return adapter.fromJsonTree(root);
    }
}
