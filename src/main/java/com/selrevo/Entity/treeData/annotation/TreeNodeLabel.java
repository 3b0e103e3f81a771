/*
 * Memberless field marker retained at runtime, so code can locate the annotated field by
 * reflection.
 */
package com.selrevo.Entity.treeData.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeLabel {
}
