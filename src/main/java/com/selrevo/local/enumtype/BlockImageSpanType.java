/*
 * Holds the span kind names divider, game, video and image as string constants, and the annotation
 * is kept only in source.
 */
package com.selrevo.local.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 动态修改imageSpan类型 */
@Retention(RetentionPolicy.SOURCE)
public @interface BlockImageSpanType {
    String DIVIDER = "divider";
    String GAME = "game";
    String VIDEO = "video";
    String IMAGE = "image";
}
