// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

/** One HTTP header. */
public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
