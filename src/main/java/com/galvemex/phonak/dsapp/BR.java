package com.galvemex.phonak.dsapp;

/**
 * Binding ids of the second app's data-binding layouts: 0 means every property; each variable's id
 * is its place in case-sensitive alphabetical order, the numbers the checked-in binding classes
 * compare with.
 */
public class BR {
  public static final int _all = 0;

  public static final int link = 1;

  public static final int preset = 2;

  public static final int viewModel = 3;
}
