/*
 * Declares an annotation with defaulted string and int members; lacking @Retention, runtime
 * reflection can't see it.
 */
package com.selrevo.Entity.treeData.annotation;

public @interface Swordsman {
    //null会报错
    String name() default "fan";

    int age() default 18;
}
