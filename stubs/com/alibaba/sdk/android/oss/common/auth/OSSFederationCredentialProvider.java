package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK: credentials from a temporary (STS) token the app fetches.
 */
public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    public abstract OSSFederationToken getFederationToken();
}
