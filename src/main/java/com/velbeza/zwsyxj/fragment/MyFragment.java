/*
 * Runs the account tab: it shows the WeChat avatar, nickname and membership state, shows or hides
 * the ad, evaluate and reward-video panels, and sends menu taps to other screens. onCreateView
 * binds the layout, then initview wires the click handlers and LiveEventBus observers, popupInit
 * builds the login popup, and a result launcher is registered for the membership screen. Login
 * goes from the popup through WXLogin, which sends a WeChat auth request. The code that comes back
 * on the "wxcode_me" key is sent by OwnLogin to the server, and getVipTime then refreshes
 * membership. State is shared through the MyApplication singleton, SPUtils preferences and the
 * MMKV "loginInfo" entry, which login writes as JSON and logout clears.
 */
package com.velbeza.zwsyxj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.activity.AboutActivity;
import com.velbeza.zwsyxj.activity.ActiveSetActivity;
import com.velbeza.zwsyxj.activity.AdviceActivity;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.activity.MemberCenterActivity;
import com.velbeza.zwsyxj.activity.MySetCenterActivity;
import com.velbeza.zwsyxj.activity.WebActivity;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.AdChaPingAppLooperUtils;
import com.velbeza.zwsyxj.adUtil.DeviceIdUtil;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.ExSimpleCallBack;
import com.velbeza.zwsyxj.databinding.FragmentMyBinding;
import com.velbeza.zwsyxj.databinding.PopWxLoginBinding;
import com.velbeza.zwsyxj.dialog.PopWxLogin;
import com.velbeza.zwsyxj.entity.PrivacyEntity;
import com.velbeza.zwsyxj.entity.VipEntity;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.velbeza.zwsyxj.entity.WXUserInfoBean;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.it.MyCallBack;
import com.velbeza.zwsyxj.marketUtil.HttpUtils;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.velbeza.zwsyxj.marketUtil.MarketCommentUtils;
import com.velbeza.zwsyxj.util.MarketUtils;
import com.velbeza.zwsyxj.util.NoFastClickListener;

public class MyFragment extends Fragment {

    /**
     * Assigned in onCreateView before initview and popupInit run. Both of those, and every
     * callback they install, reach the views only through this binding.
     */
    FragmentMyBinding fragmentMyBinding;

    /**
     * Holds the latest WeChat auth code from the "wxcode_me" bus key. OwnLogin reads this field
     * instead of taking a parameter, so it must be set first.
     */
    String wxCode;

    PopWxLoginBinding popWxLoginBinding;

    /**
     * Built in popupInit. The avatar, user-center and name handlers call show on it, which works
     * because those taps can only happen after onCreateView has finished both initview and
     * popupInit.
     */
    PopWxLogin popWxLogin;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;

    private TTRewardVideoAd mTTRewardVideoAd;

    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    private int type = 0;

    /**
     * Copied from the application's showAdIdReward at the start of initview.
     */
    public String mMediaId;

    /**
     * Registered in onCreateView, which is before the fragment reaches STARTED, as AndroidX
     * requires. goVipBtn launches the membership screen through it so that the result callback
     * below runs when that screen closes.
     */
    ActivityResultLauncher launcher;

    /**
     * The default MMKV store. It keeps the login entity as JSON under "loginInfo", or an empty
     * string after logout or account cancellation.
     */
    private MMKV mmkv;

    TTFeedAd mTTFeedAd;

    /**
     * Creates an instance with an empty argument bundle. Nothing in this class reads arguments.
     */
    public static MyFragment newFragment() {
        Bundle bundle = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        fragmentMyBinding = DataBindingUtil.bind(view);
        // Fetched before initview so that the loginout and cancelAccount observers, and OwnLogin's
        // success path, have a store to write to.
        mmkv = MMKV.defaultMMKV();
        initview();
        popupInit();
        // When the application's ad_boo7 switch is on, loads the showAdId7 ad into rlAd for the
        // first display. Later refreshes re-check the switch themselves.
        if (MyApplication.getInstance().ad_boo7) {
            MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
        }
        // The callback re-fetches the ad config whatever result code comes back, then either
        // redraws the showAdId7 ad in rlAd or clears it. Only RESULT_OK also refreshes the
        // profile.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        MyApplication.getInstance().getADConfigInfo(getActivity(), getActivity(), new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                                if (MyApplication.getInstance().ad_boo7) {
                                    MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
                                } else {
                                    fragmentMyBinding.rlAd.removeAllViews();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        // Needs RESULT_OK and a login entity with data. It then redraws the avatar
                        // and name, saves the entity as JSON and re-queries membership, for
                        // example after a purchase on the membership screen.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            WXLoginEntity wxLoginEntity = MyApplication.getInstance().getWxLoginEntity();
                            if (wxLoginEntity != null && wxLoginEntity.getData() != null) {
                                Glide.with(getActivity()).load(wxLoginEntity.getData().getHeadImgUrl()).into(fragmentMyBinding.rivAvatar);
                                fragmentMyBinding.tvName.setText(wxLoginEntity.getData().getNickname());
                                mmkv.putString("loginInfo", new Gson().toJson(wxLoginEntity));
                                getVipTime();
                            }
                        }
                    }
                });
        return view;
    }

    /**
     * Android calls this only when a fragment transaction changes hidden state, not on first
     * creation. The first display therefore comes from initview, and this method refreshes the tab
     * each time it becomes visible again (hidden is false).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //判断是否登录
            if (MyApplication.getInstance().isLogin()) {
                // Assumes getWxLoginEntity returns an entity with data whenever isLogin is true,
                // because the result is dereferenced without a check.
                WXLoginEntity wxLoginEntity = MyApplication.getInstance().getWxLoginEntity();
                Glide.with(getActivity()).load(wxLoginEntity.getData().getHeadImgUrl()).into(fragmentMyBinding.rivAvatar);
                fragmentMyBinding.tvName.setText(wxLoginEntity.getData().getNickname());
                getVipTime();
            }
            MyApplication.getInstance().getIsDelay(getActivity(), new MyApplication.OnADListener() {
                @Override
                public void onSuccess(IsDelayEntity entity) {
                    // The response's data becomes the stored market-commented flag, and every
                    // visibility check below reads it back from SPUtils.
                    SPUtils.getInstance().setMarketCommented(entity.getData());
                    // The evaluate panel and its divider show only when the user has not commented
                    // and the fixed ad-scene status is non-zero. For example, not commented with
                    // status 2 shows them, while status 0 or a commented user hides both.
                    if (!SPUtils.getInstance().getMarketCommented() && SPUtils.getInstance().getAdSceneFixedStatus() != 0) {
                        fragmentMyBinding.layoutEvaluate.setVisibility(View.VISIBLE);
                        fragmentMyBinding.view.setVisibility(View.VISIBLE);
                    } else {
                        fragmentMyBinding.layoutEvaluate.setVisibility(View.GONE);
                        fragmentMyBinding.view.setVisibility(View.GONE);
                    }
                    // Once the user has commented, rlAd is emptied. Otherwise the feed ad shows
                    // only when ad_boo7 is on and the screen-record post flag is false.
                    if (SPUtils.getInstance().getMarketCommented()) {
                        fragmentMyBinding.rlAd.removeAllViews();
                    } else {
                        //判断是否开关成功
                        if (MyApplication.getInstance().ad_boo7 && !SPUtils.getInstance().isScreenRecordPostSuccess()) {
                            MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
                        } else {
                            fragmentMyBinding.rlAd.removeAllViews();
                        }
                    }

                    // The reward-video entry follows the same pattern: it needs ad_boo_reward3 to
                    // be on and the screen-record post flag to be false.
                    if (MyApplication.getInstance().ad_boo_reward3 && !SPUtils.getInstance().isScreenRecordPostSuccess()) {
                        fragmentMyBinding.layoutVideo.setVisibility(View.VISIBLE);
                    } else {
                        fragmentMyBinding.layoutVideo.setVisibility(View.GONE);
                    }

                    // layoutMiddle is hidden when both of its panels are gone. This class never
                    // sets it back to VISIBLE, so after both panels are gone once it stays hidden
                    // even if a later refresh shows a panel.
                    if (fragmentMyBinding.layoutVideo.getVisibility() == View.GONE &&
                            fragmentMyBinding.layoutEvaluate.getVisibility() == View.GONE
                    ) {
                        fragmentMyBinding.layoutMiddle.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Runs once per view creation. It caches the reward ad id, wires every click handler and bus
     * observer, and does the first visibility and login refresh that onHiddenChanged repeats
     * later.
     */
    private void initview() {
        mMediaId = MyApplication.getInstance().showAdIdReward;
        // The four agreement rows each open WebActivity with a URL held in MyApplication.
        // PostPersonInfo and PostSdk are what fill the personal-info and third-party URLs.
        fragmentMyBinding.llPrivacy.setOnClickListener(view -> {
            //隐私协议
            WebActivity.launch(getActivity(), MyApplication.getInstance().getmPrivacyUrl());
        });

        fragmentMyBinding.llUser.setOnClickListener(view -> {
            //用户协议
            WebActivity.launch(getActivity(), MyApplication.getInstance().getmUserUrl());
        });

        fragmentMyBinding.llPersonal.setOnClickListener(view -> {
            //个人信息
            WebActivity.launch(getActivity(), MyApplication.getInstance().getmPersonInfoUrl());
        });

        fragmentMyBinding.llThird.setOnClickListener(view -> {
            //第三方信息
            WebActivity.launch(getActivity(), MyApplication.getInstance().getmSdkUrl());
        });

        // The push switch starts from the saved preference, and each toggle writes the new state
        // back straight away.
        fragmentMyBinding.switchPersonalPush.setChecked(SPUtils.getInstance().getSwitchOpen());

        fragmentMyBinding.switchPersonalPush.setmOnCheckedChangeListener(isChecked -> {
            SPUtils.getInstance().setSwichOpen(isChecked);
        });

        //请求延迟
        MyApplication.getInstance().getIsDelay(getActivity(), new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity entity) {
                // Applies the same evaluate-panel, reward-video and layoutMiddle rules as
                // onHiddenChanged. The feed ad is left to the ad_boo7 check already done in
                // onCreateView.
                SPUtils.getInstance().setMarketCommented(entity.getData());
                if (!SPUtils.getInstance().getMarketCommented() && SPUtils.getInstance().getAdSceneFixedStatus() != 0) {
                    fragmentMyBinding.layoutEvaluate.setVisibility(View.VISIBLE);
                    fragmentMyBinding.view.setVisibility(View.VISIBLE);
                } else {
                    fragmentMyBinding.layoutEvaluate.setVisibility(View.GONE);
                    fragmentMyBinding.view.setVisibility(View.GONE);
                }

                if (MyApplication.getInstance().ad_boo_reward3 && !SPUtils.getInstance().isScreenRecordPostSuccess()) {
                    fragmentMyBinding.layoutVideo.setVisibility(View.VISIBLE);
                } else {
                    fragmentMyBinding.layoutVideo.setVisibility(View.GONE);
                }

                if (fragmentMyBinding.layoutVideo.getVisibility() == View.GONE &&
                        fragmentMyBinding.layoutEvaluate.getVisibility() == View.GONE
                ) {
                    fragmentMyBinding.layoutMiddle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        //判断是否登录
        if (MyApplication.getInstance().isLogin()) {
            // The first login display. Like onHiddenChanged, it relies on the login entity being
            // present whenever isLogin is true, then fetches membership.
            Glide.with(getActivity()).load(MyApplication.getInstance().getWxLoginEntity().getData().getHeadImgUrl()).into(fragmentMyBinding.rivAvatar);
            fragmentMyBinding.tvName.setText(MyApplication.getInstance().getWxLoginEntity().getData().getNickname());
            getVipTime();
        }

        // A logged-out user gets the login popup anchored to the activity's decor view. A
        // logged-in user goes to the settings center.
        fragmentMyBinding.rivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().isLogin()) {
                    popWxLogin.show(getActivity().getWindow().getDecorView());
                } else {
                    MySetCenterActivity.launch(getActivity());
                }
            }
        });

        fragmentMyBinding.userCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().isLogin()) {
                    popWxLogin.show(getActivity().getWindow().getDecorView());
                } else {
                    MySetCenterActivity.launch(getActivity());
                }
            }
        });

        // Unlike the avatar and user-center rows, tapping the name does nothing when the user is
        // already logged in.
        fragmentMyBinding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if (!MyApplication.getInstance().isLogin()) {
                    popWxLogin.show(getActivity().getWindow().getDecorView());
                }
            }
        });

        // Launching through launcher rather than startActivity is what makes the onCreateView
        // result callback refresh ads and profile afterwards. NoFastClickListener routes the tap
        // to onSingleClick.
        fragmentMyBinding.goVipBtn.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                launcher.launch(intent);
            }
        });

        fragmentMyBinding.llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(getContext());
            }
        });

        fragmentMyBinding.llSetActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveSetActivity.launch(getActivity());
            }
        });

        fragmentMyBinding.llProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdviceActivity.launch(getActivity());
            }
        });

        fragmentMyBinding.llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailClick();
            }
        });
        fragmentMyBinding.layoutEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the app market when the user has already commented, when the
                // fixed ad-scene status is 0, or when the user is a member. Otherwise it starts
                // the guided comment flow.
                if (SPUtils.getInstance().getMarketCommented() || SPUtils.getInstance().getAdSceneFixedStatus() == 0 || MyApplication.getInstance().isVip()) {
                    MarketUtils.getTools().startMarket(getActivity());
                } else {
                    // 复制简评到剪贴板
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())) {
                        Utils.copy(SPUtils.getInstance().getMarketCommentPraise(), getActivity());
                        Toast.makeText(getActivity(), "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
                    }
                    // Sets market type 3 and the MainActivity jump flag before MarketCommentUtils
                    // opens the market, so the jump is marked as started from this tab.
                    MyApplication.getInstance().setMarketType(3);
                    MainActivity.getInstance().isJumpMarketComment = true;
                    MarketCommentUtils.getInstance().marketComment(getActivity());
                }
            }
        });

        // Loads and shows the showAdIdReward3 reward video. Its completion callback reports the
        // reward to the server only when the static reward_arrived flag is set.
        fragmentMyBinding.layoutVideo.setOnClickListener(view -> {
            MyApplication.getInstance().loadRewardVideoAd(
                    MyApplication.getInstance().showAdIdReward3,
                    getActivity(),
                    () -> {
                        if (MyApplication.reward_arrived) {
                            HttpUtils.getInstance().freeTimeAdvert(MyApplication.getInstance().AdIdReward3, new HttpUtils.OnHttpListener() {
                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                            // Clearing the shared flag after the report means a later callback
                            // with no new reward will not post freeTimeAdvert again.
                            MyApplication.reward_arrived = false;
                        }
                    }
            );

        });
        // Each observer uses observe(this, ...), so it is bound to the fragment's lifecycle and
        // receives events only while that lifecycle is active.
        LiveEventBus
                .get("wxcode_me", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String code) {
                        Log.i("MyFragment", "wxcode received");
                        // The code is stored before OwnLogin is called because OwnLogin reads
                        // wxCode from the field.
                        wxCode = code;
                        OwnLogin();
                    }
                });
        LiveEventBus
                .get("wxinfo", WXUserInfoBean.class)
                .observe(this, new Observer<WXUserInfoBean>() {
                    @Override
                    public void onChanged(WXUserInfoBean wxUserInfoBean) {
                        // Updates only the avatar and name. Token, login flag and saved JSON are
                        // left alone.
                        Glide.with(getActivity()).load(wxUserInfoBean.getHeadimgurl()).into(fragmentMyBinding.rivAvatar);
                        fragmentMyBinding.tvName.setText(wxUserInfoBean.getNickname());
                    }
                });

        LiveEventBus
                .get("reflashVip", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // A "reflashVip" event refreshes the market-commented flag, removes the
                        // feed ad if the user has commented, then re-queries membership whatever
                        // the flag is.
                        MyApplication.getInstance().getIsDelay(getActivity(), new MyApplication.OnADListener() {
                            @Override
                            public void onSuccess(IsDelayEntity entity) {
                                SPUtils.getInstance().setMarketCommented(entity.getData());
                                if (SPUtils.getInstance().getMarketCommented()) {
                                    fragmentMyBinding.rlAd.removeAllViews();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        getVipTime();
                    }
                });

        LiveEventBus
                .get("loginout", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Resets the header to the logged-out look: default avatar, logged-out
                        // label, upsell text and the non-member info block.
                        Glide.with(getActivity()).load(R.mipmap.ic_default_avatar).into(fragmentMyBinding.rivAvatar);
                        fragmentMyBinding.tvName.setText("未登录");
                        fragmentMyBinding.tvVip.setText("开通会员，享受更多权益~");
                        fragmentMyBinding.goVipBtn.setText("立即开通");
                        fragmentMyBinding.infoVip.setVisibility(View.GONE);
                        fragmentMyBinding.infoNoVip.setVisibility(View.VISIBLE);
                        // Clears token, login, member flag and entity in MyApplication. Later
                        // isLogin checks in this class then take their logged-out branches.
                        MyApplication.getInstance().setToken("");
                        MyApplication.getInstance().setLogin(false);
                        MyApplication.getInstance().setVip(false);
                        MyApplication.getInstance().setWxLoginEntity(null);
                        // Re-fetches the ad config for the logged-out state. It may show the
                        // showAdId17 interstitial through AdChaPingAppLooperUtils and then redraws
                        // or clears the showAdId7 feed ad.
                        MyApplication.getInstance().getADConfigInfo(MyFragment.this, getActivity(), new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                                if (MyApplication.getInstance().ad_boo_17) {
                                    AdChaPingAppLooperUtils.getInstance(() -> {
                                    }).showAD(getActivity(), MyApplication.getInstance().showAdId17);
                                }

                                //判断是否开关成功
                                if (MyApplication.getInstance().ad_boo7) {
                                    MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
                                } else {
                                    fragmentMyBinding.rlAd.removeAllViews();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        // Puts an empty token into the common headers that EasyHttp attaches to
                        // later requests, then blanks the saved login JSON.
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("Content-Type", "application/json");
                        headers.put("token", "");
                        EasyHttp.getInstance().addCommonHeaders(headers);
                        mmkv.putString("loginInfo", "");
                    }
                });

        // Account cancellation is handled exactly like logout: the same UI reset, cleared session
        // state, ad refresh, empty token header and blank "loginInfo".
        LiveEventBus
                .get("cancelAccount", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        Glide.with(getActivity()).load(R.mipmap.ic_default_avatar).into(fragmentMyBinding.rivAvatar);
                        fragmentMyBinding.tvName.setText("未登录");
                        fragmentMyBinding.tvVip.setText("开通会员，享受更多权益~");
                        fragmentMyBinding.goVipBtn.setText("立即开通");
                        fragmentMyBinding.infoVip.setVisibility(View.GONE);
                        fragmentMyBinding.infoNoVip.setVisibility(View.VISIBLE);
                        MyApplication.getInstance().setToken("");
                        MyApplication.getInstance().setLogin(false);
                        MyApplication.getInstance().setVip(false);
                        MyApplication.getInstance().setWxLoginEntity(null);
                        MyApplication.getInstance().getADConfigInfo(MyFragment.this, getActivity(), new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                                if (MyApplication.getInstance().ad_boo_17) {
                                    AdChaPingAppLooperUtils.getInstance(() -> {
                                    }).showAD(getActivity(), MyApplication.getInstance().showAdId17);
                                }

                                //判断是否开关成功
                                if (MyApplication.getInstance().ad_boo7) {
                                    MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
                                } else {
                                    fragmentMyBinding.rlAd.removeAllViews();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("Content-Type", "application/json");
                        headers.put("token", "");
                        EasyHttp.getInstance().addCommonHeaders(headers);
                        mmkv.putString("loginInfo", "");
                    }
                });

        // Removes the feed ad and hides the evaluate panel and its divider. The reward-video entry
        // and layoutMiddle are left as they are.
        LiveEventBus
                .get("removeAD", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        fragmentMyBinding.rlAd.removeAllViews();
                        fragmentMyBinding.layoutEvaluate.setVisibility(View.GONE);
                        fragmentMyBinding.view.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 调用系统邮件客户端发送用户反馈
     */
    private void emailClick() {
        // ACTION_SENDTO with a mailto: URI targets only apps that handle mail. The subject joins
        // the app name and version, and the body holds a fixed prompt text.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + SPUtils.getInstance().getEmail()));
        intent.putExtra(Intent.EXTRA_SUBJECT, "用户反馈-" + getString(R.string.app_name) + "-" + Utils.getVersionName(getActivity()));
        intent.putExtra(Intent.EXTRA_TEXT, "尊敬的用户您好，请在下方【详情】下描述您遇到问题，并点击发送邮件，我们会尽快为您解决哦！\n详情：");

        //判断是否有邮件客户端可用
        if (!getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "无法找到可使用的邮件客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a toast when WeChat is not installed. Otherwise it sends a SendAuth request with the
     * snsapi_userinfo scope and records "me" as the request's origin in MyApplication.
     */
    private void WXLogin() {
        //判断是否安装微信客户端
        if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
            ToastUtils.showToast(getActivity(), "您还未安装微信客户端！");
        } else {
            //发起登录
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            MyApplication.getInstance().getIwxapi().sendReq(req);
            MyApplication.getInstance().setFromActivity("me");
        }
    }


    /**
     * Builds the login popup once. The WeChat icon proceeds only when the consent checkbox is
     * ticked, then sends the auth request and dismisses the popup. The two links open the privacy
     * and user agreements.
     */
    private void popupInit() {
        popWxLogin = new PopWxLogin(getActivity());
        popWxLoginBinding = popWxLogin.getPopWxLoginBinding();
        popWxLoginBinding.ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWxLoginBinding.ckb.isChecked()) {
                    WXLogin();
                    popWxLogin.getPopupWindow().dismiss();
                } else {
                    ToastUtils.showToast(getActivity(), "请阅读并同意隐私政策和服务条款!");
                }
            }
        });

        popWxLoginBinding.tvPovicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(getActivity(), MyApplication.getInstance().getmPrivacyUrl());
            }
        });

        popWxLoginBinding.tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launch(getActivity(), MyApplication.getInstance().getmUserUrl());
            }
        });
    }

    /**
     * Exchanges wxCode for a session. It posts a JSON body holding the package name, the code, the
     * SDK level, the unique device id, the version name, the channel, and the OAID under the
     * fileId key.
     */
    private void OwnLogin() {
        //登录
        try {
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            DeviceIdUtil.getAndroidId(getActivity());
            DeviceUtils.getUniqueDeviceId();
            EasyHttp.post("/renren-api/api/weChatLogin")
                    .bindLife(MyFragment.this)
                    .json(InterfaceUrl.WXLogin.packageName, getActivity().getPackageName())
                    .json(InterfaceUrl.WXLogin.code, wxCode)
                    .json(InterfaceUrl.WXLogin.deviceVersion, Build.VERSION.SDK_INT)
                    .json(InterfaceUrl.WXLogin.deviceId, DeviceUtils.getUniqueDeviceId())
                    .json(InterfaceUrl.WXLogin.versionNumber, versionName)
                    .json(InterfaceUrl.WXLogin.agentId, Utils.getChannelName())
                    .json(InterfaceUrl.WXLogin.fileId, SPUtils.getInstance().getOaid())
                    .execute(new ExSimpleCallBack<WXLoginEntity>(getActivity()) {
                        @Override
                        public void onError(ApiException e) {
                            Log.i("MyFragment", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(WXLoginEntity entity) {
                            Log.i("MyFragment", "wx登录onSuccess");
                            // On success it fills the avatar and name, then saves token, login
                            // flag and entity in MyApplication, so that later isLogin checks and
                            // getVipTime's token refresh can use them.
                            Glide.with(getActivity()).load(entity.getData().getHeadImgUrl()).into(fragmentMyBinding.rivAvatar);
                            fragmentMyBinding.tvName.setText(entity.getData().getNickname());
                            MyApplication.getInstance().setToken(entity.getData().getToken());
                            MyApplication.getInstance().setLogin(true);
                            MyApplication.getInstance().setWxLoginEntity(entity);
                            // The token goes into the shared header set and is re-registered as
                            // common headers only when non-empty. An empty token leaves the
                            // previous headers as they were.
                            if (!TextUtils.isEmpty(entity.getData().getToken())) {
                                MyApplication.getInstance().getHttpHeaders().put("token", entity.getData().getToken());
                                EasyHttp.getInstance().addCommonHeaders(MyApplication.getInstance().getHttpHeaders());
                            }

                            // The entity is saved as JSON under "loginInfo", the same key that the
                            // launcher callback writes and that logout clears.
                            mmkv.putString("loginInfo", new Gson().toJson(entity));

                            MyApplication.getInstance().getADConfigInfo(getActivity(), getActivity(), new MyApplication.OnHttpListener() {
                                @Override
                                public void onSuccess(ADConfigInfoEntity entity) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                            // Refreshes the market-commented flag so the feed ad is removed for
                            // users who have commented, then getVipTime fetches membership for the
                            // new session.
                            MyApplication.getInstance().getIsDelay(getActivity(), new MyApplication.OnADListener() {
                                @Override
                                public void onSuccess(IsDelayEntity entity) {
                                    SPUtils.getInstance().setMarketCommented(entity.getData());
                                    if (SPUtils.getInstance().getMarketCommented()) {
                                        fragmentMyBinding.rlAd.removeAllViews();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                            getVipTime();
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            // The package looked up is the app's own. If the lookup still fails, the checked
            // exception is rethrown as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取是否会员
     */
    private void getVipTime() {
        // Posts to vipInfo with the current common headers. On success it records the member flag
        // in MyApplication and redraws the header for either member or non-member.
        EasyHttp.post("/renren-api/api/vipInfo")
                .bindLife(MyFragment.this)
                .execute(new ExSimpleCallBack<VipEntity>(getActivity()) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("MyFragment", "getVipTime onError: " + e.getMessage());
                        // For either of these two error codes, it asks refreshToken for a new
                        // token, installs it as a common header and calls getVipTime again. A
                        // retry happens only after a refresh succeeds with a non-empty body.
                        if (e.getCode() == 10020 || e.getCode() == 10021) {
                            EasyHttp.post("/renren-api/api/refreshToken")
                                    .json(InterfaceUrl.reflashToken.packageName, getActivity().getPackageName())
                                    .json(InterfaceUrl.reflashToken.userId, MyApplication.getInstance().getWxLoginEntity().getData().getId())
                                    .execute(new SimpleCallBack<String>() {
                                        @Override
                                        public void onError(ApiException e) {
                                            Log.i("MyFragment", "reflashToken onError: " + e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(String body) {
                                            Log.i("MyFragment", "reflashToken onSuccess");
                                            if (!TextUtils.isEmpty(body)) {
                                                // The refresh response is parsed with the
                                                // WXLoginEntity shape, and only its token is used.
                                                // Content-Type and token are re-added together as
                                                // common headers.
                                                String token = new Gson().fromJson(body, WXLoginEntity.class).getData().getToken();
                                                HttpHeaders headers = new HttpHeaders();
                                                headers.put("Content-Type", "application/json");
                                                headers.put("token", token);
                                                EasyHttp.getInstance().addCommonHeaders(headers);
                                                getVipTime();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onSuccess(VipEntity entity) {
                        Log.i("MyFragment", "getVipTime onSuccess: " + new Gson().toJson(entity));
                        MyApplication.getInstance().setVip(entity.getData().isIsMember());
                        WXLoginEntity wxLoginEntity = MyApplication.getInstance().getWxLoginEntity();
                        // The header is redrawn from the stored login entity, so success here
                        // assumes an entity with data is present.
                        Glide.with(getActivity()).load(wxLoginEntity.getData().getHeadImgUrl()).into(fragmentMyBinding.rivAvatar);
                        fragmentMyBinding.tvName.setText(wxLoginEntity.getData().getNickname());
                        // Members see the expiry text from getTime, renewal wording, and an
                        // emptied rlAd. Non-members get the upsell text and info block instead.
                        if (entity.getData().isIsMember()) {
                            fragmentMyBinding.infoVip.setVisibility(View.VISIBLE);
                            fragmentMyBinding.infoNoVip.setVisibility(View.GONE);
                            fragmentMyBinding.tvDayNum.setText("有效期至：" + entity.getData().getTime());
                            fragmentMyBinding.goVipBtn.setText("续费会员");
                            fragmentMyBinding.tvVip.setText("续费会员，继续享受会员特权");
                            fragmentMyBinding.rlAd.removeAllViews();
                        } else {
                            fragmentMyBinding.tvVip.setText("开通会员，享受更多权益~");
                            fragmentMyBinding.goVipBtn.setText("立即开通");
                            fragmentMyBinding.infoVip.setVisibility(View.GONE);
                            fragmentMyBinding.infoNoVip.setVisibility(View.VISIBLE);
                        }

                        //判断是否开关成功
                        MyApplication.getInstance().getADConfigInfo(MyFragment.this, getActivity(), new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity entity) {
                                // Returns early for logged-in users, so this callback adds the
                                // showAdId7 feed ad only if the login flag has been cleared by the
                                // time the config arrives.
                                if (MyApplication.getInstance().isLogin()) {
                                    return;
                                }
                                //判断是否开关成功
                                if (MyApplication.getInstance().ad_boo7) {
                                    MyApplication.getInstance().initInfoAd(getActivity(), fragmentMyBinding.rlAd, MyApplication.getInstance().showAdId7);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });


                    }
                });

    }

    /**
     * Posts agreement type 4 as form parameters along with package name and channel. The returned
     * data is stored as the personal-info URL that the llPersonal row opens.
     */
    private void PostPersonInfo() {
        //个人信息协议
        EasyHttp.post("/renren-api/api/productAgreement")
                .bindLife(MyFragment.this)
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.packageName, getActivity().getPackageName())
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.channel, Utils.getChannelName())
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.agreementType, 4)
                .execute(new MyCallBack<PrivacyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(PrivacyEntity entity) {
                        MyApplication.getInstance().setmPersonInfoUrl(entity.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Posts agreement type 5 in the same way. The returned data is stored as the third-party SDK
     * URL that the llThird row opens.
     */
    private void PostSdk() {
        //第三方服务协议
        EasyHttp.post("/renren-api/api/productAgreement")
                .bindLife(MyFragment.this)
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.packageName, getActivity().getPackageName())
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.channel, Utils.getChannelName())
                .params(InterfaceUrl.getPosivacyAndUserAndVip_2.agreementType, 5)
                .execute(new MyCallBack<PrivacyEntity>(getActivity()) {
                    @Override
                    public void onSuccess(PrivacyEntity entity) {
                        MyApplication.getInstance().setmSdkUrl(entity.getData());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


}
