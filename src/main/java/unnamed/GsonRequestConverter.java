/*
 * Serializes a value into a JSON request body. The TypeAdapter writes the value through a
 * Gson-configured JsonWriter into an in-memory buffer as UTF-8, and the buffered bytes become the
 * body with a JSON content type.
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
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    public RequestBody toBody(T value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 31462, new Class[]{Object.class}, RequestBody.class)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 31462, new Class[]{Object.class}, RequestBody.class);
        }
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // Creating the writer through Gson applies that instance's settings, such as null
        // serialization and HTML escaping, rather than the JsonWriter defaults.
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing must come before the buffer is read: it flushes the OutputStreamWriter, whose
        // encoder may still hold characters not yet written to the stream.
        jsonWriter.close();
        return RequestBodyBuilder.build(buffer.byteArrayStream().toByteArray(), "application/json; charset=UTF-8");
    }

    public RequestBody convert(T value) throws IOException {
        return toBody(value);
    }
}
