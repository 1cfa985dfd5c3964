// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Converts a body to a value or a value to a body. */
public interface Converter<F, T> {

    T convert(F value) throws IOException;

    /** Makes converters for the types it handles, and returns null for the others. */
    abstract class Factory {

        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }
    }
}
