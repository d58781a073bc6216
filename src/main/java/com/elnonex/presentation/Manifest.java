/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.elnonex.presentation;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.elnonex.cryptonium.permission.C2D_MESSAGE";

  }
}
