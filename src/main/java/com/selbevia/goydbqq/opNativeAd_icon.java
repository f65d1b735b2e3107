/*
 * Shows one native ad at a size and position taken from an AdTool, with an optional separate
 * action button placed by a second AdTool. Unlike the banner class, the constructor measures the
 * screen and requests an ad right away. onAdSuccess keeps the first item, hands its button text to
 * rcb when set, and calls showAd, which rebuilds both containers, adds them to the activity, fills
 * in images and text, and binds the ad so the SDK counts taps on the button and on the ad
 * container. hideNativeCping removes both containers on the UI thread, and a close tap or an ad
 * click triggers it.
 */
package com.selbevia.goydbqq;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.selbevia.hojw.ReturnCallback;
import com.selbevia.hojw.x;
import com.selbevia.util.AdTool;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.opos.mobaddemo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class opNativeAd_icon implements INativeAdvanceLoadListener {
    private static final String TAG = "NativeAdvance640X320Activity";
    private Context actcontext;
    public FrameLayout nativeAdContainer;
    /**
     * Holds the standalone button only when btnatl is given; otherwise it stays null and the
     * button inside the main container is used.
     */
    public FrameLayout btn_nativeAdContainer;
    private INativeAdvanceData adData;
    private AQuery mAQuery;
    private x adcb;
    String id;
    /**
     * atl supplies the ad's width, height and margins; btnatl, when not null, does the same for
     * the button and also gives its adIndex and asset image name.
     */
    AdTool atl,btnatl;
    /**
     * Gets the loaded item's button text before showAd runs, but only when it has been set.
     */
    ReturnCallback rcb;
    int size,x,y,screenWidth,screenHeight;
    private NativeAdvanceAd mNativeAdvanceAd ;

    /**
     * Needs an Activity as context. The request is sent from the constructor itself, so no
     * separate load call is needed.
     */
    public opNativeAd_icon(Context actcon,String id,AdTool atl,AdTool btnatl,x acb) {
        this.actcontext = actcon;
        this.adcb = acb;
        this.id=id;
        this.atl=atl;
        this.btnatl=btnatl;
        mAQuery = new AQuery(actcontext);
        System.out.println(id);
        // Above Android 11 the size comes from the current window bounds; earlier versions use the
        // display metrics.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            screenWidth = ((Activity) actcontext).getWindowManager().getCurrentWindowMetrics().getBounds().width();
            screenHeight =  ((Activity) actcontext).getWindowManager().getCurrentWindowMetrics().getBounds().height();
            WindowInsets windowInsets = ((Activity) actcontext).getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
        }
        else{
            DisplayMetrics dm = ((Activity) actcontext).getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(actcontext));
        mNativeAdvanceAd = new NativeAdvanceAd(actcontext, this.id, this);
        if(mNativeAdvanceAd!=null)
            mNativeAdvanceAd.loadAd();
    }
    public void showAd(){
        System.out.println("==showAd==00");
        if (adData != null && adData.isAdValid()) {
            System.out.println("==showAd==1111");
            // atl's width, height and position are read again on every call.
            int sw = atl.w,sh = atl.h;
            x=atl.x;y=atl.y;
            System.out.println(sw+"=="+"swh=="+sh);
            // Both earlier containers are detached first, so a repeated call does not stack
            // copies.
            if (nativeAdContainer != null && nativeAdContainer.getParent()!=null) {
                ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
            }
            if (btn_nativeAdContainer != null && btn_nativeAdContainer.getParent()!=null) {
                ((ViewGroup) btn_nativeAdContainer.getParent()).removeView(btn_nativeAdContainer);
            }
            nativeAdContainer = new FrameLayout(actcontext);
            // The ad container gets atl's exact pixel size and is offset by atl's x and y as left
            // and top margins.
            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(sw,sh);
                 vlp.leftMargin =x;
                vlp.topMargin =y;
            ViewGroup vg = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_text_img_640_320_2, null);
            // The view with this id is the SDK container later passed to bindToView; it is moved
            // out of the inflated layout into the new FrameLayout.
            View adView =vg.findViewById( R.id.tag_unhandled_key_event_manager);
            vg.removeView(adView);
            nativeAdContainer.addView(adView);
            ((Activity) actcontext).addContentView(nativeAdContainer,
                    vlp);

            if(btnatl!=null){
                btn_nativeAdContainer = new FrameLayout(actcontext);
                FrameLayout.LayoutParams btn_vlp = new FrameLayout.LayoutParams(btnatl.w,btnatl.h);
                // adIndex 1 widens the button by a quarter, e.g. a width of 200 becomes 250, while
                // the height stays the same.
                if(btnatl.adIndex==1){
                    System.out.println(btnatl.w*5/4);
                    btn_vlp = new FrameLayout.LayoutParams(btnatl.w*5/4,btnatl.h);
                }
                btn_vlp.leftMargin =btnatl.x;
                btn_vlp.topMargin =btnatl.y;
                System.out.println(btnatl.w+","+btnatl.h);
                ViewGroup vg_btn = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_text_img_640_320_icon_btn, null);
                // The button leaves its inflated parent before it is added to its own container.
                View adView_btn = vg_btn.findViewById(R.id.click_bn1_icon);
                ((ViewGroup) adView_btn.getParent()).removeView(adView_btn);
                btn_nativeAdContainer.addView(adView_btn);
                ((Activity) actcontext).addContentView(btn_nativeAdContainer,
                        btn_vlp);
            }
            System.out.println("==adData.getImgFiles().size()=="+adData.getImgFiles());
            // The first image file wins over the first icon file. The image and logo lookups that
            // search the whole activity find their views only because both containers were already
            // added above.
            if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                INativeAdFile iNativeAdFile = adData.getImgFiles().get(0);
                System.out.println("url" + iNativeAdFile.getUrl());
                showImage(iNativeAdFile.getUrl(), ((Activity) actcontext).findViewById(R.id.img_iv1_icon));
            } else if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                INativeAdFile iNativeAdFile = adData.getIconFiles().get(0);
                showImage(iNativeAdFile.getUrl(), nativeAdContainer.findViewById(R.id.img_iv1_icon));
            }
            if (adData.getLogoFile() != null) {
                showImage(adData.getLogoFile().getUrl(), ((Activity) actcontext).findViewById(R.id.logo_iv1_icon));
            }
                System.out.println(adData.getTitle());
                System.out.println(adData.getDesc());
                TextView titleT = nativeAdContainer.findViewById(R.id.title_tv1_icon);
                TextView desc = nativeAdContainer.findViewById(R.id.desc_tv1_icon);
                titleT.setText(adData.getTitle()!=null?adData.getTitle():"");
                desc.setText(adData.getDesc()!=null?adData.getDesc():"");
                // This button lives inside the main container and gets the click text as well.
                Button btn = nativeAdContainer.findViewById(R.id.click_bn1_icon);
                System.out.println(adData.getClickBnText()!=null?adData.getClickBnText():"");
                btn.setText(adData.getClickBnText()!=null?adData.getClickBnText():"");
            // With a separate button, btn is switched to that one, so it is the button registered
            // for clicks below. Its background is the asset named by btnatl.btnname and its text
            // size is a sixth of its height, e.g. a height of 120 gives 20, in scaled pixels as
            // setTextSize(float) uses.
            if (btn_nativeAdContainer != null) {
                btn = btn_nativeAdContainer.findViewById(R.id.click_bn1_icon);
                Bitmap bg=getImageFromAssetsFile(actcontext,btnatl.btnname);
                btn.setBackground(new BitmapDrawable(bg));
                btn.setTextSize(btnatl.h/6);
                btn.setText(adData.getClickBnText()!=null?adData.getClickBnText():"");
                System.out.println(btnatl.h+"===text=="+adData.getClickBnText());
            }
            // The view with id left works as the close control: it hides both containers and
            // reports onClose(false).
            View unlike = nativeAdContainer.findViewById(R.id.left);
                unlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("===unlike=");
                                hideNativeCping();
                        adcb.onClose(false);
                     }
                });
            // An SDK click is reported to adcb and also hides both containers; show and error
            // events are only forwarded.
            adData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    adcb.onClick();
                    System.out.println("===onclick=");
                    hideNativeCping();
                }
                @Override
                public void onShow() {
                    adcb.onGgShow();
                    System.out.println("===onGgShow=");
                }
                @Override
                public void onError(int i, String s) {
                    adcb.onFailed("原生广告出错，ret:" + i + ",msg:" + s);
                }
            });
            // Taps on btn and on this container are counted by the SDK as ad clicks.
            NativeAdvanceContainer container =  nativeAdContainer.findViewById(R.id.tag_unhandled_key_event_manager);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(btn);
            clickViewList.add(container);
            adData.bindToView(actcontext, container, clickViewList);
        }
    }
    /**
     * Runs on the UI thread; the main container is emptied and detached, the button container only
     * detached, and each is skipped when absent or already detached.
     */
    public  void hideNativeCping() {
        ((Activity) actcontext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( nativeAdContainer!=null&&nativeAdContainer.getParent()!=null) {
                    nativeAdContainer.removeAllViews();
                    ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
                }
                if( btn_nativeAdContainer!=null&&btn_nativeAdContainer.getParent()!=null) {
                    ((ViewGroup) btn_nativeAdContainer.getParent()).removeView(btn_nativeAdContainer);
                }
            }
        });
    }

    /*** 读取assets下的图片  */
    public  Bitmap getImageFromAssetsFile(Context mContext,String fileName){
        // Returns null when the asset cannot be opened, with the IOException only printed; a file
        // that opens but cannot be decoded also yields null from BitmapFactory.
        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
        /**
         * Loads the image asynchronously into the view through the loader set up in the
         * constructor.
         */
        private void showImage(String url, ImageView imageView) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
        /**
         * Creates a new ad object bound to this listener without loading it; the constructor
         * builds its own instead of calling this.
         */
        private void initData(String id) {
            mNativeAdvanceAd = new NativeAdvanceAd(actcontext, id, this);
        }
        /**
         * Keeps only the first item; rcb, when set, gets its button text before the ad is shown. A
         * null or empty list does nothing.
         */
        @Override
        public void onAdSuccess(List<INativeAdvanceData> dataList) {
            if (dataList != null && dataList.size() > 0) {
                adData= dataList.get(0);
                System.out.println("加载原生广告成功");
                System.out.println(adData);
                System.out.println("adData.isAdValid()"+adData.isAdValid());
                if(rcb!=null)
                    rcb.uiCallBack(adData.getClickBnText());
                showAd();
            }
        }

        /**
         * Joins the SDK code and message into one failure string for adcb, when present.
         */
        @Override
        public void onAdFailed(int ret, String msg) {
            if(adcb!=null)
                adcb.onFailed("加载原生广告失败,错误码："+ret+","+msg);
        }

}
