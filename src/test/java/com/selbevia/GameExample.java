/*
 * Runs as one test the whole sequence a game makes, through GameHost: sign-in and agreement, each
 * ad entry and message, time in the background with the splash, then pay, more, the market page
 * and exit. Rather than asserting, it prints the callbacks heard and, after each step, what show
 * finds on screen. Each line starts with "[game]", so the output reads as the game's log.
 */
package com.selbevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.opos.mobaddemo.R;
import com.selbevia.goydbqq.GameSplashActivity;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's part, and no more: it calls each job as a game does and prints what comes back. Run: mvn -B test -Dtest=GameExample */
public class GameExample extends GameHost {
    /** Prints what the adapter put on the game's screen: its views, a dialog, started Intents, a Toast. */
    private void show(String after) {
        // Builds one summary line: the views on the content, then the dialog, each started Intent
        // and the latest toast, each only if present.
        StringBuilder sb = new StringBuilder(" views" + screen());
        String dialog = dialogTexts();
        if (dialog != null) {
            // Long dialog texts are cut to 80 characters plus "…", so a 100-character agreement
            // prints its first 80.
            sb.append(" dialog[").append(dialog.length() > 80 ? dialog.substring(0, 80) + "…" : dialog).append("]");
        }
        // Each getNextStartedActivity takes one Intent off the queue, so this prints and drains
        // all of them.
        for (Intent in; (in = shadowOf(activity).getNextStartedActivity()) != null; ) {
            sb.append(" intent[").append(in).append(" ").append(in.getData()).append("]");
        }
        if (ShadowToast.getLatestToast() != null) {
            sb.append(" toast[").append(ShadowToast.getTextOfLatestToast()).append("]");
            // Reset so the next show reports only a newer toast.
            ShadowToast.reset();
        }
        System.out.println("[game] screen after " + after + ":" + sb);
    }

    /**
     * Sends one message, runs the looper so its answer arrives, then prints the screen.
     */
    private void message(Consumer<String> to, String msg) {
        to.accept(msg);
        idle(0);
        show(msg);
    }

    @Test
    public void play() throws Exception {
        channel.activityInit(activity);
        // The one-second idle lets the delayed sign-in step show the agreement, which is then
        // accepted.
        idle(1000);
        show("activityInit (sign-in)");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ads.b(cb("banner"));
        idle(0);
        show("b");
        ads.hideHengfObg();
        idle(0);
        show("hideHengfObg");
        ads.idnrwh(cb("interstitial"));
        idle(0);
        show("idnrwh");
        // The interstitial is closed before the video so it does not stay on screen.
        activity.findViewById(R.id.close_iv_insert).performClick();
        ads.oklfqkofcj(cb("video"));
        // 16 seconds is past the video's end, so the award is heard once the dialog is dismissed.
        idle(16000);
        show("oklfqkofcj, 16 s");
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);

        Consumer<String> toAds = m -> ads.getMessage(m, rcb);
        message(toAds, "key:v,msg:insert,data:80");
        message(toAds, "key:v,msg:nativeinsert_type,data:1");
        // Index 9 is past the id list, so this step prints a toast instead of an ad.
        message(toAds, "key:v,msg:nativeinsert_type,data:9");
        message(toAds, "key:v,msg:nativeImage_self_v1,data:10;20;300;150--10;200;120;40;img;1--0");
        ads.hideNativeCpingObg();
        idle(0);
        show("hideNativeCpingObg");
        message(toAds, "key:v,msg:hideImage,data:0");
        message(toAds, "key:v,msg:clickAd,data:0");
        message(toAds, "key:v,msg:clickAd_self,data:0");

        // Four seconds away starts the splash, which is then built from the Intent the game
        // activity started.
        background(4000);
        show("4 s in the background");
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle(0);
        System.out.println("[game] splash shows:" + texts(splash.findViewById(android.R.id.content)));
        // Three seconds later the splash has finished and the game is back.
        idle(3000);
        System.out.println("[game] splash finished, back to the game: " + splash.isFinishing());

        channel.mcpay(1, 9.9f, "100 gems", pay);
        idle(0);
        channel.more();
        show("more");
        Consumer<String> toChannel = m -> channel.getMessage(m, rcb);
        // Sent first with no market installed, then again with a note appended after a market of
        // version 84000 is installed.
        message(toChannel, "key:x,msg:haoping,v:1");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.heytap.market";
        market.setLongVersionCode(84000);
        shadowOf(app.getPackageManager()).installPackage(market);
        message(toChannel, "key:x,msg:haoping,v:1 (HeyTap market 84000)");
        channel.exit(exit);
        idle(0);
        show("exit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Exit finishes the game from a background thread, so the looper runs until the activity
        // is finishing.
        await(activity::isFinishing);
        System.out.println("[game] game ended: " + activity.isFinishing());
        // Ends the ad SDK last, as a game does on destroy.
        ads.onDestroy();
    }
}
