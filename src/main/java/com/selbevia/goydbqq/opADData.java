package com.selbevia.goydbqq;

/** opReadyCallback 回调的广告数据 */
public class opADData {
}
