package unnamed;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Builds the search services' RestAdapter parts from the app's {@link AppConfig}: its client, its
 * base URL (the config string of the null key) and a Gson converter that reads shops with
 * {@link PoiInfoDeserializer}.
 */
public class ConfigRestAdapterProvider extends RestAdapterProvider {
    private final AppConfig config;

    public ConfigRestAdapterProvider(AppConfig config) {
        this.config = config;
    }

    /**
     * The config's client; a request to a path of the shop list whitelist carries the security
     * SDK's user identification in the "siua" header.
     */
    @Override
    public Client createClient() {
        final Client client = config.getClient();
        return new Client() {
            @Override
            public Response execute(Request request) throws IOException {
                byte[] identification = PoiUserIdentifier.getUserIdentification(URI.create(request.getUrl()).getPath());
                if (identification == null) {
                    return client.execute(request);
                }
                List<Header> headers = new ArrayList<>(request.getHeaders());
                headers.add(new Header("siua", Base64.encodeToString(identification, Base64.NO_WRAP)));
                return client.execute(new Request(request.getMethod(), request.getUrl(), headers, request.getBody()));
            }
        };
    }

    @Override
    public Converter createConverter() {
        Gson gson = new GsonBuilder().registerTypeAdapter(PoiInfo.class, new PoiInfoDeserializer()).create();
        return new StreamConverter(new GsonConverter(gson));
    }

    @Override
    public String createEndpoint() {
        return config.getStringByKey(null);
    }

    /**
     * The services declare {@code ActivityInput<T>} answers, which Retrofit 1.9 reads as plain
     * objects: the body is read as T and handed on as a stream of that one value.
     */
    static class StreamConverter implements Converter {
        private final Converter converter;

        StreamConverter(Converter converter) {
            this.converter = converter;
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ActivityInput.class) {
                return PayloadSource.just(converter.fromBody(body, ((ParameterizedType) type).getActualTypeArguments()[0]));
            }
            return converter.fromBody(body, type);
        }

        @Override
        public TypedOutput toBody(Object object) {
            return converter.toBody(object);
        }
    }
}
