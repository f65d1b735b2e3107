/* Stand-in for OPPO's game-center SDK (com.nearme.game.sdk), which no registry serves: sign-in and billing are not rebuilt, only enough for the adapter to run. */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";
    /** The code of a payment the player cancelled. */
    public static final int PAY_CANCELLED = 1004;
    /** The billing stand-in's answer: nothing was paid. */
    public static final int PAY_UNPAID = 1010;
    /** Answers onSuccess, when a test asks for it. */
    public static final int PAY_PAID = 0;
    private static final long LOGIN_MS = 1000;
    private static GameCenterSDK instance;
    private final String appSecret;
    private final Context context;
    private String token, ssoid;
    private int nextPayAnswer = PAY_UNPAID;

    private GameCenterSDK(String appSecret, Context context) {
        this.appSecret = appSecret;
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret, context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    private static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** Signs a new player in, once init was given a secret. */
    public void doLogin(Context context, ApiCallback callback) {
        post(() -> {
            if (appSecret == null || appSecret.isEmpty()) {
                callback.onFailure("no app secret", 1001);
                return;
            }
            token = UUID.randomUUID().toString();
            ssoid = Long.toString(Math.abs(token.hashCode()));
            callback.onSuccess("login ok");
        }, LOGIN_MS);
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        post(() -> {
            if (token == null) {
                callback.onFailure("not signed in", 1002);
            } else {
                callback.onSuccess(json("token", token, "ssoid", ssoid));
            }
        }, 0);
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        post(() -> {
            if (token == null || !token.equals(param.token) || !ssoid.equals(param.ssoid)) {
                callback.onFailure("token and ssoid do not match a signed-in player", 1003);
            } else {
                callback.onSuccess(json("ssoid", ssoid, "nickName", "player" + ssoid));
            }
        }, 0);
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        post(() -> callback.onSuccess("reported"), 0);
    }

    /** The stand-in holds no identity: the player is never verified. */
    public void doGetVerifiedInfo(ApiCallback callback) {
        post(() -> callback.onFailure("not verified", 1012), 0);
    }

    /** Answers the next payment with PAY_PAID, PAY_CANCELLED or another failure code: for a test's own call only. */
    public void answerNextPay(int code) {
        nextPayAnswer = code;
    }

    /** The billing stand-in: the payment is unpaid unless a test asked for another answer. */
    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.i(TAG, "doSinglePay " + payInfo);
        int answer = nextPayAnswer;
        nextPayAnswer = PAY_UNPAID;
        post(() -> {
            if (answer == PAY_PAID) {
                callback.onSuccess("paid");
            } else {
                callback.onFailure(answer == PAY_CANCELLED ? "cancelled" : "unpaid", answer);
            }
        }, 0);
    }

    /** The game center's exit confirmation. */
    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Asks the game-center app to open its more-games page. */
    public void jumpLeisureSubject() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("oaps://gc/leisure"));
        intent.setPackage("com.nearme.gamecenter");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String json(String k1, String v1, String k2, String v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
