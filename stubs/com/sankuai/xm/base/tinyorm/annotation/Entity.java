// Stand-in for the IM SDK's tinyorm table annotation (the maker's, not served): a = table name, b = its indexes.
package com.sankuai.xm.base.tinyorm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
    String a();

    Index[] b() default {};
}
