/*
 * Serializes an object to a JSON request body. The Gson adapter writes through a UTF-8 writer into
 * an in-memory Buffer, and the buffer's bytes are then wrapped by RequestBodyBuilder with a JSON
 * content type. convert just delegates to toBody.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class GsonRequestConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One encoding is used both for the writer and for the declared charset, so the bytes and the
     * content type agree.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    public RequestBody toBody(T t) throws IOException {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31462, new Class[]{Object.class}, RequestBody.class)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31462, new Class[]{Object.class}, RequestBody.class);
        }
        Buffer buffer = new Buffer();
        Writer outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // Gson.newJsonWriter applies this Gson instance's settings, such as null serialization and
        // HTML escaping, to the writer.
        JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(newJsonWriter, t);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer. Reading the
        // bytes before this point would lose the tail of the JSON.
        newJsonWriter.close();
        return RequestBodyBuilder.build(buffer.byteArrayStream().toByteArray(), "application/json; charset=UTF-8");
    }

    public RequestBody convert(T obj) throws IOException {
        return toBody(obj);
    }
}
