package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Stand-in for the Aliyun OSS SDK: object storage put/get and an object's public URL.
 */
public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException;

    GetObjectResult getObject(GetObjectRequest request) throws ClientException;

    String presignPublicObjectURL(String bucketName, String objectKey);
}
