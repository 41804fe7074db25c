package com.dorromex.baselib.base.http;

/** Envelope of every server answer: {"code": 0, "msg": "...", "data": {...}}. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
