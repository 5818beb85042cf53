/*
 * Shows the signed-in user's avatar and nickname, offers log-out and account-cancel actions behind
 * confirmation dialogs, and may show a feed ad in the rlAd container. onCreate inflates the
 * binding, builds both dialogs once, wires the clicks, then asks the application whether the ad
 * should appear. Confirming a dialog sends a POST through EasyHttp. On success it posts an empty
 * LiveEventBus event, either "loginout" or "cancelAccount", and finishes the activity; on failure
 * it shows the error as a toast. The feed-ad helpers share mTTFeedAd and rlAd: the load callback
 * stores the ad, and the express render callback reads it back to attach its view.
 */
package com.velbeza.zwsyxj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.utils.ToastUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.FeedAdUtils;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.custom.ExSimpleCallBack;
import com.velbeza.zwsyxj.databinding.AcMySetCenterBinding;
import com.velbeza.zwsyxj.databinding.DlLogoutBinding;
import com.velbeza.zwsyxj.databinding.DlZhuxiaoBinding;
import com.velbeza.zwsyxj.dialog.MyDialogLogout;
import com.velbeza.zwsyxj.dialog.MyDialogZhuxiao;
import com.velbeza.zwsyxj.entity.BaseEntity;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;

import java.util.List;

public class MySetCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before anything else runs. Every handler and ad helper below reads its
     * views from it, so none of them may run before onCreate.
     */
    private AcMySetCenterBinding acMySetCenterBinding;

    /**
     * Carries no extras. Everything the page shows is read from MyApplication.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MySetCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and rootView is set before super.onCreate, so both are already
        // assigned when BaseActivity's own onCreate runs.
        acMySetCenterBinding = DataBindingUtil.setContentView(this, R.layout.ac_my_set_center);
        rootView = acMySetCenterBinding.myRoot;
        super.onCreate(savedInstanceState);
        // The dialogs must exist before onClick can call show() on them, so they are built here
        // once and reused for every tap.
        dialoginit();
        initView();
        // The ad decision waits for the server reply. The returned value is cached in SPUtils
        // first, then the cached flag is read back; the ad is requested only when that flag is
        // false and ad_boo7 is true. An error shows nothing.
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity result) {
                SPUtils.getInstance().setMarketCommented(result.getData());
                if (!SPUtils.getInstance().getMarketCommented() && MyApplication.getInstance().ad_boo7)
                    MyApplication.getInstance().initInfoAd(MySetCenterActivity.this, acMySetCenterBinding.rlAd, MyApplication.getInstance().showAdId7);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void initView() {
        acMySetCenterBinding.pcBack.setOnClickListener(this);
        acMySetCenterBinding.lTuichu.setOnClickListener(this);
        acMySetCenterBinding.lZhuxiao.setOnClickListener(this);

        // Requires a signed-in user: getWxLoginEntity() and its data must be non-null here, or
        // onCreate throws. Glide loads the avatar URL asynchronously, tied to this activity's
        // lifecycle.
        Glide.with(this).load(MyApplication.getInstance().getWxLoginEntity().getData().getHeadImgUrl()).into(acMySetCenterBinding.rivAvatar);
        acMySetCenterBinding.tvName.setText(MyApplication.getInstance().getWxLoginEntity().getData().getNickname());
    }

    /**
     * Each dialog is paired with its builder and binding; the binding gives access to the Cancel
     * and OK views wired in dialoginit.
     */
    MyDialogLogout myDialogLogout;
    MyDialogLogout.Builder myDialogLogoutbuilder;
    DlLogoutBinding dlLogoutBinding;
    MyDialogZhuxiao myDialogZhuxiao;
    MyDialogZhuxiao.Builder myDialogZhuxiaobuilder;
    DlZhuxiaoBinding dlZhuxiaoBinding;

    private void dialoginit() {
        //退出登录弹窗
        myDialogLogoutbuilder = new MyDialogLogout.Builder(this);
        myDialogLogout = myDialogLogoutbuilder.create();
        // Tapping outside closes the dialog without sending any request.
        myDialogLogout.setCanceledOnTouchOutside(true);
        dlLogoutBinding = myDialogLogoutbuilder.getDlLogoutBinding();
        dlLogoutBinding.tvCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogLogout.dismiss();
            }
        });
        dlLogoutBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK leaves the dialog showing while the request runs. Only the success path ends
                // the page, by finishing the activity.
                LoginOut();
            }
        });
        //注销弹窗
        myDialogZhuxiaobuilder = new MyDialogZhuxiao.Builder(this);
        myDialogZhuxiao = myDialogZhuxiaobuilder.create();
        myDialogZhuxiao.setCanceledOnTouchOutside(true);
        dlZhuxiaoBinding = myDialogZhuxiaobuilder.getDlZhuxiaoBinding();
        dlZhuxiaoBinding.tvCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogZhuxiao.dismiss();
            }
        });
        dlZhuxiaoBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as logout: the page closes only after the server reports success.
                geCancelAccount();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the three views registered in initView are handled here.
        if (v.getId() == R.id.pc_back) {
            finish();
        } else if (v.getId() == R.id.l_tuichu) {
            myDialogLogout.show();
        } else if (v.getId() == R.id.l_zhuxiao) {
            myDialogZhuxiao.show();
        }
    }

    /**
     * Last loaded feed ad. The load callback writes it, and the express render callback reads it
     * to fetch the view it attaches.
     */
    TTFeedAd mTTFeedAd;

    /**
     * Sends the stored user id as a JSON field. bindLife(this) binds the request to this
     * activity's lifecycle.
     */
    private void LoginOut() {
        EasyHttp.post("/renren-api/api/logout")
                .bindLife(this)
                .json(InterfaceUrl.getLoginOut.userId, MyApplication.getInstance().getWxLoginEntity().getData().getId())
                .execute(new ExSimpleCallBack<BaseEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("dev", "LoginOut onError: " + e.getMessage());
                        ToastUtils.showToast(MySetCenterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseEntity data) {
                        Log.i("dev", "LoginOut onSuccess: " + new Gson().toJson(data));
                        // The payload is an empty string, so subscribers can rely only on the
                        // event key. The event is posted before finish().
                        LiveEventBus.get("loginout").post("");
                        finish();
                    }
                });
    }

    private void geCancelAccount() {
        // Unlike logout, this POST carries no body.
        EasyHttp.post("/renren-api/api/logoff")
                .bindLife(this)
                .execute(new ExSimpleCallBack<BaseEntity>(this) {

                    @Override
                    public void onError(ApiException e) {
                        Log.i("dev", "geCancelAccount onError: " + e.getMessage());
                        ToastUtils.showToast(MySetCenterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseEntity data) {
                        Log.i("dev", "geCancelAccount onSuccess: " + new Gson().toJson(data));
                        // Posted under its own key, so subscribers can tell account cancellation
                        // apart from logout.
                        LiveEventBus.get("cancelAccount").post("");
                        finish();
                    }
                });
    }

    /**
     * When the binding exists, the application helper places the ad. Otherwise a single feed ad is
     * loaded here directly, requested at the full screen width in pixels.
     */
    private void initInfoAd() {
        if (acMySetCenterBinding != null) {
            MyApplication.getInstance().initInfoAd(this,
                    acMySetCenterBinding.rlAd, MyApplication.getInstance().showAdId7);
        } else {

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            float expressViewWidth = dm.widthPixels;
            float expressViewHeight = 0;
            // The mediation extras hold per-network settings: muted autoplay, Wi-Fi-only video
            // caching, minimum and maximum video duration values of 1000 and 2000, and the
            // NOConfirm download policy.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(MyApplication.getInstance().showAdId7)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setAdCount(1)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                    .setAutoPlayMuted(true) // 代表播放时是否静音
                                    .setAutoPlayPolicy(1) // 表示自动播放的网络条件
                                    .build())
                            .setExtraObject("key_baidu_cache_video_only_wifi", true)
                            .setExtraObject("key_gdt_min_video_duration", 1000)
                            .setExtraObject("key_gdt_max_video_duration", 2000)
                            .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                            .build()) //针对不同平台，设置个性化的功能
                    .build();

            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.d("dev", "feed load fail, errCode: " + code + ", errMsg: " + message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // With setAdCount(1), at most one ad is expected. A null or empty list ends
                    // the load with only a log entry; otherwise the first ad is stored before
                    // showFeedAd runs.
                    if (list == null || list.size() <= 0) {
                        Log.d("dev", "feed load success, but list is null");
                        return;
                    }
                    Log.d("dev", "feed load success");
                    mTTFeedAd = list.get(0);
                    showFeedAd(mTTFeedAd);
                }
            });
        }
    }

    private void showFeedAd(TTFeedAd feedAd) {
        if (feedAd == null) {
            Log.i("dev", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The dislike callback is attached before rendering in both branches.
        feedAd.setDislikeCallback(this, getDislikeCallback());
        MediationNativeManager manager = feedAd.getMediationManager();
        // A null mediation manager leaves rlAd untouched.
        if (manager != null) {
            // Express ads are rendered by the SDK and attached later, in onRenderSuccess.
            // Self-rendered ads are built into a view by FeedAdUtils and replace whatever rlAd
            // already holds.
            if (manager.isExpress()) {
                //feed模板渲染
                feedAd.setExpressRenderListener(getExpressAdInteractionListener());
                feedAd.render();
            } else {
                //feed自渲染
                View adView = FeedAdUtils.getFeedAdFromFeedInfo(feedAd, this, getAdInteractionListener());

                if (adView != null) {
                    acMySetCenterBinding.rlAd.removeAllViews();
                    acMySetCenterBinding.rlAd.addView(adView);
                }
            }
        }
    }


    /**
     * 模版广告交互监听器
     */
    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("dev", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdClick() {
                Log.d("dev", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("dev", "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("dev", "feed express render success");
                // Attaches mTTFeedAd's own view rather than the view passed in, so it depends on
                // onFeedAdLoad having stored the ad before render() was called. Clearing rlAd
                // first keeps only one ad in the container.
                if (mTTFeedAd != null) {
                    View expressView = mTTFeedAd.getAdView();
                    acMySetCenterBinding.rlAd.removeAllViews();
                    acMySetCenterBinding.rlAd.addView(expressView);
                }
            }
        };
    }

    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        // All three callbacks only log and add no behavior of their own.
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("dev", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("dev", "feed show");
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("dev", "feed click");
            }
        };
    }

    /**
     * 返回信息流不喜欢
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        // Every callback is empty, so choosing a dislike reason does not remove anything from rlAd
        // here.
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
}
