/* Stand-in for OPPO's game-center SDK (com.nearme.game.sdk), which no registry serves: sign-in and billing are not rebuilt, only enough for the adapter to run. */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
