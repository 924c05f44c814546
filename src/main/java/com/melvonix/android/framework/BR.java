package com.melvonix.android.framework;

/**
 * BR
 * generated if dataBinding is used
 */
public class BR {
  public static final int _all = 0;

  public static final int userProfile = 1;
}
