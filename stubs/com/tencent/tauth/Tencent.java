package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK. No QQ app or server is reached: login answers (on the main thread)
 * with one fixed test identity {openid, access_token}, which the app's server then registers like
 * any QQ user; a share to QQ or QZone answers complete.
 */
public class Tencent {
    /** The fixed identity every login of this stand-in hands back. */
    public static final String TEST_OPEN_ID = "qq-test-openid";
    public static final String TEST_ACCESS_TOKEN = "qq-test-access-token";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", TEST_OPEN_ID);
            response.put("access_token", TEST_ACCESS_TOKEN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionValid = true;
        answer(listener, response);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareResponse());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, shareResponse());
    }

    /**
     * Hands an activity result to the listener of a login or share. This stand-in answers those
     * requests directly and starts no activity, so no result is ever its own.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static JSONObject shareResponse() {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    private void answer(final IUiListener listener, final Object response) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
