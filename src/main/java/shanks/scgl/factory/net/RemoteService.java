/*
 * Declares the server's HTTP API as a Retrofit interface, which callers obtain through
 * NetWork.remote(), as OssHelper.getToken does. Each method only describes a request: the
 * annotation gives the verb and relative path, @Path arguments fill the braces matched by name
 * rather than by argument position, and @Body objects are serialized by the Retrofit converter.
 * Every method returns an unexecuted Call, so the caller picks execute() to block or enqueue() for
 * a callback, and each response is wrapped in RspModel, whose success flag is checked before the
 * result is read. Most list endpoints take two long path values, min and max, as their last
 * segments.
 */
package shanks.scgl.factory.net;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import shanks.scgl.factory.model.api.PushCard;
import shanks.scgl.factory.model.api.RspModel;
import shanks.scgl.factory.model.api.account.AccountRspModel;
import shanks.scgl.factory.model.api.account.LaunchModel;
import shanks.scgl.factory.model.api.account.Login3rdModel;
import shanks.scgl.factory.model.api.account.Login4OModel;
import shanks.scgl.factory.model.api.account.LoginIcModel;
import shanks.scgl.factory.model.api.account.LoginModel;
import shanks.scgl.factory.model.api.account.Register3rdModel;
import shanks.scgl.factory.model.api.account.RegisterModel;
import shanks.scgl.factory.model.api.account.StringParamModel;
import shanks.scgl.factory.model.api.anthology.AnthCreateModel;
import shanks.scgl.factory.model.api.group.GroupCreateModel;
import shanks.scgl.factory.model.api.group.GroupMemberAddModel;
import shanks.scgl.factory.model.api.message.MsgCreateModel;
import shanks.scgl.factory.model.api.poem.PoemCreateModel;
import shanks.scgl.factory.model.api.rule.MarkCreateModel;
import shanks.scgl.factory.model.api.rule.RuleCreateModel;
import shanks.scgl.factory.model.api.social.FeedbackModel;
import shanks.scgl.factory.model.api.user.Bind3rdModel;
import shanks.scgl.factory.model.api.user.BindModel;
import shanks.scgl.factory.model.api.user.UserUpdateModel;
import shanks.scgl.factory.model.api.weibo.CommentCreateModel;
import shanks.scgl.factory.model.api.weibo.WeiboCreateModel;
import shanks.scgl.factory.model.card.AnthCard;
import shanks.scgl.factory.model.card.CommentCard;
import shanks.scgl.factory.model.card.CountCard;
import shanks.scgl.factory.model.card.FavorCard;
import shanks.scgl.factory.model.card.GroupCard;
import shanks.scgl.factory.model.card.GroupMemberCard;
import shanks.scgl.factory.model.card.KeepCard;
import shanks.scgl.factory.model.card.MarkCard;
import shanks.scgl.factory.model.card.MessageCard;
import shanks.scgl.factory.model.card.OSSTCard;
import shanks.scgl.factory.model.card.PoemCard;
import shanks.scgl.factory.model.card.RuleCard;
import shanks.scgl.factory.model.card.SignCard;
import shanks.scgl.factory.model.card.SummaryItem;
import shanks.scgl.factory.model.card.UserCard;
import shanks.scgl.factory.model.card.VisitCard;
import shanks.scgl.factory.model.card.WeiboCard;
import shanks.scgl.factory.model.card.WeiboSampleCard;

/**
 * 网络请求的所有的BaseUrl后面的部分在这里完成
 */
public interface RemoteService {
    @PUT("account/launch")
    Call<RspModel<UserCard>> deviceLaunch(@Body LaunchModel model);

    /**
     * Login, register, verify and the third-party variants all share AccountRspModel as their
     * result type, so one response handler can serve every account entry point.
     */
    @POST("account/login")
    Call<RspModel<AccountRspModel>> accountLogin(@Body LoginModel model);

    @POST("account/register")
    Call<RspModel<AccountRspModel>> accountRegister(@Body RegisterModel model);

    /**
     * Posts the same RegisterModel type as accountRegister, only to a different path.
     */
    @POST("account/verify")
    Call<RspModel<AccountRspModel>> accountVerify(@Body RegisterModel model);

    @POST("account/register3rd")
    Call<RspModel<AccountRspModel>> accountRegister3rd(@Body Register3rdModel model);

    @POST("account/login3rd")
    Call<RspModel<AccountRspModel>> login3rd(@Body Login3rdModel model);

    @PUT("account/bind")
    Call<RspModel<AccountRspModel>> accountBind(@Body StringParamModel model);

    /**
     * getIc and loginIc both take a LoginIcModel and differ only in path, account/ic versus
     * account/loginIc, so one model type serves both steps.
     */
    @POST("account/ic")
    Call<RspModel<AccountRspModel>> getIc(@Body LoginIcModel model);

    @POST("account/loginIc")
    Call<RspModel<AccountRspModel>> loginIc(@Body LoginIcModel model);

    @POST("account/login4O")
    Call<RspModel<AccountRspModel>> login4O(@Body Login4OModel model);

    /**
     * user/ic and user/bind share BindModel, mirroring the account/ic and account/loginIc pair
     * above but under the user path.
     */
    @POST("user/ic")
    Call<RspModel<AccountRspModel>> getUserIc(@Body BindModel model);

    @PUT("user/bind")
    Call<RspModel<AccountRspModel>> bind(@Body BindModel model);

    @PUT("user/bind3rd")
    Call<RspModel<AccountRspModel>> bind3rd(@Body Bind3rdModel model);

    /**
     * Takes neither body nor path value; for a PUT like this Retrofit sends an empty request body.
     */
    @PUT("user/sign")
    Call<RspModel<SignCard>> sign();

    /**
     * min and max are written into the path, e.g. userContacts(0, 20) requests user/contact/0/20.
     */
    @GET("user/contact/{min}/{max}")
    Call<RspModel<List<UserCard>>> userContacts(@Path("min") long min, @Path("max") long max);

    @PUT("user")
    Call<RspModel<UserCard>> userUpdate(@Body UserUpdateModel model);

    /**
     * Retrofit escapes the value, so a '/' or '%' in the password stays as typed, in one segment.
     */
    @PUT(value = "user/password/{pwd}")
    Call<RspModel<AccountRspModel>> changePwd(@Path("pwd") String pwd);

    /**
     * Follow and unfollow use the same path and differ only in verb, PUT versus DELETE; the black
     * and unblack pair below follows the same pattern.
     */
    @PUT(value = "user/follow/{userId}")
    Call<RspModel<UserCard>> userFollow(@Path("userId") String userId);

    @DELETE(value = "user/follow/{userId}")
    Call<RspModel<UserCard>> userUnFollow(@Path("userId") String userId);

    @GET("user/search/{name}")
    Call<RspModel<List<UserCard>>> userSearch(@Path("name") String name);

    @PUT(value = "user/black/{userId}")
    Call<RspModel<UserCard>> userBlack(@Path("userId") String userId);

    @DELETE(value = "user/black/{userId}")
    Call<RspModel<UserCard>> userUnBlack(@Path("userId") String userId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, whereas the other relative paths are appended to it.
     */
    @GET("/v2/pub/user/{userId}")
    Call<RspModel<UserCard>> userFind(@Path("userId") String userId);

    /**
     * The bare String is the entire request body, serialized by whichever converter the Retrofit
     * instance was built with.
     */
    @PUT(value = "user/banner")
    Call<RspModel<UserCard>> userBanner(@Body String url);

    @GET("user/fans/{min}/{max}")
    Call<RspModel<List<UserCard>>> userFans(@Path("min") long min, @Path("max") long max);

    /**
     * Three rules overloads map to different paths and Java picks one by argument types; rules(0,
     * 20) and rules("pub", 0, 20) both request rule/pub/0/20.
     */
    @GET("rule/pub/{min}/{max}")
    Call<RspModel<List<RuleCard>>> rules(@Path("min") long min, @Path("max") long max);

    @GET("rule/{type}/{min}/{max}")
    Call<RspModel<List<RuleCard>>> rules(@Path("type") String type, @Path("min") long min, @Path("max") long max);

    @GET("rule/pub/rules/{name}")
    Call<RspModel<List<RuleCard>>> rules(@Path("name") String name);

    @PUT("rule")
    Call<RspModel<RuleCard>> rulePublish(@Body RuleCreateModel model);

    @GET("rule/pub/names/{type}")
    Call<RspModel<List<String>>> ruleNames(@Path("type") String type);

    @GET("rule/mine/{min}/{max}")
    Call<RspModel<List<RuleCard>>> myRules(@Path("min") long min, @Path("max") long max);

    @GET("rule/marks/me/{min}/{max}")
    Call<RspModel<List<MarkCard>>> markMe(@Path("min") long min, @Path("max") long max);

    @GET("rule/marks/my/{min}/{max}")
    Call<RspModel<List<MarkCard>>> myMark(@Path("min") long min, @Path("max") long max);

    @GET("rule/mark/{ruleId}/{min}/{max}")
    Call<RspModel<List<MarkCard>>> ruleMarks(@Path("ruleId") String ruleId, @Path("min") long min, @Path("max") long max);

    @GET("rule/search/{key}")
    Call<RspModel<List<RuleCard>>> ruleSearch(@Path("key") String key);

    /**
     * Distinguished from the four-segment rule/{type}/{min}/{max} only by having a single segment
     * after rule.
     */
    @GET("rule/{ruleId}")
    Call<RspModel<RuleCard>> ruleFind(@Path("ruleId") String ruleId);

    @PUT("rule/mark")
    Call<RspModel<MarkCard>> markRule(@Body MarkCreateModel model);

    /**
     * The int status is formatted into the path, e.g. ruleStatus("r1", 2) sends PUT
     * rule/status/r1/2.
     */
    @PUT("rule/status/{ruleId}/{status}")
    Call<RspModel<RuleCard>> ruleStatus(@Path("ruleId") String ruleId, @Path("status") int status);

    /**
     * Raw RspModel declares no result type, so any result comes back without a card class; delMsg,
     * folderDelete, pushArrived, feedback and openVip are declared the same way.
     */
    @POST("rule/download/{ruleId}")
    Call<RspModel> ruleDownload(@Path("ruleId") String ruleId);

    /**
     * The Java parameter weiboId fills the {wid} placeholder; the annotation name, not the
     * parameter name, decides where a value goes.
     */
    @GET("comment/{wid}/{min}/{max}")
    Call<RspModel<List<CommentCard>>> comments(@Path("wid") String weiboId, @Path("min") long min, @Path("max") long max);

    @GET("comment/toMe/{min}/{max}")
    Call<RspModel<List<CommentCard>>> comToMe(@Path("min") long min, @Path("max") long max);

    @GET("comment/meTo/{min}/{max}")
    Call<RspModel<List<CommentCard>>> comMeTo(@Path("min") long min, @Path("max") long max);

    @GET("comment/atMe/{min}/{max}")
    Call<RspModel<List<CommentCard>>> comAtMe(@Path("min") long min, @Path("max") long max);

    @POST("comment")
    Call<RspModel<CommentCard>> comment(@Body CommentCreateModel model);

    @DELETE("comment/{cid}")
    Call<RspModel<CommentCard>> commentDelete(@Path("cid") String id);

    @GET("favor/meZan/{min}/{max}")
    Call<RspModel<List<FavorCard>>> meZan(@Path("min") long min, @Path("max") long max);

    @GET("favor/zanMe/{min}/{max}")
    Call<RspModel<List<FavorCard>>> zanMe(@Path("min") long min, @Path("max") long max);

    /**
     * Keep and zan are added by PUT with the weibo id, but the matching DELETE calls below need
     * both the kid or zid and the weibo id.
     */
    @PUT("favor/keep/{weiboId}/{anthId}")
    Call<RspModel<FavorCard>> weiboKeep(@Path("weiboId") String weiboId, @Path("anthId") String anthId);

    @PUT("favor/zan/{weiboId}")
    Call<RspModel<FavorCard>> weiboZan(@Path("weiboId") String weiboId);

    @DELETE("favor/keep/{kid}/{weiboId}")
    Call<RspModel<FavorCard>> weiboUnKeep(@Path("kid") String kid, @Path("weiboId") String weiboId);

    @DELETE("favor/zan/{zid}/{weiboId}")
    Call<RspModel<FavorCard>> weiboUnZan(@Path("zid") String zid, @Path("weiboId") String weiboId);

    @GET("favor/{wid}/{min}/{max}")
    Call<RspModel<List<FavorCard>>> weiboFavors(@Path("wid") String weiboId, @Path("min") long min, @Path("max") long max);

    /**
     * The parameter named kid supplies the {type} segment.
     */
    @POST("favor/share/{weiboId}/{type}")
    Call<RspModel<FavorCard>> weiboShare(@Path("weiboId") String weiboId, @Path("type") String kid);

    @POST("weibo")
    Call<RspModel<WeiboCard>> weiboPublish(@Body WeiboCreateModel model);

    @GET("weibo/{weiboId}")
    Call<RspModel<WeiboCard>> weiboFind(@Path("weiboId") String weiboId);

    @DELETE("weibo/{weiboId}")
    Call<RspModel<WeiboCard>> weiboDelete(@Path("weiboId") String weiboId);

    @GET("weibo/piazza/{type}/{min}/{max}")
    Call<RspModel<List<WeiboCard>>> weiboPiazza(@Path("type") String type, @Path("min") long min, @Path("max") long max);

    @GET("weibo/circle/{min}/{max}")
    Call<RspModel<List<WeiboCard>>> weiboCircle(@Path("min") long min, @Path("max") long max);

    @GET("weibo/post/{uid}/{min}/{max}")
    Call<RspModel<List<WeiboCard>>> weiboPost(@Path("uid") String uid, @Path("min") long min, @Path("max") long max);

    /**
     * Here the key comes last and max has no min partner, e.g. weiboSearch(50, "spring") requests
     * v2/weibo/search/50/spring; the overload below inserts a uid segment before max.
     */
    @GET("v2/weibo/search/{max}/{key}")
    Call<RspModel<List<WeiboCard>>> weiboSearch(@Path("max") long max, @Path("key") String key);

    @GET("v2/weibo/search/{uid}/{max}/{key}")
    Call<RspModel<List<WeiboCard>>> weiboSearch(@Path("uid") String uid, @Path("max") long max, @Path("key") String key);

    /**
     * type is an int here while weiboPiazza takes it as a String; either way it becomes one path
     * segment.
     */
    @GET("v2/pub/weibo/piazza/{type}/{min}/{max}")
    Call<RspModel<List<WeiboSampleCard>>> weiboSamples(@Path("type") int type, @Path("min") long min, @Path("max") long max);

    /**
     * All ids travel as one string in a single path segment, so any separator between them is part
     * of that string.
     */
    @GET("v2/pub/weibo/{ids}")
    Call<RspModel<List<WeiboCard>>> weibos(@Path("ids") String ids);

    @GET("group/{groupId}")
    Call<RspModel<GroupCard>> groupFind(@Path("groupId") String groupId);

    /**
     * encoded = true tells Retrofit not to escape the value, so the caller must pass it already
     * URL-encoded, e.g. a name with a space as a%20b; a raw '/' would split the path.
     */
    @GET("group/search/{name}")
    Call<RspModel<List<GroupCard>>> groupSearch(@Path(value = "name", encoded = true) String name);

    /**
     * Also passed unescaped, so a date string containing '/' would add path segments instead of
     * staying one value.
     */
    @GET("group/list/{date}")
    Call<RspModel<List<GroupCard>>> groups(@Path(value = "date", encoded = true) String date);

    @POST("group")
    Call<RspModel<GroupCard>> groupCreate(@Body GroupCreateModel model);

    @GET("group/{groupId}/members")
    Call<RspModel<List<GroupMemberCard>>> groupMembers(@Path("groupId") String groupId);

    /**
     * Combines a path value with a body: the group id goes into the path and GroupMemberAddModel
     * is sent as the request body.
     */
    @POST("group/{groupId}/member")
    Call<RspModel<List<GroupMemberCard>>> groupMemberAdd(@Path("groupId") String groupId, @Body GroupMemberAddModel model);

    @GET("msg/{uid}/{min}/{max}")
    Call<RspModel<List<MessageCard>>> messages(@Path("uid") String uid, @Path("min") long min, @Path("max") long max);

    @POST("msg")
    Call<RspModel<MessageCard>> msgPush(@Body MsgCreateModel model);

    @DELETE("msg/{id}")
    Call<RspModel> delMsg(@Path("id") String id);

    @PUT("visit/{visitedId}")
    Call<RspModel<VisitCard>> visit(@Path("visitedId") String visitedId);

    @GET("visit/{visited}/{min}/{max}")
    Call<RspModel<List<VisitCard>>> visitors(@Path("visited") String visited, @Path("min") long min, @Path("max") long max);

    @GET("visit/iVisit/{min}/{max}")
    Call<RspModel<List<VisitCard>>> iVisit(@Path("min") long min, @Path("max") long max);

    @GET("social/talent/{min}/{max}")
    Call<RspModel<List<UserCard>>> socialTalent(@Path("min") long min, @Path("max") long max);

    @GET("social/vips/{min}/{max}")
    Call<RspModel<List<UserCard>>> socialVips(@Path("min") long min, @Path("max") long max);

    @PUT("poem")
    Call<RspModel<PoemCard>> poemPush(@Body PoemCreateModel model);

    @GET("poem/{min}/{max}")
    Call<RspModel<List<PoemCard>>> poems(@Path("min") long min, @Path("max") long max);

    @DELETE("poem/{poemId}")
    Call<RspModel<PoemCard>> poemDelete(@Path("poemId") String poemId);

    /**
     * Unescaped like groupSearch, so a folder name must already be URL-encoded before it is passed
     * in.
     */
    @DELETE("poem/folder/{name}")
    Call<RspModel> folderDelete(@Path(value = "name", encoded = true) String name);

    /**
     * Same min and max paging as poems, but under the relative v2 prefix, so it is still appended
     * to the base URL.
     */
    @GET("v2/poem/{min}/{max}")    //基础资源，分页请求
    Call<RspModel<List<PoemCard>>> myPoems(@Path("min") long min, @Path("max") long max);

    @GET("v2/poem/count")
    Call<RspModel<CountCard>> count();

    @GET("poem/summary")
    Call<RspModel<List<SummaryItem>>> poemBackupSummary();

    @PUT("anth")
    Call<RspModel<AnthCard>> anthCreateOrUpdate(@Body AnthCreateModel model);

    @DELETE("anth/{anthId}")
    Call<RspModel<AnthCard>> anthDelete(@Path("anthId") String anthId);

    @GET("anth/{anthId}")
    Call<RspModel<AnthCard>> anthFind(@Path("anthId") String anthId);

    /**
     * Four path values in fixed order, uid, an int type, then min and max, e.g. anthRepo("u1", 1,
     * 0, 20) gives anth/u1/1/0/20.
     */
    @GET("anth/{uid}/{type}/{min}/{max}")
    Call<RspModel<List<AnthCard>>> anthRepo(@Path("uid") String uid, @Path("type") int type, @Path("min") long min, @Path("max") long max);

    @GET("anth/keep/{anthId}/{min}/{max}")
    Call<RspModel<List<KeepCard>>> anthKeep(@Path("anthId") String anthId, @Path("min") long min, @Path("max") long max);

    /**
     * Both ids go in the path and Retrofit sends an empty body with this PUT.
     */
    @PUT("anth/keep/{anthId}/{keepId}")
    Call<RspModel<KeepCard>> anthKeepMove(@Path("anthId") String anthId, @Path("keepId") String keepId);

    @GET("anth/origin/{anthId}/{min}/{max}")
    Call<RspModel<List<WeiboCard>>> anthOrigin(@Path("anthId") String anthId, @Path("min") long min, @Path("max") long max);

    /**
     * The Java parameter keepId fills {weiboId} here.
     */
    @PUT("anth/origin/{anthId}/{weiboId}")
    Call<RspModel<WeiboCard>> anthOriginMove(@Path("anthId") String anthId, @Path("weiboId") String keepId);

    @GET("push")
    Call<RspModel<List<PushCard>>> unArrivePushes();

    @PUT("push/arrive/{id}")
    Call<RspModel> pushArrived(@Path("id") String pushId);

    @PUT("v2/social/feedback")
    Call<RspModel> feedback(@Body FeedbackModel model);

    /**
     * vipLength, an int, becomes the {length} segment after the user id.
     */
    @PUT("admin/openVIP/{userId}/{length}")
    Call<RspModel> openVip(@Path("userId") String userId, @Path("length") int vipLength);

    /**
     * Called synchronously by OssHelper.getToken whenever the OSS SDK needs credentials; its
     * OSSTCard supplies the access key id, secret, security token and expiration for
     * OSSFederationToken.
     */
    @GET("sec/osst")
    Call<RspModel<OSSTCard>> ossToken();

}
