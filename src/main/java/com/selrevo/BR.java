/*
 * Integer ids 0 and 1, which InnerBrLookup in DataBinderMapperImpl maps back to their names.
 */
package com.selrevo;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
