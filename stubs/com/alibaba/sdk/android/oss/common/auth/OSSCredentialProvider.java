package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK: where the client gets its credentials.
 */
public interface OSSCredentialProvider {
}
