/*
 * Constant ids for bindable variables; the mapper's id-to-name table uses these values.
 */
package com.melvonix.android.iqtrivia;

public class BR {
  public static final int _all = 0;

  public static final int userProfile = 1;
}
