/*
 * Maps each bucket and key to a file under the app's files directory and copies uploads there.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Aliyun OSS SDK: keeps objects in a local folder (filesDir/oss/bucket/key)
 * instead of the cloud. Like the SDK it asks the credential provider for a token before each
 * request and fails without one. An object's public URL is its file:// URI.
 */
public class OSSClient implements OSS {
    private final File root;
    private final OSSCredentialProvider credentialProvider;

    /**
     * The endpoint is ignored, unlike the SDK, which sends each request to it.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "oss");
        this.credentialProvider = credentialProvider;
    }

    private void checkCredentials() throws ClientException {
        if (credentialProvider instanceof OSSFederationCredentialProvider
                && ((OSSFederationCredentialProvider) credentialProvider).getFederationToken() == null) {
            throw new ClientException("No OSS credentials");
        }
    }

    private File objectFile(String bucketName, String objectKey) throws ClientException {
        File bucket = new File(root, bucketName);
        File file = new File(bucket, objectKey);
        try {
            if (!file.getCanonicalPath().startsWith(bucket.getCanonicalPath() + File.separator)) {
                throw new ClientException("Invalid object key " + objectKey);
            }
        } catch (IOException e) {
            throw new ClientException("Invalid object key " + objectKey, e);
        }
        return file;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        checkCredentials();
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(request.getUploadFilePath());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            throw new ClientException("Upload failed", e);
        }
        // Always 200 here, rather than a status from a server.
        return new PutObjectResult(200);
    }

    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException {
        checkCredentials();
        File source = objectFile(request.getBucketName(), request.getObjectKey());
        try {
            return new GetObjectResult(new FileInputStream(source));
        } catch (IOException e) {
            // Here a missing object is a ClientException, while the SDK reports server errors such
            // as a missing key as ServiceException.
            throw new ClientException("No such object " + request.getObjectKey(), e);
        }
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return Uri.fromFile(new File(new File(root, bucketName), objectKey)).toString();
    }
}
