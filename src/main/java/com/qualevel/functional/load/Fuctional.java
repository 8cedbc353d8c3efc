/*
 * Loads the native library once, when the class initializes, and exposes its two key-string
 * methods.
 */
package com.qualevel.functional.load;

public class Fuctional {
    static {
        System.loadLibrary("functional");
    }

    public static native String loadPrivateKey();

    public static native String loadPublicKey();
}
