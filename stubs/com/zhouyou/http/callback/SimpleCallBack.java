/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.callback.SimpleCallBack: a CallBack with only
 * onError and onSuccess to implement.
 */
package com.zhouyou.http.callback;

/**
 * Empty here, because this CallBack has no onStart or onCompleted to fill in.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {
}
