/*
 * Receives one string result, such as a getMessage answer or button text.
 */
package com.selbevia.hojw;

public interface ReturnCallback {
    void uiCallBack(String result);
}
