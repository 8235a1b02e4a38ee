/*
 * Receives WeChat callbacks and turns them into app events or prompts. Each launching or new
 * intent goes to the shared WeChat API object, which calls back onReq or onResp. Login responses
 * carry an auth code: on success the type is read from the state prefix and posted with that code
 * in an event. Other outcomes and all share responses only log and show a prompt. The activity
 * finishes after handling any response.
 */
package shanks.scgl.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import shanks.scgl.common.app.Application;
import shanks.scgl.R;
import shanks.scgl.factory.net.TencentFactory;

/**
 * 微信回调Activity
 * 用于接收微信授权与分享的回调结果
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate before the first handleIntent; onNewIntent relies on it already being
     * set.
     */
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取微信API实例
        wxApi = TencentFactory.getInstance(this).getWxApi();
        // Passing this as handler makes the SDK invoke onReq or onResp for the intent that started
        // the activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the latest callback instead
        // of the one that created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        // 微信发送请求到应用
        Log.d("WXEntryActivity", "收到微信请求");
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // 处理微信的响应结果
        if (baseResp instanceof SendAuth.Resp) {
            // 授权响应
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 授权成功，获取授权码
                    String authCode = resp.code;
                    String state = resp.state;

                    // 解析授权类型，只接受1到3，否则为1
                    int mAuthType = 1;
                    // Type comes from the text before the first underscore: "2_x" gives 2; "5_x"
                    // is out of range and falls back to 1; "_x" or "a_x" throw
                    // NumberFormatException and stay 1; a null state or one without "_" also stays
                    // 1.
                    if (state != null && state.contains("_")) {
                        try {
                            String typeStr = state.split("_")[0];
                            mAuthType = Integer.parseInt(typeStr);
                            if (mAuthType < 1 || mAuthType > 3) {
                                mAuthType = 1;
                            }
                        } catch (NumberFormatException e) {
                            // 解析失败，保持默认类型
                        }
                    }

                    Log.d("WXEntryActivity", "微信授权成功，授权类型: " + mAuthType);

                    // 发送授权结果事件
                    EventDispatcher.getDefault().post(new WxAuthEvent(mAuthType, authCode));
                    break;

                // Only the success branch posts an event; cancel, deny and other codes just log
                // and show a prompt.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消授权
                    Log.d("WXEntryActivity", "用户取消微信授权");
                    Application.showPrompt(R.string.prompt_wx_auth_cancel);
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 用户拒绝授权
                    Log.d("WXEntryActivity", "用户拒绝微信授权");
                    Application.showPrompt(R.string.prompt_wx_auth_failed);
                    break;

                default:
                    // 其他错误
                    Log.e("WXEntryActivity", "微信授权失败，错误码: " + baseResp.errCode);
                    Application.showPrompt(R.string.prompt_wx_auth_failed);
                    break;
            }
        } else {
            // 分享响应
            switch (baseResp.errCode) {
                // Any response that is not a SendAuth.Resp is handled here as a share result.
                case BaseResp.ErrCode.ERR_OK:
                    Log.d("WXEntryActivity", "微信分享成功");
                    Application.showPrompt(R.string.prompt_wx_share_succeed);
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d("WXEntryActivity", "用户取消微信分享");
                    Application.showPrompt(R.string.prompt_wx_share_cancel);
                    break;

                // A denied share shows the same auth-failed prompt used for login.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.d("WXEntryActivity", "微信分享授权失败");
                    Application.showPrompt(R.string.prompt_wx_auth_failed);
                    break;

                default:
                    Log.e("WXEntryActivity", "微信分享失败，错误码: " + baseResp.errCode);
                    Application.showPrompt(R.string.prompt_wx_share_failed);
                    break;
            }
        }

        // 关闭当前Activity
        finish();
    }
}
