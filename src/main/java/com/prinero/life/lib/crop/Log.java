/*
 * Package-private logger; both methods have empty bodies, so calls produce no output.
 */
package com.prinero.life.lib.crop;

class Log {
  private static final String TAG = "android-crop";

  public static void e(String msg) {
  }

  public static void e(String msg, Throwable t) {
  }
}
