// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

/** Turns a {@link Call} into what a service method returns. */
public interface CallAdapter {

    abstract class Factory {

        /** The call as a value of the method's return type, or null for a type this factory does not make. */
        public abstract Object adapt(Class<?> returnType, Call<?> call);
    }
}
