// Stand-in for the IM SDK's tinyorm index annotation (the maker's, not served): a = columns, b = index name, c = unique.
package com.sankuai.xm.base.tinyorm.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Index {
    String a();

    String b();

    boolean c() default false;
}
