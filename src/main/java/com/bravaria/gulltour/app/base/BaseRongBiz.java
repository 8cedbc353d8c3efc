/*
 * Like BaseBiz, but builds the API proxy via NetworkClient's doHttpRong.
 */
package com.bravaria.gulltour.app.base;

import com.bravaria.gulltour.app.config.NetworkClient;

public class BaseRongBiz<T> {
    protected T apiService;
    public BaseRongBiz(Class<T> cls){
        apiService = NetworkClient.getInstance().doHttpRong(cls);
    }
}
