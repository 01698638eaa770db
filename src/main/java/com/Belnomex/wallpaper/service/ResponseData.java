package com.Belnomex.wallpaper.service;

/**
 * The server's answer: {"data": ...}.
 */
public class ResponseData<T> {
    private T data;

    public T getData() {
        return data;
    }
}
