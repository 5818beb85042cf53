/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.callback.CallBack: the answer of a request, delivered
 * on the main thread. T is the type the body is parsed into (String gets the raw body).
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only onError and onSuccess are declared here; RxEasyHttp's CallBack also has onStart and
 * onCompleted, which this one lacks.
 */
public abstract class CallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** The type argument given to CallBack by the subclass chain, or String when there is none. */
    public Type getType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != null && cls != Object.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                Class<?> raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    if (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(vars[i], arg);
                }
                if (raw == CallBack.class) {
                    Type t = bound.get(vars[0]);
                    return t instanceof TypeVariable || t == null ? String.class : t;
                }
                cls = raw;
            } else {
                cls = (Class<?>) sup;
            }
        }
        return String.class;
    }
}
