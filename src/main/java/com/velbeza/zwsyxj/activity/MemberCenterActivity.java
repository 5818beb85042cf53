/*
 * Shows the membership purchase screen: it loads price packages from the server, fills three
 * package cards, and lets the user pick a package and a payment method, WeChat Pay or Alipay. It
 * then creates an order and hands it to that payment SDK. onCreate registers LiveEventBus
 * observers, wires the clicks and starts the package request. The chosen package's server id is
 * kept in payOrderId and the payment method in mPayType, and both are read only when an order
 * request is built. A user who isn't logged in goes through WeChat authorization first: the code
 * returns on the "wxcode_center" event, OwnLogin trades it for the app's token, and its success
 * callback then creates the order. Expired-token errors during order creation go through
 * refreshToken, which repeats the same kind of order request.
 */
package com.velbeza.zwsyxj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.applog.AppLog;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.ExSimpleCallBack;
import com.velbeza.zwsyxj.databinding.ActivityMemberCenterBinding;
import com.velbeza.zwsyxj.entity.ALiPayEntity;
import com.velbeza.zwsyxj.entity.AliAccessTokenBean;
import com.velbeza.zwsyxj.entity.VipConfigEntity;
import com.velbeza.zwsyxj.entity.VipEntity;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.velbeza.zwsyxj.entity.WXPayEntity;
import com.velbeza.zwsyxj.entity.WXUserInfoBean;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.velbeza.zwsyxj.util.NoFastClickListener;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.util.Map;

import org.json.JSONObject;

public class MemberCenterActivity extends AppCompatActivity {
    /**
     * Message tag for the Alipay result posted from the payment thread; mHandler handles only
     * messages that carry this tag.
     */
    private static final int SDK_PAY_FLAG = 291;
    ActivityMemberCenterBinding binding;
    Activity activity;
    private MMKV mmkv;
    /**
     * Server id of the selected package, sent as the order id by getWXPay and getALiPay. It stays
     * 0 until updatePackageSelection first runs, which happens after the package config arrives.
     */
    int payOrderId;
    /**
     * Ids of the first three entries in the package list, filled in list order by initPayLayout. A
     * shorter list leaves the remaining ids unchanged.
     */
    int payOrderId_0;
    int payOrderId_1;
    int payOrderId_2;
    /**
     * Authorization code from the WeChat login event. OwnLogin reads it from this field, not from
     * a parameter.
     */
    String wxCode;
    /**
     * 1 selects WeChat Pay. At submit time and after login, any other value sends the order
     * through Alipay.
     */
    int mPayType = 1;
    int selectedPackageIndex = 0;//0 年  1月 2半年
    /**
     * Starts the screen with no extras; everything it shows comes from the package request made in
     * onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_center);
        StatusBarUtil.setImmersiveStatusBar(this, true); // 设置沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT); //改变颜色
        // Adds the activity and its root view to application-wide lists. onDestroy removes both,
        // so these two steps must stay paired with those removals.
        MyApplication.getInstance().getSurviveActivityList().add(this);
        MyApplication.getInstance().getSurviveRootViewList().add(binding.rootView);

        mmkv = MMKV.defaultMMKV();
        activity = this;

        // initview and initClick need binding, which is set above. The package request runs last
        // and fills the cards when its response arrives.
        initview();
        initClick();
        getVIPConfigueInfo();
    }

    private void initview() {
        // Runs when a successful WeChat payment is reported on the app's event bus. It clears the
        // paying flag, logs a vip_pay event, asks listeners to reload membership and closes this
        // screen. Because the observer is tied to this activity's lifecycle, it stops receiving
        // events once the activity is destroyed.
        LiveEventBus.get("wxPaySucceed",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                /*
                 *充值成功
                 */
                MyApplication.getInstance().setPaying(false);
                // put can only throw JSONException here. It is caught so that the analytics event
                // is still sent, at worst with empty properties.
                JSONObject properties = new JSONObject();
                try {
                    properties.put("WxPay","支付成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3("vip_pay", properties);

                Log.i("Dev", "wxPaySucceed: ");
                ToastUtils.showToast(MemberCenterActivity.this, "充值成功");
                // The payload is empty; the event only serves as a signal to reload membership
                // state.
                LiveEventBus.get("reflashVip").post("");
                finish();
            }
        });

        // Receives the WeChat authorization code after WXLogin. The code is stored in the field
        // before OwnLogin runs because OwnLogin sends the field value.
        LiveEventBus.get("wxcode_center", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String wxCode) {
                Log.i("Dev", "wxcode: " + wxCode);
               MemberCenterActivity.this.wxCode = wxCode;
               OwnLogin();
            }
        });

        LiveEventBus.get("wxinfo", WXUserInfoBean.class).observe(this, new Observer<WXUserInfoBean>() {
            @Override
            public void onChanged(@Nullable WXUserInfoBean wxUserInfoBean) {
            }
        });
    }

    /**
     * Maps the package list by position onto three fixed cards: index 0 to the year card, 1 to the
     * month card and 2 to the half-year card; entries after the third are ignored. A card whose
     * isRecommend is "1" shows its badge and becomes the preselected card. If several cards are
     * flagged, the last one wins, and if none is flagged, card 0 is chosen. For example, flags
     * 0,1,1 end with selectedPackage 2.
     */
    private void initPayLayout(VipConfigEntity vipConfigEntity) {

        int selectedPackage = 0;
        for (int i = 0; i < vipConfigEntity.getData().size(); i++) {
            if (i == 0) {
                payOrderId_0 = vipConfigEntity.getData().get(i).getId();
                if (vipConfigEntity.getData().get(i).getIsRecommend().equals("1")) {
                    binding.tvCommend1.setVisibility(View.VISIBLE);
                    selectedPackage = 0;
                } else {
                    binding.tvCommend1.setVisibility(View.GONE);
                }
                binding.originalPrice1.setText("￥"+vipConfigEntity.getData().get(i).getOriginalPrice());
                binding.tvYearType.setText(vipConfigEntity.getData().get(i).getPermanent());
                binding.tvYearNum.setText(vipConfigEntity.getData().get(i).getViewPrice());
                binding.tvYearHint.setText("日均"+vipConfigEntity.getData().get(i).getAveragedailyPprice()+"元");
            } else if (i == 1) {
                payOrderId_1 = vipConfigEntity.getData().get(i).getId();
                if (vipConfigEntity.getData().get(i).getIsRecommend().equals("1")) {
                    binding.tvCommend2.setVisibility(View.VISIBLE);
                    selectedPackage = 1;
                } else {
                    binding.tvCommend2.setVisibility(View.GONE);
                }
                binding.originalPrice2.setText("￥"+vipConfigEntity.getData().get(i).getOriginalPrice());
                binding.tvMonthType.setText(vipConfigEntity.getData().get(i).getPermanent());
                binding.tvMonthNum.setText(vipConfigEntity.getData().get(i).getViewPrice());
                binding.tvMonthHint.setText("日均"+vipConfigEntity.getData().get(i).getAveragedailyPprice()+"元");
            } else if (i == 2) {
                payOrderId_2 = vipConfigEntity.getData().get(i).getId();
                if (vipConfigEntity.getData().get(i).getIsRecommend().equals("1")) {
                    binding.tvCommend3.setVisibility(View.VISIBLE);
                    selectedPackage = 2;
                } else {
                    binding.tvCommend3.setVisibility(View.GONE);
                }
                binding.originalPrice3.setText("￥"+vipConfigEntity.getData().get(i).getOriginalPrice());
                binding.tvHlfyearType.setText(vipConfigEntity.getData().get(i).getPermanent());
                binding.tvHlfyearNum.setText(vipConfigEntity.getData().get(i).getViewPrice());
                binding.tvHlfyearHint.setText("日均"+vipConfigEntity.getData().get(i).getAveragedailyPprice()+"元");
            }
        }
        // Runs after the loop so that payOrderId is copied from an id that has already been filled
        // in.
        updatePackageSelection(selectedPackage);
        // Every config load resets the payment method to WeChat Pay.
        updatePayTypeSelection(1);
    }

    private void getVIPConfigueInfo() {

        // Sends this app's package name and channel so the server returns that app's price
        // packages. On success the entity drives initPayLayout; on failure only a toast is shown,
        // and the cards keep their layout defaults.
        EasyHttp.post("/renren-api/api/getAppConfigMembersPricePackage")
                .bindLife(this)
                .json(InterfaceUrl.getVIPConfigueInfo.packageName, getPackageName())
                .json(InterfaceUrl.getVIPConfigueInfo.agentId, Utils.getChannelName())
                .execute(new ExSimpleCallBack<VipConfigEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "getADConfigueInfo onError: " + e.getMessage());
                        ToastUtils.showToast(MemberCenterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(VipConfigEntity vipConfigEntity) {
                        Log.i("Dev", "getADConfigueInfo onSuccess: " + new Gson().toJson(vipConfigEntity));
                        initPayLayout(vipConfigEntity);
                    }
                });


    }

    @Override
    public void onBackPressed() {
        MyApplication.getInstance().setPaying(false);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data_return", "the data of returning to FirstActivity");
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                MyApplication.getInstance().setPaying(false);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("data_return", "the data of returning to FirstActivity");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        binding.rlPackage1.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                updatePackageSelection(0);
            }
        });
        binding.rlPackage2.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                updatePackageSelection(1);
            }
        });
        binding.rlPackage3.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                updatePackageSelection(2);
            }
        });
        binding.llWechatPay.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                updatePayTypeSelection(1);
            }
        });
        binding.llAliPay.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                updatePayTypeSelection(2);
            }
        });
        binding.tvAgreement.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                WebActivity.launch(MemberCenterActivity.this, MyApplication.getInstance().getmPayUrl());
            }
        });
        // A logged-in user goes straight to order creation with the current payment method, and
        // the paying flag is set. Otherwise WeChat login starts, and the order is created later
        // from OwnLogin's success callback, so one tap covers both login and order.
        binding.tvSubmit.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (MyApplication.getInstance().isLogin()) {
                    /*
                     *我已登录
                     */
                 MyApplication.getInstance().setPaying(true);
                    if (mPayType==1) {
                        getWXPay();
                    } else {
                        getALiPay();
                    }
                } else {
                    /*
                     *我未登录
                     * 先登录拿到token，再支付
                     */
                    WXLogin();
                }

            }
        });

    }


    /**
     * Keeps selectedPackageIndex, payOrderId and the three card backgrounds in step. Any index
     * other than 0 or 1 falls through to the third package's id.
     */
    private void updatePackageSelection(int index) {
        selectedPackageIndex = index;
        // 更新payOrderId
        if (index == 0) {
            payOrderId = payOrderId_0;
        } else if (index == 1) {
            payOrderId = payOrderId_1;
        } else {
            payOrderId = payOrderId_2;
        }
        // 更新背景样式
        binding.llPackage1.setBackgroundResource(
                index == 0 ? R.drawable.bg_member_package_selected : R.drawable.bg_member_package_normal);
        binding.llPackage2.setBackgroundResource(
                index == 1 ? R.drawable.bg_member_package_selected : R.drawable.bg_member_package_normal);
        binding.llPackage3.setBackgroundResource(
                index == 2 ? R.drawable.bg_member_package_selected : R.drawable.bg_member_package_normal);
    }

    /**
     * Updates the stored payment method and both check icons together, so the icon shown matches
     * the method that will be submitted.
     */
    private void updatePayTypeSelection(int type) {
        mPayType = type;
        binding.ivWechat.setImageResource(type == 1 ? R.mipmap.vip_pay_checked : R.mipmap.vip_pay_unchecked);
        binding.ivAlipay.setImageResource(type == 2 ? R.mipmap.vip_pay_checked : R.mipmap.vip_pay_unchecked);
    }


    /**
     * Starts WeChat authorization through the application's shared API object. The resulting code
     * arrives later, on the "wxcode_center" event observed in initview.
     */
    private void WXLogin() {

        //判断是否安装微信
        if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
            ToastUtils.showToast(MemberCenterActivity.this, "您还未安装微信客户端！");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.getInstance().getIwxapi().sendReq(req);

        // Records this screen as the origin of the login request, on the application object.
        MyApplication.getInstance().setFromActivity("center");

    }

    /**
     * Exchanges the WeChat code for the app's own token. The request sends the package name, OS
     * level, device id, app version, channel and OAID. On success it stores the token, login state
     * and login entity on the application and starts a membership query. It then adds the token to
     * EasyHttp's common headers, creates the order for the current payment method, and saves the
     * login entity as JSON in MMKV. A failed login is only logged.
     */
    private void OwnLogin() {
        PackageManager pm = null;
        try {
            pm = getPackageManager();
            // Looks up this app's own package, so NameNotFoundException is not expected; if it
            // occurs, it is rethrown as an unchecked exception.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            EasyHttp.post("/renren-api/api/weChatLogin")
                    .bindLife(this)
                    .json(InterfaceUrl.WXLogin.packageName, getPackageName())
                    .json(InterfaceUrl.WXLogin.code, wxCode)
                    .json(InterfaceUrl.WXLogin.deviceVersion, Build.VERSION.SDK_INT)
                    .json(InterfaceUrl.WXLogin.deviceId, DeviceUtils.getUniqueDeviceId())
                    .json(InterfaceUrl.WXLogin.versionNumber, pi.versionName)
                    .json(InterfaceUrl.WXLogin.agentId, Utils.getChannelName())
                    .json(InterfaceUrl.WXLogin.fileId, SPUtils.getInstance().getOaid())
                    .execute(new ExSimpleCallBack<WXLoginEntity>(this) {
                        @Override
                        public void onError(ApiException e) {
                            Log.i("Dev", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onSuccess(WXLoginEntity wxLoginEntity) {
                            Log.i("Dev", "wx登录onSuccess");
                            MyApplication.getInstance().setToken(wxLoginEntity.getData().getToken());
                            MyApplication.getInstance().setLogin(true);
                            MyApplication.getInstance().setWxLoginEntity(wxLoginEntity);
                            // getVipTime runs alongside the order request below, and neither waits
                            // for the other.
                            getVipTime();
                            if (!TextUtils.isEmpty(wxLoginEntity.getData().getToken())) {
                                // Only a non-empty token is put into the shared header map, which
                                // is then applied to all later EasyHttp requests.
                                MyApplication.getInstance().getHttpHeaders().put("token", wxLoginEntity.getData().getToken());
                                EasyHttp.getInstance().addCommonHeaders(MyApplication.getInstance().getHttpHeaders());
                            }
                            if (mPayType==1) {
                                getWXPay();
                            } else {
                                getALiPay();
                            }
                            mmkv.putString("loginInfo", new Gson().toJson(wxLoginEntity));

                        }
                    });


        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks the server for membership status and stores isMember on the application. On the two
     * expired-token codes it calls the refresh endpoint itself, installs the new token header and
     * calls itself again. Other errors are only logged.
     */
    private void getVipTime() {
        EasyHttp.post("/renren-api/api/vipInfo")
                .bindLife(this)
                .execute(new ExSimpleCallBack<VipEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "getVipTime onError: " + e.getMessage());
                        // token失效时刷新token后重新查询
                        if (e.getCode() == 10020 || e.getCode() == 10021) {
                            EasyHttp.post("/renren-api/api/refreshToken")
                                    .json(InterfaceUrl.reflashToken.packageName, getPackageName())
                                    .json(InterfaceUrl.reflashToken.userId, MyApplication.getInstance().getWxLoginEntity().getData().getId())
                                    .execute(new SimpleCallBack<String>() {
                                        @Override
                                        public void onError(ApiException e) {
                                            Log.i("Dev", "reflashToken onError: " + e.getMessage());
                                        }

                                        @Override
                                        public void onSuccess(String accountBook) {
                                            Log.i("Dev", "reflashToken onSuccess");
                                            if (!TextUtils.isEmpty(accountBook)) {
                                                // The refresh endpoint's response is parsed with the
                                                // same WXLoginEntity shape as the login response to
                                                // read the new token.
                                                WXLoginEntity wxLoginEntity = new Gson().fromJson(accountBook, WXLoginEntity.class);

                                                String token = wxLoginEntity.getData().getToken();
                                                HttpHeaders headers = new HttpHeaders();
                                                // A new header set with Content-Type and the new
                                                // token is added to the common headers before the
                                                // retry. An empty response skips both the header
                                                // update and the retry.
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
                    public void onSuccess(VipEntity vipEntity) {
                        Log.i("Dev", "getVipTime onSuccess: " + new Gson().toJson(vipEntity));
                        MyApplication.getInstance().setVip(vipEntity.getData().isIsMember());
                    }
                });
    }

    /**
     * Creates a WeChat Pay order for payOrderId with device, channel, attribution and site fields,
     * then passes the returned prepay data to openWXAppToPay. Expired-token errors go to
     * refreshToken with type "2", which repeats this method; other errors are shown in a toast.
     */
    private void getWXPay() {
        EasyHttp.getInstance().getCommonHeaders().get("token");
        EasyHttp.post("/renren-api/api/wx/pay/createOrderByConfig")
                .bindLife(this)
                .json(InterfaceUrl.getWXPay.packageName, getPackageName())
                .json(InterfaceUrl.getWXPay.id, payOrderId)//年，月，半年
                .json(InterfaceUrl.getWXPay.agentId, Utils.getChannelName())
                .json(InterfaceUrl.getWXPay.deviceId, DeviceUtils.getUniqueDeviceId())
                .json(InterfaceUrl.getWXPay.androidId, DeviceUtils.getAndroidID())
                .json(InterfaceUrl.getWXPay.bdDid, MyApplication.getInstance().bd_id.equals("bd_id") ? AppLog.getDid() : MyApplication.getInstance().bd_id)
                .json(InterfaceUrl.getWXPay.apiKey, "YOUR_API_KEY")
                .json(InterfaceUrl.getWXPay.siteId, MyApplication.AD_App_id)
                .json(InterfaceUrl.getWXPay.fileId, SPUtils.getInstance().getOaid())
                .execute(new ExSimpleCallBack<WXPayEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "getWXPay onError: " + e.getMessage());
                        if (e.getCode() == 10020 || e.getCode() == 10021) {
                            refreshToken("2");
                        } else {
                            ToastUtils.showToast(MemberCenterActivity.this, e.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(WXPayEntity wxPayEntity) {
                        Log.i("Dev", "getWXPay onSuccess: " + new Gson().toJson(wxPayEntity));

                        openWXAppToPay(wxPayEntity);

                    }
                });
    }


    /**
     * Works like getWXPay but calls the Alipay endpoint and uses refresh type "1". On success the
     * returned order string goes to openAliAppToPay.
     */
    private void getALiPay() {
        EasyHttp.post("/renren-api/api/alipay/appAilPay")
                .bindLife(this)
                .json(InterfaceUrl.getALiPay.packageName, getPackageName())
                .json(InterfaceUrl.getALiPay.id, payOrderId)//年，月，半年
                .json(InterfaceUrl.getALiPay.agentId, Utils.getChannelName())
                .json(InterfaceUrl.getALiPay.deviceId, DeviceUtils.getUniqueDeviceId())
                .json(InterfaceUrl.getALiPay.androidId, DeviceUtils.getAndroidID())
                .json(InterfaceUrl.getALiPay.bdDid, MyApplication.getInstance().bd_id.equals("bd_id") ? AppLog.getDid() : MyApplication.getInstance().bd_id)
                .json(InterfaceUrl.getALiPay.apiKey, "YOUR_API_KEY")
                .json(InterfaceUrl.getALiPay.siteId, MyApplication.AD_App_id)
                .json(InterfaceUrl.getALiPay.fileId, SPUtils.getInstance().getOaid())
                .execute(new ExSimpleCallBack<ALiPayEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "getALiPay onError: " + e.getMessage());
                        if (e.getCode() == 10020 || e.getCode() == 10021) {
                            refreshToken("1");
                        } else {
                            ToastUtils.showToast(MemberCenterActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ALiPayEntity aLiPayEntity) {
                        Log.i("Dev", "getALiPay onSuccess: " + new Gson().toJson(aLiPayEntity));
                        MyApplication.getInstance().setPaying(true);
                        openAliAppToPay(aLiPayEntity);
                    }
                });
    }

    /**
     * Gets a new token for the stored login's user id, installs it as a common header, and repeats
     * the order request named by type: "2" repeats the WeChat Pay request and "1" the Alipay one.
     * Any other type only updates the header. It reads the user id from the application's login
     * entity, so a login must have happened first.
     */
    private void refreshToken(String type) {
        EasyHttp.post("/renren-api/api/refreshToken")
                .json(InterfaceUrl.reflashToken.packageName, activity.getPackageName())
                .json(InterfaceUrl.reflashToken.userId, MyApplication.getInstance().getWxLoginEntity().getData().getId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("Dev", "reflashToken onError: " + e.getMessage());
                        e.getCode();
                    }

                    @Override
                    public void onSuccess(String accountBook) {
                        Log.i("Dev", "reflashToken onSuccess");
                        if (!TextUtils.isEmpty(accountBook)) {
                            WXLoginEntity wxLoginEntity = new Gson().fromJson(accountBook, WXLoginEntity.class);

                            String token = wxLoginEntity.getData().getToken();
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Content-Type", "application/json");
                            headers.put("token", token);
                            EasyHttp.getInstance().addCommonHeaders(headers);
                            if (type.equals("2")) {
                                getWXPay();
                            }
                            if (type.equals("1")) {
                                getALiPay();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a WeChat PayReq from the server's signed fields and sends it through an IWXAPI
     * created with the app's WeChat id. A successful payment is handled by the "wxPaySucceed"
     * observer in initview, not here.
     */
    private void openWXAppToPay(WXPayEntity wxPayEntity) {
        MyApplication.getInstance().getWX_APP_ID();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, MyApplication.getInstance().getWX_APP_ID());

        new JSONObject();

        PayReq req = new PayReq();
        req.appId = wxPayEntity.getData().getAppid();
        req.partnerId = wxPayEntity.getData().getPartnerId();
        req.prepayId = wxPayEntity.getData().getPrepayId();
        req.nonceStr = wxPayEntity.getData().getNoncestr();
        req.timeStamp = wxPayEntity.getData().getTimestamp();
        // Fixed package value the WeChat SDK expects for app payments; it is not taken from the
        // server response.
        req.packageValue = "Sign=WXPay";
        req.sign = wxPayEntity.getData().getSign();
        wxapi.sendReq(req, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean b) {

            }
        });  //开始支付
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it must not run on the main thread.
     */
    private void openAliAppToPay(ALiPayEntity aLiPayEntity) {
        // 在子线程中调起支付宝支付，结果通过mHandler回传
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberCenterActivity.this);
                // The second argument makes the SDK show its loading indicator while the payment
                // runs.
                Map<String, String> result = alipay.payV2(aLiPayEntity.getData(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so its
     * messages are handled on the main thread, where it can update the UI and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    /*
                     *支付完成 不管成功还是失败都把支付标识改为false
                     */
                    MyApplication.getInstance().setPaying(false);
                    LiveEventBus.get("reflashVip").post("");

                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // An empty map produces the failure toast, while a non-empty map with an empty
                    // "result" entry produces no further action. Otherwise the "result" JSON is
                    // parsed, and its alipay_trade_app_pay_response msg decides the outcome.
                    // "Success" shows the success toast, logs a vip_pay event and closes the
                    // screen; any other msg is shown as it is.
                    if (!payResult.isEmpty()) {
                        String result = payResult.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            AliAccessTokenBean aliAccessTokenBean = GsonUtil.stringToObject(result, AliAccessTokenBean.class);
                            String msg1 = aliAccessTokenBean.getAlipay_trade_app_pay_response().getMsg();
                            ToastUtils.showToast(MemberCenterActivity.this, msg1.equals("Success") ? "支付成功" : msg1);
                            if (msg1.equals("Success")) {
                                JSONObject properties = new JSONObject();
                                try {
                                    properties.put("AliPay", "支付成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AppLog.onEventV3("vip_pay", properties);
                                finish();
                            }
                        }
                    } else {
                        ToastUtils.showToast(MemberCenterActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);// 移除所有消息
        // Undoes both registrations made in onCreate.
        MyApplication.getInstance().getSurviveActivityList().remove(this);
        MyApplication.getInstance().getSurviveRootViewList().remove(binding.rootView);
    }


}
