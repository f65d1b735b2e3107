/*
 * Declares one callback that hands an opADData result to its receiver.
 */
package com.selbevia.goydbqq;

public interface opReadyCallback {
    /**
     * 执行结果回调
     */
    void doCallBack(opADData adds);
}
