/*
 * Base of the tests, acting as the game's host. Before each test it clears the adapters'
 * singletons, builds a fresh activity and loads the ad adapter and the channel in a fixed order.
 * Callbacks made by cb, rcb, exit and pay append what they hear to heard, in order. Helpers run
 * the main looper in steps, wait on work from background threads, send the game to the background,
 * and read back the texts the adapter put on screen or in a dialog.
 */
package com.selbevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.goydbqq.ChggManager;
import com.selbevia.goydbqq.opctValueDeal;
import com.selbevia.hojw.ExitListener;
import com.selbevia.hojw.PayListener;
import com.selbevia.hojw.ReturnCallback;
import com.selbevia.hojw.x;
import com.selbevia.lzzxnztvk.ChSdkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Robolectric as the game's host: an activity of the game's with the adapter loaded as a game loads it, and callbacks that note what they hear. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    protected Application app;
    protected ActivityController<Activity> game;
    protected Activity activity;
    protected ChggManager ads;
    protected ChSdkManager channel;
    /** What the game's callbacks heard, in order. */
    protected final List<String> heard = new ArrayList<>();

    @Before
    public void loadAdapter() {
        // Cleared first, or getInstance would return the previous test's objects together with
        // their old activity.
        ChggManager.instance = null;
        ChSdkManager.instance = null;
        opctValueDeal.instance = null;
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume.
        game = Robolectric.buildActivity(Activity.class).setup();
        activity = game.get();
        ads = ChggManager.getInstance();
        // The ad adapter is loaded in the order appInit, initSdk, activityInit. The channel only
        // gets appInit, so tests call its activityInit themselves.
        ads.appInit(app);
        ads.initSdk();
        ads.activityInit(activity);
        // Settings are read after the ads are loaded. AdsTest calls this init again after storing
        // realNum.
        opctValueDeal.getInstance().init(app);
        channel = ChSdkManager.getInstance();
        channel.appInit(app);
    }

    protected void hear(String what) {
        heard.add(what);
        System.out.println("[game] " + what);
    }

    /**
     * Each event is prefixed with the name, so cb("banner") closing unfinished is heard as "banner
     * onClose false".
     */
    protected x cb(String name) {
        return new x() {
            public void onGgShow() { hear(name + " onGgShow"); }
            public void onFailed(String msg) { hear(name + " onFailed " + msg); }
            public void onCompleteAward() { hear(name + " onCompleteAward"); }
            public void onClose(boolean finished) { hear(name + " onClose " + finished); }
            public void onClick() { hear(name + " onClick"); }
        };
    }

    protected final ReturnCallback rcb = r -> hear("uiCallBack " + r);
    protected final ExitListener exit = () -> hear("onExit");
    protected final PayListener pay = new PayListener() {
        public void onSuccess(int id) { hear("pay onSuccess " + id); }
        public void onFalse(int id) { hear("pay onFalse " + id); }
        public void onCancel(int id) { hear("pay onCancel " + id); }
    };

    /**
     * Runs the main looper's tasks that fall due within ms of its fake clock, advancing the clock
     * by ms.
     */
    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets n seconds pass on the main looper, one at a time, as a timer sees them. */
    protected static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            idle(1000);
        }
    }

    /** Runs the main looper until what a background thread of the adapter's leads to has happened. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 10 ms apart, about two seconds of real time, and stops early
        // once done. It does not fail on timeout; the caller's assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of each view the adapter added to the game's screen. */
    protected List<String> screen() {
        // One trimmed string per child of the content, in the order the children were added.
        List<String> shown = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            shown.add(texts(content.getChildAt(i)).trim());
        }
        return shown;
    }

    protected static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()).trim() : null;
    }

    /**
     * Depth first, each TextView's text prefixed with a space, so Buttons count too. Children "a"
     * and "b" give " a b".
     */
    protected static String texts(View v) {
        if (v instanceof TextView) {
            return " " + ((TextView) v).getText();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The game goes to the background for ms milliseconds, then comes back. */
    protected void background(long ms) throws InterruptedException {
        // Marks the app's process as cached in the shadow ActivityManager for its time away. It is
        // not reset on return.
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
        game.pause();
        ads.onPause();
        channel.onPause();
        // Real sleep rather than looper time: the background tests get a splash after 4000 ms and
        // none after 1500 ms, so the time away is measured on the real clock.
        Thread.sleep(ms);
        // The return mirrors the pause order: game, then ads, then channel.
        game.resume();
        ads.onResume();
        channel.onResume();
    }
}
