/*
 * Holds the shared DEFAULT_TIMEOUT value of 120. No unit is stated here.
 */
package com.qualevel.functional.retrofit;

public class Client {
    public static final int DEFAULT_TIMEOUT = 120;
}
