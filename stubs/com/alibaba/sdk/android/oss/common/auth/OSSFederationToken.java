package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK: a temporary access key, secret and security token.
 */
public class OSSFederationToken {
    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String accessKeyId, String secretKeyId, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }
}
