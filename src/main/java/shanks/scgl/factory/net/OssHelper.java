/*
 * Moves media and backup files between the device and an object-storage bucket through the Alibaba
 * OSS SDK. Each public upload method builds an object key from the current account id plus either
 * an MD5 of the file content or a poem or rule id, then hands it to upload, which returns a
 * presigned public URL or null. Downloads rebuild the same key from a given user id. The shared
 * client is created on first use and gets temporary credentials from STSGetter, which calls
 * getToken to fetch them from the server with a blocking request.
 */
package shanks.scgl.factory.net;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Response;
import shanks.scgl.factory.Factory;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.card.OSSTCard;
import shanks.scgl.factory.persistence.Account;
import shanks.scgl.utils.HashUtil;
import shanks.scgl.utils.StreamUtil;

public class OssHelper {
    private static final String BUCKET_NAME = "scgl-medias";
    public static final String END_POINT = "https://media.example";
    /**
     * Created lazily by getClient and then reused by every upload and download.
     */
    private static OSSClient ossClient;

    /**
     * Building the client needs Factory.app() and registers STSGetter as its credential provider,
     * so tokens are fetched when the SDK asks for them, not here.
     */
    private static OSS getClient() {
        if (ossClient == null) {
            STSGetter ossTokenGetter = new STSGetter();
            ossClient = new OSSClient(Factory.app(), END_POINT, ossTokenGetter);
        }
        return ossClient;
    }

    /**
     * Returns a URL only for a 200 status; any other status or a thrown exception yields null, so
     * callers must treat null as a failed upload.
     */
    private static String upload(String objkey, String path) {
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objkey, path);
        try {
            OSS client = getClient();
            PutObjectResult result = client.putObject(put);
            if (result.getStatusCode() == 200) {
                return client.presignPublicObjectURL(BUCKET_NAME, objkey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the object into file via StreamUtil.copy and returns that same File; returns null
     * when there is no content stream, the copy reports false or the request throws.
     */
    public static File download(String objkey, File file) {
        GetObjectRequest get = new GetObjectRequest(BUCKET_NAME, objkey);
        try {
            OSS client = getClient();
            GetObjectResult obj = client.getObject(get);
            InputStream inputStream = obj.getObjectContent();
            if (inputStream == null) return null;
            boolean copy = StreamUtil.copy(inputStream, file);
            if (copy)
                return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String uploadImage(String path) {
        // Because the key hashes the file content, the same picture uploaded again by the same
        // account gets the same key, for example u1/i/<md5>.jpg, and overwrites the stored object
        // instead of adding a copy.
        String key = getImageObjKey(Account.getUserId(), path);
        return upload(key, path);
    }

    public static String uploadPortrait(String path) {
        String key = getPortraitObjKey(Account.getUserId(), path);
        return upload(key, path);
    }

    public static String uploadAudio(String path) {
        String key = getAudioObjKey(Account.getUserId(), path);
        return upload(key, path);
    }

    public static String uploadPoemFile(String poemId, String path) {
        // The key ignores the local file name: poem 42 of user u1 always lands at u1/p/42.sc,
        // which downloadPoemFile can rebuild from the same two ids.
        String key = getPoemFileKey(Account.getUserId(), poemId);
        return upload(key, path);
    }

    public static String uploadRuleFile(String ruleId, String path) {
        String key = getRuleFileKey(Account.getUserId(), ruleId);
        return upload(key, path);
    }

    public static File downloadPoemFile(String uid, String poemId, File toPath) {
        String key = getPoemFileKey(uid, poemId);
        return download(key, toPath);
    }

    /**
     * ruleName fills the same key slot that uploadRuleFile fills with ruleId, so a round trip
     * works only when both receive the same value.
     */
    public static File downloadRuleFile(String uid, String ruleName, File toPath) {
        String key = getRuleFileKey(uid, ruleName);
        return download(key, toPath);
    }

    private static String getPoemFileKey(String userId, String poemId) {
        return String.format("%s/p/%s.sc", userId, poemId);
    }

    private static String getRuleFileKey(String userId, String ruleName) {
        return String.format("%s/r/%s.gl", userId, ruleName);
    }

    private static String getImageObjKey(String userId, String path) {
        String md5 = HashUtil.getMD5String(new File(path));
        return String.format("%s/i/%s.jpg", userId, md5);
    }

    private static String getPortraitObjKey(String userId, String path) {
        String md5 = HashUtil.getMD5String(new File(path));
        return String.format("%s/f/%s.jpg", userId, md5);
    }

    private static String getAudioObjKey(String userId, String path) {
        String md5 = HashUtil.getMD5String(new File(path));
        return String.format("%s/a/%s.mp3", userId, md5);
    }


    /**
     * Credential provider for the SDK; turns the server's OSSTCard into an OSSFederationToken, or
     * returns null when no card could be fetched.
     */
    public static class STSGetter extends OSSFederationCredentialProvider {

        @Override
        public OSSFederationToken getFederationToken() {
            OSSTCard card = getToken();
            if (card == null) return null;
            return new OSSFederationToken(
                    card.accessKeyId,
                    card.accessKeySecret,
                    card.securityToken,
                    card.expiration);
        }

    }


    /**
     * Runs the token request synchronously with execute(), so it blocks the calling thread. A
     * failed RspModel is passed to Factory.decodeRspCode and null is returned; a missing body or a
     * network error ends in the catch and also returns null.
     */
    static OSSTCard getToken() {
        RemoteService remote = NetWork.remote();
        OSSTCard card = null;
        try {
            Call<RspModel<OSSTCard>> call = remote.ossToken();
            Response<RspModel<OSSTCard>> response = call.execute();
            RspModel<OSSTCard> body = response.body();
            if (body.success())
                card = body.getResult();
            else Factory.decodeRspCode(body, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return card;

    }
}
