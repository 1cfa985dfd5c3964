// Stand-in for the maker's KiteFly log SDK (com.meituan.android.common.kitefly, not served by any registry).
package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

/** One log entry: a type and optional key/value data. */
public class Log {

    final String type;
    final Map<String, Object> optional;

    private Log(Builder builder) {
        this.type = builder.type;
        this.optional = builder.optional;
    }

    public static class Builder {

        private String type;
        private Map<String, Object> optional = new HashMap<>();

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder optional(Map<String, Object> optional) {
            this.optional = optional;
            return this;
        }

        public Log build() {
            return new Log(this);
        }
    }
}
