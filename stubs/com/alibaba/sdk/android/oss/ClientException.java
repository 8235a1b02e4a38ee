package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK: a request that failed on this side (no credentials, I/O).
 */
public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
