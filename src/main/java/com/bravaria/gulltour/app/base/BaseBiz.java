/*
 * Holds an API proxy for interface T built by NetworkClient's doHttps.
 */
package com.bravaria.gulltour.app.base;

import com.bravaria.gulltour.app.config.NetworkClient;

public class BaseBiz<T> {
    protected T apiService;
    public BaseBiz(Class<T> cls){
        apiService = NetworkClient.getInstance().doHttps(cls);
    }
}
