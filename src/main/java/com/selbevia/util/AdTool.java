/*
 * Holds an ad's screen rectangle. The constructor sets only position and size, leaving btnname
 * null and adIndex zero until assigned.
 */
package com.selbevia.util;

/** 广告位置与大小，及按钮图片名和广告序号 */
public class AdTool {
    public int x, y, w, h;
    public String btnname;
    public int adIndex;

    public AdTool(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
