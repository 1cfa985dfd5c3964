/*
 * Supplies body converters. A response type of exactly Bitmap gets a BitmapConverter. Any other
 * response type gets a GsonResponseConverter built from the shared Gson and its adapter for that
 * type. Every request body is serialized to JSON by a GsonRequestConverter. Instances come from
 * the create methods, and the no-argument one supplies a default Gson.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class GsonConverterFactory2 extends Converter.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every converter this factory hands out. It is fixed at construction and is never
     * null.
     */
    private final Gson gson;

    public static GsonConverterFactory2 create() {
        // As in every method here, PatchProxy can take over first when it reports a redirect.
        // Otherwise this builds a plain new Gson with default settings.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 31470, new Class[0], GsonConverterFactory2.class) ? (GsonConverterFactory2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 31470, new Class[0], GsonConverterFactory2.class) : create(new Gson());
    }

    public static GsonConverterFactory2 create(Gson gson) {
        return PatchProxy.isSupport(new Object[]{gson}, null, changeQuickRedirect, true, 31471, new Class[]{Gson.class}, GsonConverterFactory2.class) ? (GsonConverterFactory2) PatchProxy.accessDispatch(new Object[]{gson}, null, changeQuickRedirect, true, 31471, new Class[]{Gson.class}, GsonConverterFactory2.class) : new GsonConverterFactory2(gson);
    }

    /**
     * Rejecting a null Gson here makes the failure show up at setup instead of at the first
     * conversion.
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, annotationArr, retrofit}, this, changeQuickRedirect, false, 31472, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, annotationArr, retrofit}, this, changeQuickRedirect, false, 31472, new Class[]{Type.class, Annotation[].class, Retrofit.class}, Converter.class);
        } else if (type == Bitmap.class) {
            return new BitmapConverter();
        } else {
            // The adapter is looked up once per requested type and passed to the returned
            // converter together with the Gson and the type.
            return new GsonResponseConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)), type);
        }
    }

    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, annotationArr, annotationArr2, retrofit}, this, changeQuickRedirect, false, 31473, new Class[]{Type.class, Annotation[].class, Annotation[].class, Retrofit.class}, Converter.class)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, annotationArr, annotationArr2, retrofit}, this, changeQuickRedirect, false, 31473, new Class[]{Type.class, Annotation[].class, Annotation[].class, Retrofit.class}, Converter.class);
        }
        // Request bodies have no Bitmap branch: whatever the type, Gson's adapter for it does the
        // writing.
        return new GsonRequestConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
