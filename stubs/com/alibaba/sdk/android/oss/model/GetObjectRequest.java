/*
 * Carries the bucket name and object key of a download.
 */
package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS SDK: download an object.
 */
public class GetObjectRequest {
    private final String bucketName;
    private final String objectKey;

    public GetObjectRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
