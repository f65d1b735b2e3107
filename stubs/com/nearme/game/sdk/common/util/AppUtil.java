/* Stand-in for OPPO's game-center SDK (com.nearme.game.sdk), which no registry serves: sign-in and billing are not rebuilt, only enough for the adapter to run. */
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {
    /** Ends the game's activity on the main thread; the process is left to the system. */
    public static void exitGameProcess(Activity activity) {
        activity.runOnUiThread(activity::finish);
    }
}
