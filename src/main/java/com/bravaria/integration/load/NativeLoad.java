/*
 * Singleton bridge to a native library, which is loaded once in the static initializer before the
 * instance exists. Four native methods each return a String from that library.
 */
package com.bravaria.integration.load;

public class NativeLoad {
    private static final NativeLoad ourInstance;


    static {
        System.loadLibrary("native");
        ourInstance = new NativeLoad();
    }



    public static NativeLoad getInstance() {
        return ourInstance;
    }

    private NativeLoad() {
    }


    public native String loadAppKey();

    public native String loadCompanyId();

    public native String loadSdkKey();

    public native String loadSettingId();



}
