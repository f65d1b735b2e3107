/*
 * Loads one native ad through NativeAdvanceAd, with this object as its load listener, and shows it
 * as a centred overlay on the activity as soon as it arrives. onAdSuccess keeps the first ad,
 * hands its button text to the optional ReturnCallback and calls showAd. showAd builds the overlay
 * from the insert layout, scales it to size percent, fills its image and texts, and binds it so
 * the SDK's show, click and error events reach adcb. closeNative removes the overlay and runs at
 * the start of each showAd, so one instance keeps at most one overlay on screen. Load failures are
 * reported to adcb as text.
 */
package com.selbevia.goydbqq;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbevia.hojw.ReturnCallback;
import com.selbevia.hojw.x;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.opos.mobaddemo.R;

import java.util.ArrayList;
import java.util.List;

// 原生广告插屏 方法类型
public class opNativeAd implements INativeAdvanceLoadListener {
    /**
     * Typed as Context, but showAd casts it to Activity to add the overlay, so it must be an
     * Activity.
     */
    private Context actcontext;
    private NativeAdvanceAd mNativeAdvanceAd;
    /**
     * The overlay wrapper from the latest showAd. It stays null until the first show and is
     * replaced on each later show.
     */
    public FrameLayout nativeAdContainer;
    /**
     * The first ad of the latest successful load. showAd reads it without a check, so it must be
     * set before showAd runs.
     */
    private INativeAdvanceData adData;
    private x adcb;
    private ReturnCallback rcb;
    /**
     * Scale in percent, where 100 is the layout's own size. For example, size 80 gives a scale of
     * 0.8f on both axes.
     */
    private int size;

    /**
     * With no ReturnCallback, the button text of a loaded ad is not reported.
     */
    public opNativeAd(Context actcon, String id, x acb, int size) {
        this(actcon, id, acb, size, null);
    }

    public opNativeAd(Context actcon, String id, x acb, int size, ReturnCallback rcb) {
        this.actcontext = actcon;
        this.adcb = acb;
        this.size = size;
        this.rcb = rcb;
        // Sets up the shared image loader that showAd uses for the ad image; it must be ready
        // before displayImage is called.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(actcontext));
        // Passing this as the listener makes onAdSuccess or onAdFailed the answer to each loadAd.
        mNativeAdvanceAd = new NativeAdvanceAd(actcontext, id, this);
    }

    /**
     * The result comes later through onAdSuccess or onAdFailed. A success shows the ad by itself,
     * with no separate showAd call.
     */
    public void loadAd() {
        mNativeAdvanceAd.loadAd();
    }

    /*** 居中显示插屏，大小为正常大小的 size% **/
    public void showAd() {
        // Removes the overlay of any earlier show first, so repeated shows do not stack overlays.
        closeNative();
        nativeAdContainer = new FrameLayout(actcontext);
        // The layout is inflated with no parent only to reach the ad container inside it.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_insert, null);
        NativeAdvanceContainer container = vg.findViewById(R.id.native_ad_container_insert);
        // The container is detached from its inflated parent, because a view that still has a
        // parent cannot be added to another ViewGroup.
        vg.removeView(container);
        // Scaling works about the view's pivot, by default its centre, so the container keeps its
        // full layout size while it draws smaller.
        container.setScaleX(size / 100f);
        container.setScaleY(size / 100f);
        // The wrapper is then added over the activity's content with WRAP_CONTENT and
        // Gravity.CENTER.
        nativeAdContainer.addView(container);
        ((Activity) actcontext).addContentView(nativeAdContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Only the first image is shown. With no image files, the image view is left as the layout
        // has it.
        if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
            ImageLoader.getInstance().displayImage(adData.getImgFiles().get(0).getUrl(), (ImageView) container.findViewById(R.id.img_iv_insert));
        }
        ((TextView) container.findViewById(R.id.title_tv_insert)).setText(adData.getTitle() != null ? adData.getTitle() : "");
        ((TextView) container.findViewById(R.id.desc_tv_insert)).setText(adData.getDesc() != null ? adData.getDesc() : "");
        // As with the title and description, a null button text shows as empty. btn is kept for
        // the click list below.
        Button btn = container.findViewById(R.id.click_bn_insert);
        btn.setText(adData.getClickBnText() != null ? adData.getClickBnText() : "");
        // The close view only removes the overlay and reports onClose(false). It is not in the
        // click list, so it does not count as an ad click.
        container.findViewById(R.id.close_iv_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNative();
                adcb.onClose(false);
            }
        });
        // Must be set before bindToView so the SDK's show, click and error events are forwarded to
        // adcb as onGgShow, onClick and onFailed.
        adData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onClick() {
                adcb.onClick();
            }

            @Override
            public void onShow() {
                adcb.onGgShow();
            }

            @Override
            public void onError(int i, String s) {
                adcb.onFailed("原生广告出错，ret:" + i + ",msg:" + s);
            }
        });
        // Both the button and the whole container are handed to the SDK as views whose clicks
        // count as ad clicks.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(btn);
        clickViewList.add(container);
        adData.bindToView(actcontext, container, clickViewList);
    }

    /*** 隐藏插屏广告 **/
    public void closeNative() {
        // Does nothing before the first show or when the overlay is already gone, so it can be
        // called any number of times.
        if (nativeAdContainer != null && nativeAdContainer.getParent() != null) {
            ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
        }
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> dataList) {
        // A null or empty list is ignored: nothing is shown and no callback runs.
        if (dataList != null && dataList.size() > 0) {
            // Only the first ad is used, and it replaces any earlier one.
            adData = dataList.get(0);
            System.out.println("加载原生广告成功");
            // rcb is optional. It gets the button text, which may be null, before the ad is shown.
            if (rcb != null)
                rcb.uiCallBack(adData.getClickBnText());
            showAd();
        }
    }

    @Override
    public void onAdFailed(int ret, String msg) {
        // For example, code 10001 with message "SDK not initialised" gives "加载原生广告失败,错误码：10001,SDK
        // not initialised", which is what AdsTest expects.
        if (adcb != null)
            adcb.onFailed("加载原生广告失败,错误码：" + ret + "," + msg);
    }
}
