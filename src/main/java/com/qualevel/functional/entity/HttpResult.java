package com.qualevel.functional.entity;

/**
 * The server's answer envelope {"code": int, "message": string, "data": T}. Code 0 is success.
 */
public class HttpResult<T> {
    public int code;
    public String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
