/*
 * Holds the name of the app's custom JPUSH_MESSAGE permission as a constant.
 */
package com.prirorix.myyunweixitongapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.prirorix.myyunweixitongapp.permission.JPUSH_MESSAGE";
  }
}
