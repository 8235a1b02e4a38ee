package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

/**
 * Stand-in for the Aliyun OSS SDK: a downloaded object's content.
 */
public class GetObjectResult {
    private final InputStream objectContent;

    public GetObjectResult(InputStream objectContent) {
        this.objectContent = objectContent;
    }

    public InputStream getObjectContent() {
        return objectContent;
    }
}
