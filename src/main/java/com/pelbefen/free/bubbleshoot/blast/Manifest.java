package com.pelbefen.free.bubbleshoot.blast;

/**
 * The set of registered permissions.
 */
public final class Manifest {
  /**
   * The permission name is prefixed with the application id, which makes it unique to this
   * package.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pelbefen.free.bubbleshoot.blast.permission.C2D_MESSAGE";
  }
}
