/*
 * Reports a payment's outcome with the id that was passed to mcpay.
 */
package com.selbevia.hojw;

public interface PayListener {
    void onSuccess(int id);

    void onFalse(int id);

    void onCancel(int id);
}
