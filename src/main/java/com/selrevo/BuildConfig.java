package com.selrevo;

/**
 * Build settings of this (debug) build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
