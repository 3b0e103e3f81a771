package com.selrevo;

/**
 * Custom permission names, each prefixed with the com.selrevo package name.
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.selrevo.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.selrevo.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.selrevo.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.selrevo.permission.PUSH_WRITE_PROVIDER";
  }
}
