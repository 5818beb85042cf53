/*
 * Shows an about screen with the app version, a filing number and rows that open the privacy,
 * user, personal-info and SDK pages in WebActivity. After MyApplication.getIsDelay answers, it
 * stores the returned flag and may load a feed ad into rlAd through MyApplication. A second,
 * direct SDK path loads one feed ad, keeps it in mTTFeedAd, and shows it as an express (template)
 * ad after rendering or as a self-rendered view built by FeedAdUtils. The class extends
 * AppCompatActivity rather than BaseActivity, so it repeats the status-bar setup and list
 * registration itself.
 */
package com.velbeza.zwsyxj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.FeedAdUtils;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.databinding.ActivityAboutBinding;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.util.List;

/**
 * 关于我们
 */
public class AboutActivity extends AppCompatActivity {
    /**
     * 展示关于我们 页面
     *
     * @param context
     */
    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate; onDestroy and every ad callback dereference it.
     */
    ActivityAboutBinding binding;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as content and returns the generated binding in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        //状态栏完全透明
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // Mirrors BaseActivity: these two entries are removed again in onDestroy.
        MyApplication.getInstance().getSurviveActivityList().add(this);
        MyApplication.getInstance().getSurviveRootViewList().add(binding.rootView);

        activity = this;
        initview();
    }

    private void initview() {
        try {
            PackageManager manager = getPackageManager();
            // Flag 0 asks for basic package info; versionName comes from the manifest.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;

            binding.tvVersion.setText("版本：v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package; any failure is rethrown unchecked and ends
            // onCreate with a crash.
            throw new RuntimeException(e);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the number opens the official filing site in WebActivity.
        binding.icNum.setText(MyApplication.ICP_NUM);
        binding.icNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(AboutActivity.this, "https://beian.miit.gov.cn/");
            }
        });
        binding.llYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each URL getter is read at click time, so a value changed later on MyApplication
                // is still picked up.
                WebActivity.launch(AboutActivity.this, MyApplication.getInstance().getmPrivacyUrl());
            }
        });
        binding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(AboutActivity.this, MyApplication.getInstance().getmUserUrl());
            }
        });
        binding.llGetPersoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(AboutActivity.this, MyApplication.getInstance().getmPersonInfoUrl());
            }
        });
        binding.llSdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(AboutActivity.this, MyApplication.getInstance().getmSdkUrl());
            }
        });

        // onError is empty: on failure no flag is stored and no ad is loaded.
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(IsDelayEntity entity) {
                // The flag is stored before it is read on the next line. Example: getData() false
                // with ad_boo7 true loads the ad for showAdId7 into rlAd; getData() true shows no
                // ad.
                SPUtils.getInstance().setMarketCommented(entity.getData());
                if(!SPUtils.getInstance().getMarketCommented() && MyApplication.getInstance().ad_boo7){
                    MyApplication.getInstance().initInfoAd(AboutActivity.this, binding.rlAd, MyApplication.getInstance().showAdId7);
                }
            }
        });

    }

    /**
     * Once onCreate has run, binding is non-null, so this delegates to MyApplication and returns;
     * the direct SDK load below runs only when binding is null.
     */
    private void initInfoAd() {
        if (binding != null){
            MyApplication.getInstance().initInfoAd(this, binding.rlAd, MyApplication.getInstance().showAdId7);
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width is the full display width in pixels; height is passed as 0.
        float expressViewWidth = dm.widthPixels;
        float expressViewHeight = 0;
        mTTAdNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(MyApplication.getInstance().showAdId7)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true).setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("FeedAd", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is only logged and mTTFeedAd keeps its previous value.
                if (ads != null && ads.size() > 0) {
                    Log.d("FeedAd", "feed load success");
                    // Kept in a field because onRenderSuccess later reads mTTFeedAd, not a
                    // parameter.
                    mTTFeedAd = ads.get(0);
                    showFeedAd(mTTFeedAd);
                } else {
                    Log.d("FeedAd", "feed load success, but list is null");
                }
            }
        });
    }

    TTFeedAd mTTFeedAd;

    private void showFeedAd(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            Log.i("FeedAd", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Every dislike callback is empty, so a dislike choice changes nothing on this screen.
        ttFeedAd.setDislikeCallback(this, getDislikeCallback());
        MediationNativeManager manager = ttFeedAd.getMediationManager();
        // With no mediation manager, the ad is silently not shown.
        if (manager != null) {
            // Express ads attach their view only in onRenderSuccess after render(); self-rendered
            // views are built right away and attached here.
            if (manager.isExpress()) {
                //模板feed流
                ttFeedAd.setExpressRenderListener(getExpressAdInteractionListener());
                ttFeedAd.render();
            } else {
                //自渲染Feed流
                View view = FeedAdUtils.getFeedAdFromFeedInfo(ttFeedAd, this, getAdInteractionListener());
                if (view != null) {
                    // Clearing first keeps at most one ad view in the container.
                    binding.rlAd.removeAllViews();
                    binding.rlAd.addView(view);
                }
            }
        }
    }

    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("FeedAd", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdClick() {
                Log.d("FeedAd", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("FeedAd", "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("FeedAd", "feed express render success");
                // Attaches mTTFeedAd.getAdView() rather than the view passed to this callback.
                if (mTTFeedAd != null) {
                    View adView = mTTFeedAd.getAdView();
                    binding.rlAd.removeAllViews();
                    binding.rlAd.addView(adView);
                }
            }
        };
    }

    /**
     * These interaction callbacks only log.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("FeedAd", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("FeedAd", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("FeedAd", "feed show");
            }
        };
    }

    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().getSurviveActivityList().remove(this);
        // Matches the two additions in onCreate.
        MyApplication.getInstance().getSurviveRootViewList().remove(binding.rootView);
    }
}
