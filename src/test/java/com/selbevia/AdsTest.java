/*
 * Robolectric tests of ChggManager, driven through GameHost as a game would drive it. Each test
 * calls an ad entry, runs the main looper with idle so the queued ad answers arrive, and then
 * checks the views on the activity's content, dialogs, toasts and the ordered list of callbacks
 * heard. Shown texts such as "title 100001" carry the position id that was served, which is how
 * the fallback tests tell which id answered. Several tests blank static position ids on
 * ChggManager to force the next fallback.
 */
package com.selbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.opos.mobaddemo.R;
import com.selbevia.goydbqq.ChggManager;
import com.selbevia.goydbqq.GameSplashActivity;
import com.selbevia.goydbqq.opctValueDeal;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends GameHost {
    /**
     * Reads how the adapter placed its wrapper: the layout params of the parent of the view with
     * this id, which the cast expects to be FrameLayout params.
     */
    private FrameLayout.LayoutParams placed(int id) {
        return (FrameLayout.LayoutParams) ((View) activity.findViewById(id).getParent()).getLayoutParams();
    }

    @Test
    public void startReadsTheSettingsAndOnDestroyEndsTheAdSdk() {
        // These ids, read at start, are the ones later tests see in shown texts and in the splash.
        assertEquals("100011", ChggManager.oppo_ad_bannerPosId);
        assertEquals("100031", ChggManager.oppo_ad_splashPoId);
        // Once the SDK is ended, each load fails with code 10001 and "SDK not initialised". The
        // test expects that failure message exactly twice in heard.
        ads.onDestroy();
        ads.idnrwh(cb("insert"));
        idle(0);
        assertEquals(Collections.nCopies(2, "insert onFailed 加载原生广告失败,错误码：10001,SDK not initialised"), heard);
    }

    @Test
    public void bannerShowsTheAdAtTheBottomAndReportsToTheBannerCallbackOnly() {
        // The interstitial is shown first, so the test can show that banner events go only to the
        // banner's callback.
        ads.idnrwh(cb("insert"));
        idle(0);
        ads.b(cb("banner"));
        idle(0);
        // Views are listed in the order they were added, so the interstitial from 100001 comes
        // before the banner from 100011.
        assertEquals(Arrays.asList("title 100001 desc 100001 open 100001", "title 100011 desc 100011 open 100011"), screen());
        assertEquals(Gravity.BOTTOM, placed(R.id.text).gravity);
        // Closing the banner removes only it, leaving the interstitial as the single view.
        activity.findViewById(R.id.close_iv1_banner).performClick();
        idle(0);
        assertEquals(Arrays.asList("insert onGgShow", "banner onGgShow", "banner onClose false"), heard);
        assertEquals(1, screen().size());
    }

    @Test
    public void aSecondBannerWithinBannerJGTimeShowsNothingAndHideHengfObgRemovesIt() {
        // A second b inside the banner interval shows nothing and calls nothing back, so only one
        // onGgShow is heard.
        ads.b(cb("banner"));
        idle(0);
        ads.b(cb("banner"));
        idle(0);
        assertEquals(Arrays.asList("banner onGgShow"), heard);
        ads.hideHengfObg();
        idle(0);
        assertEquals(0, screen().size());
    }

    @Test
    public void activityInitRefreshesTheBannerEveryBannerFlushtimeUntilOnDestroy() throws ReflectiveOperationException {
        // The last banner time is private, so reflection is used to clear it later.
        Field lastBanner = ChggManager.class.getDeclaredField("bannerJGStartTime");
        lastBanner.setAccessible(true);
        // With these settings, no refresh banner has appeared after 25 seconds, and one appears at
        // the 30th second.
        seconds(25);
        assertEquals(0, screen().size());
        seconds(5);
        assertEquals(Arrays.asList("title 100011 desc 100011 open 100011"), screen());
        // Clearing the last banner time removes the interval as a reason for showing nothing. The
        // screen still holding one banner after another 30 seconds therefore shows that onDestroy
        // stopped the refresh.
        ads.onDestroy();
        lastBanner.setLong(ads, 0); // the interval between two banners is wall-clock time
        seconds(30);
        assertEquals(Arrays.asList("title 100011 desc 100011 open 100011"), screen());
    }

    /** The banner that b() shows, through its fallbacks; the interval between two b() is real time. */
    private List<String> banner() {
        // The first call goes through b. Later calls go straight to showNativeBanner, because a
        // second b inside the real-time interval would show nothing.
        if (heard.isEmpty()) {
            ads.b(cb("banner"));
        } else {
            ads.showNativeBanner();
        }
        idle(0);
        return screen();
    }

    @Test
    public void bannerFallsBackToTheSecondNativeIdThenInPortraitToTheTemplateBanners() {
        // Blanking one id per step walks the fallback chain: 100011 empty gives 100013, then
        // 100012 as a template banner, then 100014.
        ChggManager.oppo_ad_bannerPosId = "";
        assertEquals(Arrays.asList("title 100013 desc 100013 open 100013"), banner());
        ChggManager.oppo_ad_bannerPosId_2 = "";
        assertEquals(Arrays.asList("banner 100012"), banner());
        ChggManager.oppo_ad_bannerPosId_1 = "";
        assertEquals(Arrays.asList("banner 100014"), banner());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeNoTemplateBannerFollowsTheNativeOnes() {
        ChggManager.oppo_ad_bannerPosId = "";
        ChggManager.oppo_ad_bannerPosId_2 = "";
        assertEquals(Arrays.asList(), banner());
        assertEquals(2, heard.size());
        assertTrue(heard.get(1).startsWith("banner onFailed"));
    }

    @Test
    public void interstitialShowsCentredAndReportsShowClickAndClose() {
        ads.idnrwh(cb("insert"));
        idle(0);
        assertEquals(Arrays.asList("title 100001 desc 100001 open 100001"), screen());
        // The interstitial's wrapper is placed with Gravity.CENTER.
        assertEquals(Gravity.CENTER, placed(R.id.native_ad_container_insert).gravity);
        // The button is in the bound click list, so it reports onClick. The close view reports
        // onClose false and removes the overlay.
        activity.findViewById(R.id.click_bn_insert).performClick();
        activity.findViewById(R.id.close_iv_insert).performClick();
        assertEquals(Arrays.asList("insert onGgShow", "insert onClick", "insert onClose false"), heard);
        assertEquals(0, screen().size());
    }

    @Test
    public void interstitialFallsBackToTheSecondNativeIdThenTheTemplateInterstitials() {
        // The failure of the first native id is reported as onFailed even though the second id,
        // 100003, still fills the screen.
        ChggManager.oppo_ad_insertPosId = "";
        ads.idnrwh(cb("insert"));
        idle(0);
        assertEquals(Arrays.asList("title 100003 desc 100003 open 100003"), screen());
        assertTrue(heard.get(0).startsWith("insert onFailed"));
        ChggManager.oppo_ad_insertPosId_2 = "";
        ads.idnrwh(cb("insert"));
        idle(0);
        // Template interstitials appear as a dialog, not as a view on the content.
        assertEquals("interstitial 100002", dialogTexts());
        // Dismissed so the next dialogTexts reads the next interstitial's dialog.
        ShadowDialog.getLatestDialog().dismiss();
        ChggManager.oppo_ad_insertPosId_1 = "";
        ads.idnrwh(cb("insert"));
        idle(0);
        assertEquals("interstitial 100004", dialogTexts());
        assertEquals(0, screen().size());
    }

    @Test
    public void rewardVideoWatchedToItsEndAwards() {
        ads.oklfqkofcj(cb("video"));
        idle(0);
        // 15 seconds of looper time lets the video reach its end, so closing it afterwards gives
        // onCompleteAward and onClose true.
        idle(15000);
        assertEquals("reward video 100021", dialogTexts());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Arrays.asList("video onGgShow", "video onCompleteAward", "video onClose true"), heard);
    }

    @Test
    public void rewardVideoClosedBeforeItsEndOrFailingGivesNoAward() {
        ads.oklfqkofcj(cb("video"));
        idle(0);
        // Dismissed at 14 seconds, before the end, so onClose false and no award. The extra 2
        // seconds let any later timer run without adding an award.
        idle(14000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(2000);
        // An empty position id makes the next video fail at once with "empty position id".
        ChggManager.oppo_ad_videoPosId = "";
        ads.oklfqkofcj(cb("video"));
        idle(0);
        assertEquals(Arrays.asList("video onGgShow", "video onClose false", "video onFailed empty position id"), heard);
    }

    @Test
    public void insertMessageShowsTheNativeInterstitialAtThatSize() {
        // The data value 80 becomes the native interstitial's scale of 0.8.
        ads.getMessage("key:v,msg:insert,data:80", rcb);
        idle(0);
        assertEquals(0.8f, activity.findViewById(R.id.native_ad_container_insert).getScaleX(), 0.001f);
    }

    @Test
    public void nativeInsertTypeShowsTheIdAtThatIndexAndToastsAnIndexPastTheArray() {
        // data is an index into the adapter's id list: index 1 is served as 100052 with no toast,
        // and index 3 is refused with a toast.
        ads.getMessage("key:v,msg:nativeinsert_type,data:1", rcb);
        idle(0);
        assertEquals(Arrays.asList("title 100052 desc 100052 open 100052"), screen());
        assertNull(ShadowToast.getLatestToast());
        ads.getMessage("key:v,msg:nativeinsert_type,data:3", rcb);
        idle(0);
        assertEquals("id3大于id数组的的最大值3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeImageShowsAtItsRectangleWithItsButtonAndHandsTheButtonText() {
        // The data groups are split by "--". The first group, 10;20;300;150, becomes the ad's left
        // and top margins, width and height, as asserted below.
        ads.getMessage("key:v,msg:nativeImage_self_v1,data:10;20;300;150--40;200;120;40;img;1--0", rcb);
        idle(0);
        // The button text reaches rcb before any other callback is heard.
        assertEquals(Arrays.asList("uiCallBack open 100041"), heard);
        // placed() finds the ad's wrapper through the view with this id.
        FrameLayout.LayoutParams ad = placed(R.id.tag_unhandled_key_event_manager);
        assertEquals(Arrays.asList(10, 20, 300, 150), Arrays.asList(ad.leftMargin, ad.topMargin, ad.width, ad.height));
        assertEquals(Arrays.asList("title 100041 desc 100041 open 100041", "open 100041"), screen());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The second child of the content is the separate button overlay, and its first child is
        // the button. Its background must hold a bitmap.
        Button button = (Button) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(150, ((View) button.getParent()).getLayoutParams().width);
        assertNotNull(((BitmapDrawable) button.getBackground()).getBitmap());
        ads.hideNativeCpingObg();
        idle(0);
        assertEquals(0, screen().size());
    }

    @Test
    public void nativeImageForItsOwnPositionIdClosesOnItsCloseView() {
        // With "null" for the button group and 100099 in the last group, that id is served, and
        // the view with R.id.left closes the ad.
        ads.getMessage("key:v,msg:nativeImage_self_v1,data:0;0;300;150--null--100099", rcb);
        idle(0);
        assertEquals(Arrays.asList("title 100099 desc 100099 open 100099"), screen());
        activity.findViewById(R.id.left).performClick();
        idle(0);
        assertEquals(0, screen().size());
    }

    @Test
    public void messagesWithoutAnAdInThisChannelAnswerEmpty() {
        // Each of these messages is answered at once with an empty string and shows nothing.
        for (String msg : new String[] {"hideImage", "clickAd", "clickAd_self"}) {
            ads.getMessage("key:v,msg:" + msg + ",data:0", rcb);
        }
        assertEquals(Arrays.asList("uiCallBack ", "uiCallBack ", "uiCallBack "), heard);
    }

    @Test
    public void splashShowsAgainAfterThreeSecondsInTheBackgroundAndReturns() throws InterruptedException {
        // Four seconds in the background, more than the three-second limit, starts the splash
        // activity with the extra data "start_splash".
        background(4000);
        Intent in = shadowOf(activity).getNextStartedActivity();
        assertEquals("start_splash", in.getStringExtra("data"));
        // The splash is built from that very Intent. It shows the ad for 100031 and finishes
        // itself three seconds later.
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, in).setup().get();
        idle(0);
        assertEquals(" splash 100031", texts(splash.findViewById(android.R.id.content)));
        assertFalse(splash.isFinishing());
        idle(3000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noSplashAfterLessThanThreeSecondsInTheBackground() throws InterruptedException {
        // 1.5 seconds in the background is under the limit, so no activity is started.
        background(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void realNumWithGD1TurnsAdErrorsIntoAToast() {
        // At first an ad failure reaches only the callback, with no toast.
        ChggManager.oppo_ad_videoPosId = "";
        ads.oklfqkofcj(cb("video"));
        idle(0);
        assertNull(ShadowToast.getLatestToast());
        // After the stored realNum value is read again, getGGType reports 2 and the same failure
        // also shows its message as a toast.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("realNum", "12GD1GG2").commit();
        opctValueDeal.getInstance().init(app);
        assertEquals(2, opctValueDeal.getInstance().getGGType());
        ads.oklfqkofcj(cb("video"));
        idle(0);
        assertEquals("empty position id", ShadowToast.getTextOfLatestToast());
    }
}
