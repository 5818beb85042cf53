/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.exception.ApiException: the error handed to a
 * callback. The code is the server's {code} when it is not 0, the HTTP status for an HTTP error,
 * or one of the negative codes below.
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    /** The request could not be sent or its answer not read. */
    public static final int NETWORK_ERROR = -1;
    /** The answer could not be parsed into the callback's type. */
    public static final int PARSE_ERROR = -2;

    private final int code;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
