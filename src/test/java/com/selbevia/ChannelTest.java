/*
 * Robolectric tests of ChSdkManager as the game uses it: sign-in and the privacy agreement,
 * payment outcomes, exit, the game centre, and the market comment page. Each test starts from
 * GameHost's fresh state, then signs in so the agreement dialog is up. Where the adapter ends the
 * game from another thread, await runs the looper until the activity is finishing.
 */
package com.selbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.nearme.game.sdk.GameCenterSDK;
import com.selbevia.lzzxnztvk.ChSdkManager;
import com.selbevia.util.SPUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ChannelTest extends GameHost {
    /**
     * Runs the looper now and one second later, so the delayed step after sign-in has shown the
     * agreement dialog.
     */
    @Before
    public void signIn() {
        channel.activityInit(activity);
        idle(0);
        idle(1000);
    }

    /**
     * Presses one button of the latest AlertDialog, then runs the looper so its effects happen.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    @Test
    public void activityInitSignsInThenShowsThePrivacyAgreementNamingTheCompany() {
        String agreement = dialogTexts();
        assertTrue(agreement.startsWith("用户隐私协议"));
        assertTrue(agreement.contains("本隐私政策适用于示例游戏公司的游戏"));
    }

    @Test
    public void agreeingIsStoredSoTheNextStartDoesNotAskAgain() {
        // Agreeing stores true under "ysxy". A fresh instance signing in again then shows no
        // second dialog, so only the first one was ever shown.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SPUtil.getValue(app, "ysxy", false));
        ChSdkManager.instance = null;
        ChSdkManager.getInstance().activityInit(activity);
        idle(0);
        idle(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingTheAgreementEndsTheGame() throws InterruptedException {
        click(AlertDialog.BUTTON_NEGATIVE);
        // Refusing finishes the game from a background thread, hence await. Nothing is stored
        // under "ysxy".
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertFalse(SPUtil.getValue(app, "ysxy", false));
    }

    @Test
    public void payAsksForThePriceInFenAndReportsUnpaidPaidAndCancelled() {
        channel.mcpay(1, 9.9f, "gems", pay);
        idle(0);
        // The price is asked in fen, so 9.9 becomes amount=990. A pay with no preset answer is
        // reported as onFalse.
        assertTrue(ShadowLog.getLogsForTag(GameCenterSDK.TAG).get(0).msg.endsWith("amount=990 product=gems"));
        // Presets the outcome of the next pay only, so pay 2 is paid and pay 3 is cancelled.
        GameCenterSDK.getInstance().answerNextPay(GameCenterSDK.PAY_PAID);
        channel.mcpay(2, 4.99f, "gems", pay);
        idle(0);
        GameCenterSDK.getInstance().answerNextPay(GameCenterSDK.PAY_CANCELLED);
        channel.mcpay(3, 1f, "gems", pay);
        idle(0);
        assertEquals(Arrays.asList("pay onFalse 1", "pay onSuccess 2", "pay onCancel 3"), heard);
    }

    @Test
    public void exitConfirmedEndsTheGame() throws InterruptedException {
        channel.exit(exit);
        idle(0);
        // The dialog text is its message followed by its two buttons.
        assertEquals("确定退出游戏吗？  取消 退出", dialogTexts());
        click(AlertDialog.BUTTON_POSITIVE);
        await(activity::isFinishing);
        assertEquals(Arrays.asList("onExit"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreOpensTheGameCentre() {
        channel.more();
        assertEquals("com.nearme.gamecenter", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    /**
     * Installs a market of the given version when one is named, sends the haoping message and
     * returns the activity it started, or null.
     */
    private Intent review(String market, long version) {
        if (market != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = market;
            info.setLongVersionCode(version);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        channel.getMessage("key:x,msg:haoping,v:1", rcb);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void reviewOpensTheCommentPageOfAMarketOfVersion84000OrMore() {
        // With no market or version 83999, no Intent is started. Version 84000 opens that market's
        // comment page for the app's package.
        assertNull(review(null, 0));
        assertNull(review("com.heytap.market", 83999));
        Intent oppo = review("com.oppo.market", 84000);
        assertEquals("com.oppo.market", oppo.getPackage());
        assertEquals("oaps://mk/developer/comment?pkg=com.opos.mobaddemo", oppo.getDataString());
        assertEquals("com.heytap.market", review("com.heytap.market", 84000).getPackage());
    }
}
