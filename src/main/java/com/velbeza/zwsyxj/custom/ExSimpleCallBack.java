/*
 * An abstract SimpleCallBack whose subclasses get the requesting Context through the final context
 * field, set once in the constructor.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;

import com.zhouyou.http.callback.SimpleCallBack;

/**
 * A SimpleCallBack that keeps the screen that made the request; onSuccess and onError are the
 * caller's.
 */
public abstract class ExSimpleCallBack<T> extends SimpleCallBack<T> {
    protected final Context context;

    public ExSimpleCallBack(Context context) {
        this.context = context;
    }
}
