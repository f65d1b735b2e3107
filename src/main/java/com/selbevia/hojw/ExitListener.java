/*
 * Answers ChannelInterface.exit; the tests hear onExit once the player confirms.
 */
package com.selbevia.hojw;

public interface ExitListener {
    void onExit();
}
