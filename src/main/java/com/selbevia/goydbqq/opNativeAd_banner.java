/*
 * Shows one native ad as a banner strip laid over an activity's content. The constructor creates
 * the ad object with this instance as its load listener, and a later loadAd call sends the
 * request. onAdSuccess keeps the first returned item and calls showAd, which builds a fresh
 * FrameLayout, places it from the screen size and ChggManager's BannerAD_Y, fills it and binds it
 * so the SDK tracks clicks and impressions. The container field is shared by showAd and both hide
 * methods, and show, click, close and failure events are passed on to adcb.
 */
package com.selbevia.goydbqq;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.selbevia.hojw.x;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.opos.mobaddemo.R;

import java.util.ArrayList;
import java.util.List;

// 原生广告banner 方法类型
public class opNativeAd_banner implements INativeAdvanceLoadListener {
    /**
     * Holds the same item as adData once showAd runs; the logo and text code in showAd reads it
     * from here.
     */
    INativeAdvanceData mINativeAdData;
    private static final String TAG = "NativeAdvance640X320Activity";
    private Context actcontext;
    private NativeAdvanceAd mNativeAdvanceAd ;
    public FrameLayout nativeAdContainer;
    private AQuery mAQuery;
    private INativeAdvanceData adData;
    private x adcb;
    /**
     * Needs an Activity as context, since showAd and hideBanner cast it. Sets up the global image
     * loader with default settings and creates the ad object, but sends no request.
     */
    public opNativeAd_banner(Context actcon,String id,x acb) {
        this.actcontext = actcon;
        this.adcb = acb;
        mAQuery = new AQuery(actcontext);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(actcontext));
        this.initData(id);
    }
    /**
     * Sends a request only once the constructor has created the ad object; results arrive in
     * onAdSuccess or onAdFailed.
     */
    public void loadAd(){
        if(mNativeAdvanceAd!=null){
            mNativeAdvanceAd.loadAd();
        }
    }
    /**
     * Empties and detaches the current container at once on the calling thread, where hideBanner
     * posts the same work to the UI thread; does nothing before the first showAd.
     */
    public void hidebanner(){
        if(nativeAdContainer!=null){
            nativeAdContainer.removeAllViews();
            if( nativeAdContainer.getParent()!=null)
                ( (ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
        }
    }
    /**
     * Does nothing unless an item has loaded and the SDK still reports it as valid.
     */
    public void showAd(){
        if (adData != null && adData.isAdValid()) {
            // Detaches any earlier banner so repeated calls leave only one on screen.
            if(nativeAdContainer!=null){
                nativeAdContainer.removeAllViews();
                if( nativeAdContainer.getParent()!=null)
                    ( (ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
            }
            nativeAdContainer = new FrameLayout(actcontext);
            int screenWidth = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight =  ((Activity) actcontext).getWindowManager().getDefaultDisplay().getHeight();
            int sw=screenWidth*1/2;
            FrameLayout.LayoutParams vlp;
            // In portrait the banner spans the full width, so sw only matters in landscape, where
            // the banner is half the screen wide and shifted right by four ninths of that width,
            // e.g. a width of 1920 gives 960 wide with a left margin of 960*4/9 = 426.
            if(screenHeight>screenWidth){
                sw=screenWidth*3/4;
                vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                 sw=screenWidth*2/4;
                vlp = new FrameLayout.LayoutParams(sw,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    vlp.leftMargin =sw*4/9;
            }
            // BannerAD_Y works as a percentage: a negative value becomes a top margin of that
            // share of the screen height, e.g. -10 on a 1080 high screen gives -108; zero pins the
            // banner to the top and any positive value to the bottom.
            if(ChggManager.getInstance().BannerAD_Y<0){
                vlp.topMargin =ChggManager.getInstance().BannerAD_Y*screenHeight/100;
            }else{
                if(ChggManager.getInstance().BannerAD_Y==0){
                    vlp.gravity= Gravity.TOP;
                }else{
                    vlp.gravity= Gravity.BOTTOM;
                }
            }
            // Only the view with id text is kept; it has to leave its inflated parent before it
            // can join the new container.
            ViewGroup vg = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_text_icon_512_512, null);
            View adView =vg.findViewById( R.id.text);
            vg.removeView(adView);
            // The container is added to the activity before the lookups below, because the main
            // image lookup and the AQuery calls search the activity's views rather than the
            // container.
            nativeAdContainer.addView(adView);
            ((Activity) actcontext).addContentView(nativeAdContainer,
                    vlp);
            adView.setVisibility(View.VISIBLE);
            mINativeAdData = adData;
            // The logo is optional; without one the logo view keeps its layout default.
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), nativeAdContainer.findViewById(R.id.logo_iv_banner));
            }
            System.out.println(mINativeAdData.getTitle());
            System.out.println(mINativeAdData.getDesc());
            System.out.println(mINativeAdData.getClickBnText());
            // The first image file is preferred and the first icon file is the fallback; with
            // neither, the icon view stays as inflated.
            if (adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                INativeAdFile iNativeAdFile = adData.getImgFiles().get(0);
                System.out.println("url" + iNativeAdFile.getUrl());
                showImage(iNativeAdFile.getUrl(), ((Activity) actcontext).findViewById(R.id.icon_iv_banner));
            } else if (adData.getIconFiles() != null && adData.getIconFiles().size() > 0) {
                INativeAdFile iNativeAdFile = adData.getIconFiles().get(0);
                showImage(iNativeAdFile.getUrl(), nativeAdContainer.findViewById(R.id.icon_iv_banner));
            }
            // Title, description and button text are written through AQuery and then again through
            // the container's own views, with null becoming an empty string both times.
            mAQuery.id(R.id.title_tv_banner).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(R.id.desc_tv_banner).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            mAQuery.id(R.id.action_bn_banner).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
            TextView title = nativeAdContainer.findViewById(R.id.title_tv_banner);
            TextView desc = nativeAdContainer.findViewById(R.id.desc_tv_banner);
            TextView action_bn = nativeAdContainer.findViewById(R.id.action_bn_banner);
            title.setText(adData.getTitle() != null ? adData.getTitle() : "");
            desc.setText(adData.getDesc() != null ? adData.getDesc() : "");
            action_bn.setText(adData.getClickBnText() != null ? adData.getClickBnText() : "");
            // The close view removes the banner on the UI thread, reports onClose(false) and
            // disables the show_native_ad_bn_banner view through AQuery.
            View unlike = nativeAdContainer.findViewById(R.id.close_iv1_banner);
                unlike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("===unlike=");
                        ((Activity) actcontext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
                            }
                        });
                        adcb.onClose(false);
                        mAQuery.id(R.id.show_native_ad_bn_banner).enabled(false);
                    }
                });
            // SDK events are forwarded to adcb; an ad click also removes the banner through
            // hideBanner.
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    adcb.onClick();
                    System.out.println("===onclick=");
                    hideBanner();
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
            // The view with id text is the SDK's NativeAdvanceContainer; it and the action button
            // are both registered, so a tap on either counts as an ad click.
            NativeAdvanceContainer container = nativeAdContainer.findViewById(R.id.text);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(nativeAdContainer.findViewById(R.id.action_bn_banner));
            clickViewList.add(container);
            mINativeAdData.bindToView(actcontext, container, clickViewList);
        }
    }
        /*** 隐藏banner广告**/
        public void hideBanner(){
            ((Activity) actcontext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread whatever thread calls hideBanner; the null and parent
                    // checks make a repeat call, or one before showAd, do nothing.
                    if( nativeAdContainer!=null&&nativeAdContainer.getParent()!=null) {
                        nativeAdContainer.removeAllViews();
                        ((ViewGroup) nativeAdContainer.getParent()).removeView(nativeAdContainer);
                    }
                }
            });
        }
        /**
         * Loads the image asynchronously into the view through the loader set up in the
         * constructor.
         */
        private void showImage(String url, ImageView imageView) {
           ImageLoader.getInstance().displayImage(url, imageView);
        }
        /**
         * Creates the ad object with this instance as load listener; the constructor calls it
         * once.
         */
        private void initData(String id) {
            mNativeAdvanceAd = new NativeAdvanceAd(actcontext, id, this);
        }
        /**
         * Keeps only the first item and shows it at once; a null or empty list leaves the previous
         * item and reports nothing.
         */
        @Override
        public void onAdSuccess(List<INativeAdvanceData> dataList) {
            if (dataList != null && dataList.size() > 0) {
                adData= dataList.get(0);
                System.out.println("加载原生广告成功");
                showAd();
            }
        }

        /**
         * Joins the SDK error code and message into one failure string for adcb, when one was
         * given.
         */
        @Override
        public void onAdFailed(int ret, String msg) {
            if(adcb!=null)
                adcb.onFailed("加载原生广告失败,错误码："+ret+","+msg);
        }

}
