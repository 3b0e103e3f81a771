// Stand-in for LitePal (org.litepal): marks a model field's column; defaultValue becomes the
// column's DEFAULT in the created table, so a row saved with the field unset (null) reads it back.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String defaultValue() default "";
}
