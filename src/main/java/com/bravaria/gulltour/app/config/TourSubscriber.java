/*
 * Base RxJava subscriber that turns failures and unsuccessful HttpResult responses into
 * user-visible messages through Utils.actionShowMessage; successful results are left for
 * subclasses to handle.
 */
package com.bravaria.gulltour.app.config;

import com.qualevel.functional.entity.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bravaria.gulltour.app.util.Utils;

import java.io.IOException;

import retrofit2.HttpException;

import rx.Subscriber;

public class TourSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // For HTTP errors the error body is parsed as HttpResult and its message is shown. The
        // exception's own message is used when the body yields no message or is not valid JSON. An
        // IOException while reading the body only prints the stack trace, so nothing is shown.
        if (e instanceof HttpException) {
            HttpException error= (HttpException) e;
            try {
                String body = error.response().errorBody().string();
                HttpResult result = new Gson().fromJson(body, HttpResult.class);
                Utils.actionShowMessage(result != null && result.message != null ? result.message : error.getMessage());
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (JsonParseException e1) {
                Utils.actionShowMessage(error.getMessage());
            }
        } else {
            Utils.actionShowMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(T object) {
        if (object instanceof HttpResult) {
            // A non-zero code shows the server message, and so does code 0 with null data; any
            // other object passes silently.
            if (
                    ((HttpResult) object).code != 0) {
                Utils.actionShowMessage(((HttpResult) object).message);
            } else if (((HttpResult) object).getData() == null) {
                Utils.actionShowMessage(((HttpResult) object).message);
            }
        }
    }
}
