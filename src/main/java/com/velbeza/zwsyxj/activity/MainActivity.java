/*
 * Hosts the app's three-tab main screen and ties it to the ad, reward and app-store comment flows.
 * onCreate binds the layout, then wires the floating market and reward buttons, the tab bar and
 * the reward dialog, and starts the ad and comment loops. LiveEventBus topics carry requests in
 * from other screens, such as permission prompts, VIP limits and ad removal, while greenrobot
 * EventBus carries the comment-to-remove-ads events. After a trip to an app store,
 * isJumpMarketComment and the market type decide which scene id sceneSave reports. The server
 * reply is passed back to the main thread through a weakly held Handler.
 */
package com.velbeza.zwsyxj.activity;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.AdAppLooperUtils;
import com.velbeza.zwsyxj.adUtil.AdChaPingAppLooperUtils;
import com.velbeza.zwsyxj.adUtil.AdSparkUtils;
import com.velbeza.zwsyxj.adUtil.OnAdKaiPingExitAppListener;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Tanc_vipLimit;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.MyBtBar;
import com.velbeza.zwsyxj.custom.MyTab;
import com.velbeza.zwsyxj.custom.RewardDialogManager;
import com.velbeza.zwsyxj.databinding.ActivityMainBinding;
import com.velbeza.zwsyxj.databinding.DialogRewardBinding;
import com.velbeza.zwsyxj.dialog.Dialog_Reward;
import com.velbeza.zwsyxj.entity.ClickBall;
import com.velbeza.zwsyxj.fragment.MainFragment;
import com.velbeza.zwsyxj.fragment.MyFragment;
import com.velbeza.zwsyxj.fragment.TemplateFragment;
import com.velbeza.zwsyxj.marketUtil.BaseResult;
import com.velbeza.zwsyxj.marketUtil.HttpUtils;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.velbeza.zwsyxj.marketUtil.MarketCommentActivity;
import com.velbeza.zwsyxj.marketUtil.MarketCommentAdConfigEvent;
import com.velbeza.zwsyxj.marketUtil.MarketCommentEvent;
import com.velbeza.zwsyxj.marketUtil.MarketCommentRemoveAdEvent;
import com.velbeza.zwsyxj.marketUtil.MarketCommentUtils;
import com.velbeza.zwsyxj.service.MyAccessibilityService;
import com.velbeza.zwsyxj.util.FragmentBarUtils;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen keeps a static pointer to its latest instance, so other classes can reach it through
 * getInstance.
 */
public class MainActivity extends BaseActivity {


    /**
     * Takes any Context and starts the activity with a plain explicit Intent and no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
    private ArrayList<ClickBall> cityFollowList;
    private DevicePolicyManager policyManager;
    private ComponentName componentName;
    List<Fragment> fragmentList = new ArrayList<>();
    public FragmentBarUtils fragmentBarUtils;
    public ActivityMainBinding viewBinding;
    public MainFragment mainFragment;
    private MyFragment myFragment;
    private TemplateFragment templateFragment;
    private MMKV mmkv;
    private IWXAPI iwxapi;
    private int switchTime;
    private static MainActivity mainActivity;
    public boolean isJumpMarketComment;
    public static ActivityResultLauncher launcher;
    private static final int MY_REQUEST_CODE = 9999;
    private static final int OVERLAY_PERMISSION_CODE = 1000; // 权限请求码
    private Vibrator mVibrator;
    /**
     * Vibrator pattern in milliseconds: no delay, then one 100 ms pulse.
     */
    private long[] mPattern = {0, 100};
    DialogRewardBinding dialogRewardBinding;
    Dialog_Reward.Builder builder;
    Dialog_Reward dialog_reward;
    private Dialog permissionTopDialog;
    private RewardDialogManager rewardDialogManager;

    /**
     * Returns the instance stored by the latest onCreate, or null if no MainActivity has been
     * created yet.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound and rootView is set before super.onCreate, so anything the base
        // class's onCreate reads from rootView is already in place.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        rootView = viewBinding.myRoot;
        super.onCreate(savedInstanceState);
        // From here on, getInstance returns this screen.
        mainActivity = this;
        MyApplication.setCurrentActivity(this);
        initview();
        initBar();
        initDialog();
        AdSparkUtils.getInstance().initAdSpark(this);
        UMConfigure.init(MyApplication.getContext(), MyApplication.umeng_App_Key,
                Utils.getAppMetaData(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");

        // ad_boo2 gates a one-off interstitial at startup, and the empty callback ignores its
        // close.
        if (MyApplication.getInstance().ad_boo2) {
            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId2, this, () -> {
            });
        }
        AdAppLooperUtils.getInstance(this).showInsertAd();

        EventBus.getDefault().register(this);
        // The comment loop is started after the EventBus registration, so any MarketCommentEvent
        // it posts reaches marketCommentEvent below.
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);

        // rewardDialogManager is assigned only here, after initDialog. The dialog's click handlers
        // therefore check it for null.
        rewardDialogManager = RewardDialogManager.getInstance();
        if (rewardDialogManager != null && dialog_reward != null) {
            rewardDialogManager.startRewardDialogTimer(this, dialog_reward);
        }
        // Each post to open_main_activity builds a fresh VIP-limit dialog, which cannot be closed
        // by tapping outside it. One of its three buttons must be used.
        LiveEventBus.get("open_main_activity", String.class).observe(this, s -> {
            Tanc_vipLimit.Builder builder = new Tanc_vipLimit.Builder(this);
            Tanc_vipLimit tancVipLimit = builder.create();
            tancVipLimit.setCanceledOnTouchOutside(false);
            builder.setDialogClick(new Tanc_vipLimit.Builder.DialogClick() {
                @Override
                public void delete() {
                    tancVipLimit.dismiss();
                }

                @Override
                public void openVip() {
                    MemberCenterActivity.start(MainActivity.this);
                    MyApplication.getInstance().setPaying(true);
                    tancVipLimit.dismiss();
                }

                @Override
                public void seeId() {
                    // After a rewarded video, popTimes goes up by one and saveEvent is posted.
                    // reward_arrived is cleared so the next ad starts unrewarded. If popTimes was
                    // never stored, it reads 999 and is saved as 1000.
                    MyApplication.getInstance().loadRewardVideoAd(MyApplication.getInstance().AdIdReward, MainActivity.this, () -> {
                        if (MyApplication.reward_arrived) {
                            int popTimes = MyApplication.getInstance().getMmkv().getInt("popTimes", 999);
                            MyApplication.getInstance().getMmkv().putInt("popTimes", popTimes + 1);
                            LiveEventBus.get("saveEvent").post("");
                            MyApplication.reward_arrived = false;
                        }
                    });
                    tancVipLimit.dismiss();
                }
            });
            tancVipLimit.show();
        });
    }


    /**
     * Builds the reward dialog once. Both buttons dismiss it and tell the manager it closed, so
     * its timer can schedule the next showing.
     */
    private void initDialog() {
        builder = new Dialog_Reward.Builder(this);
        dialog_reward = builder.create();
        dialog_reward.setCanceledOnTouchOutside(false);
        dialogRewardBinding = builder.getBinding();

        builder.setDialogClick(new Dialog_Reward.Builder.DialogClick() {
            @Override
            public void cancel() {
                dialog_reward.dismiss();
                if (rewardDialogManager != null) {
                    rewardDialogManager.onDialogClosed();
                }
            }

            @Override
            public void agree() {
                dialog_reward.dismiss();
                if (rewardDialogManager != null) {
                    rewardDialogManager.onDialogClosed();
                }
                // Agreeing plays the showAdIdReward video. Only when the reward arrived is the
                // free-time grant reported under AdIdReward, with no result listener.
                MyApplication.getInstance().loadRewardVideoAd(MyApplication.getInstance().showAdIdReward, MainActivity.this, new MyApplication.OnRewardADListener() {
                    @Override
                    public void onAdClose() {
                        if (MyApplication.reward_arrived) {
                            HttpUtils.getInstance().freeTimeAdvert(MyApplication.getInstance().AdIdReward, null);
                            MyApplication.reward_arrived = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Back presses are consumed, so the activity is never finished by Back. The user is sent to
     * the launcher instead, after an exit ad when one is enabled. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return false;
    }

    private void exitAppAd() {
        Log.e("exit_app_ad", "ad_show " + MyApplication.getInstance().ad_boo_exit + " , ad_id " + MyApplication.getInstance().showAdIdExit);
        // With exit ads on, leaving waits for the ad's close callback. Otherwise it happens at
        // once.
        if (MyApplication.getInstance().ad_boo_exit) {
            MyApplication.getInstance().initOpenADExit(MyApplication.getInstance().showAdIdExit, this, rootView, new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    backToDesktop();
                }
            });
        } else {
            backToDesktop();
        }
    }

    /**
     * Starts the home screen as a new task. This activity stays in the back stack rather than
     * being destroyed.
     */
    public void backToDesktop() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    private void initview() {
        mmkv = MMKV.defaultMMKV();
        cityFollowList = new ArrayList<>();
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // The server's commented flag is saved first. The floating market button then shows only
        // when the user has not commented, the float scene status is non-zero and the user is not
        // VIP. Every other case hides it.
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity data) {
                SPUtils.getInstance().setMarketCommented(data.getData());
                if (!SPUtils.getInstance().getMarketCommented()) {
                    if (SPUtils.getInstance().getAdSceneFloatStatus() != 0) {
                        if (!MyApplication.getInstance().isVip()) {
                            viewBinding.layoutMarket.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.layoutMarket.setVisibility(View.GONE);
                        }
                    } else {
                        viewBinding.layoutMarket.setVisibility(View.GONE);
                    }
                } else {
                    viewBinding.layoutMarket.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // The floating market button can be dragged, and a press shorter than 200 ms counts as a
        // tap.
        viewBinding.layoutMarket.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;
            private long startTime; // 记录按下时间

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis(); // 按下时记录时间
                        // Stores the gap between the view's position and the finger. For example,
                        // a view at x=100 touched at raw x=150 gives dX=-50, so the view keeps
                        // that offset as the finger moves.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        return true; // 消费事件，防止穿透

                    case MotionEvent.ACTION_MOVE:
                        // 计算新位置
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;

                        // 边界检查
                        if (newX >= 0 && newX <= getWindowManager().getDefaultDisplay().getWidth() - view.getWidth()) {
                            view.setX(newX);
                        }
                        if (newY >= 0 && newY <= getWindowManager().getDefaultDisplay().getHeight() - view.getHeight()) {
                            view.setY(newY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only the press duration is measured, so a fast drag under 200 ms also
                        // counts as a tap.
                        if (System.currentTimeMillis() - startTime < 200L) {
                            if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())) {
                                Utils.copy(SPUtils.getInstance().getMarketCommentPraise(), MainActivity.this);
                                Toast.makeText(MainActivity.this, "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
                            }
                            // Market type 2 marks the float scene, and the jump flag lets
                            // marketCommentCallback run once the user comes back from the store.
                            MyApplication.getInstance().setMarketType(2);
                            MainActivity.getInstance().isJumpMarketComment = true;
                            MarketCommentUtils.getInstance().marketComment(MainActivity.this);
                        }
                        return true; // 消费UP事件
                }
                return false;
            }
        });


        // 仅判断视频激励开关
        MyApplication.getInstance().getADConfigInfo(this, this, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity data) {
                if (MyApplication.getInstance().ad_boo_reward2) {
                    viewBinding.layoutReward.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.layoutReward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // Same drag-and-tap handling as the market button, but a tap plays the second rewarded
        // video.
        viewBinding.layoutReward.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;
            private long startTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis(); // 按下时记录时间
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        return true; // 消费事件，防止穿透

                    case MotionEvent.ACTION_MOVE:
                        // 计算新位置
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;

                        // 边界检查
                        if (newX >= 0 && newX <= getWindowManager().getDefaultDisplay().getWidth() - view.getWidth()) {
                            view.setX(newX);
                        }
                        if (newY >= 0 && newY <= getWindowManager().getDefaultDisplay().getHeight() - view.getHeight()) {
                            view.setY(newY);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        // 检测是否为点击事件（按下到抬起时间短）
                        if (System.currentTimeMillis() - startTime < 200L) {
                            // 点击事件处理
                            MyApplication.getInstance().loadRewardVideoAd(MyApplication.getInstance().showAdIdReward2, MainActivity.this, () -> {
                                if (MyApplication.reward_arrived) {
                                    // The grant is reported under AdIdReward2 while the video
                                    // played showAdIdReward2. The flag is cleared at once, without
                                    // waiting for the server.
                                    HttpUtils.getInstance().freeTimeAdvert(MyApplication.getInstance().AdIdReward2, new HttpUtils.OnHttpListener() {
                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onSuccess(String data) {

                                        }
                                    });
                                    MyApplication.reward_arrived = false;
                                }
                            });
                        }
                        return true; // 消费UP事件
                }
                return false;
            }
        });
        LiveEventBus.get("closeFloatReward", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewBinding.layoutReward.setVisibility(View.GONE);
            }
        });

        // If overlay permission is missing, the settings screen is launched and the service starts
        // later in onActivityResult. If it is already granted, the service starts here.
        LiveEventBus.get("getPermission", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.d("LiveEventBus", "getPermission------2");
                requestOverlayPermission();
                if (Settings.canDrawOverlays(MainActivity.this)) {
                    startService(new Intent(MainActivity.this, MyAccessibilityService.class));
                }
            }
        });

        LiveEventBus.get("enable_accessibility", String.class).observe(this, s -> {
            openAccessibilitySettings();
        });
        // A VIP refresh rereads the commented flag and broadcasts removeAD when it is now true.
        LiveEventBus.get("reflashVip", String.class).observe(this, s -> {
            MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
                @Override
                public void onSuccess(IsDelayEntity data) {
                    SPUtils.getInstance().setMarketCommented(data.getData());
                    if (SPUtils.getInstance().getMarketCommented()) {
                        LiveEventBus.get("removeAD").post("");
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        });
    }

    /**
     * The setting is "0" or "1", and a missing setting leaves it at 0, which reads as disabled.
     * The enabled list holds colon-separated "package/class" names, and the match is a substring
     * search for this service's flattened name.
     */
    public boolean isAccessibilityEnabled(Context context, Class<?> serviceClass) {
        ComponentName expectedComponentName = new ComponentName(context, serviceClass);
        String expectedServiceName = expectedComponentName.flattenToString();

        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Accessibility", "Error finding setting: " + e.getMessage());
        }

        boolean isEnabled = false;
        if (accessibilityEnabled == 1) {
            String enabledServices = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (enabledServices != null && enabledServices.contains(expectedServiceName)) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    private void openAccessibilitySettingsForAndroid11() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // 添加目标无障碍服务参数
        intent.putExtra(
                "android.provider.extra.ACCESSIBILITY_FEATURE",
                "service:" + getPackageName() + "/" + MyAccessibilityService.class.getName());
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 失败时回退到普通设置页
            openAccessibilitySettings();
        }
    }

    private void openAccessibilitySettings() {
        // 打开无障碍设置页
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 如果失败，回退到系统设置页
            Log.e("Accessibility", "打开设置页失败: " + e.getMessage());
            // If the accessibility page cannot be opened, the general Settings screen is shown.
            intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestOverlayPermission() {
        // Nothing happens when overlay permission is already held.
        if (!Settings.canDrawOverlays(this)) {
            // Any earlier top-of-screen explanation is dismissed first, so at most one is kept in
            // permissionTopDialog. It is dismissed again when the result comes back or the
            // activity is destroyed.
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            permissionTopDialog = PermissionTopDialogHelper.show(
                    MainActivity.this,
                    "悬浮窗权限",
                    "使用悬浮窗权限开启桌面悬浮球服务");
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // The result arrives in onActivityResult under OVERLAY_PERMISSION_CODE.
            startActivityForResult(intent, OVERLAY_PERMISSION_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The commented state is refreshed on every resume. When the server reports it as
        // commented, removeAD is broadcast.
        MyApplication.getInstance().getIsDelay(this, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity data) {
                SPUtils.getInstance().setMarketCommented(data.getData());
                if (SPUtils.getInstance().getMarketCommented()) {
                    LiveEventBus.get("removeAD").post("");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // Returning from an app store resumes this screen, so the jump flag is checked here as
        // well as in onActivityResult. The flag is cleared on first use, so only one of the two
        // handles a given return.
        marketCommentCallback();
        WaitDialog.dismiss();
    }

    /**
     * Tab positions match list order: 0 home, 1 template, 2 mine. Fragment fields are reused if
     * already set, so calling it again does not create new fragments.
     */
    private void initBar() {
        fragmentList = new ArrayList<>();

        viewBinding.btBar.getTabLayout().removeAllViews();
        viewBinding.btBar.setTabs(new ArrayList<>());
        if (mainFragment == null) {
            mainFragment = MainFragment.newFragment();
        }
        if (myFragment == null) {
            myFragment = MyFragment.newFragment();
        }
        if (templateFragment == null) {
            templateFragment = TemplateFragment.newFragment();
        }
        fragmentList.add(mainFragment);
        fragmentList.add(templateFragment);
        fragmentList.add(myFragment);
        viewBinding.btBar.addItem(new MyTab(this, R.drawable.select_pc_tab_home, "首页"));
        viewBinding.btBar.addItem(new MyTab(this, R.drawable.select_pc_tab_template, "模板"));
        viewBinding.btBar.addItem(new MyTab(this, R.drawable.select_pc_tab_me, "我的"));
        fragmentBarUtils = new FragmentBarUtils(this, R.id.my_fl, fragmentList);
        fragmentBarUtils.setOnFragmentPageChangeListener((position, baseFragment) -> {
        });
        viewBinding.btBar.setOnTabSelectedListener(new MyBtBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Switches the container to the fragment at the chosen position.
                fragmentBarUtils.getFragment(position);
                // Counts tab switches toward the interstitial. The count is only reset when an ad
                // is shown, so after commenting it keeps growing.
                switchTime++;
                MyApplication.getInstance().getIsDelay(MainActivity.this, new MyApplication.OnADListener() {
                    @Override
                    public void onSuccess(IsDelayEntity data) {
                        SPUtils.getInstance().setMarketCommented(data.getData());
                        if (!SPUtils.getInstance().getMarketCommented()) {
                            // The interstitial needs ads on for this scene and enough switches.
                            // For example, with switchTimes5 = 3, the third switch shows the ad
                            // and resets the count to 0. The count is read inside the async
                            // callback, so switches made meanwhile are included.
                            if (MyApplication.getInstance().ad_boo5 && switchTime >= MyApplication.getInstance().switchTimes5) {
                                switchTime = 0;
                                MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId5, MainActivity.this, () -> {
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        // Shows the home tab at startup.
        fragmentBarUtils.getFragment(0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is forwarded. Listeners have to query the permission state
        // themselves.
        LiveEventBus.get("requestPermission").post(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both store request codes lead to the same comment-return check used in onResume.
        if (requestCode == MarketCommentUtils.REQUEST_BRAND_MARKET || requestCode == MarketCommentUtils.REQUEST_ANY_MARKET) {
            marketCommentCallback();
        }
        // Codes 100 and 101 are forwarded with their result data only on RESULT_OK. Cancelled
        // results are dropped.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            LiveEventBus.get("requestPermission101").post(data);
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            LiveEventBus.get("requestPermission100").post(data);
        }
        // The overlay result is checked whatever the resultCode, because the settings screen's
        // answer is read from canDrawOverlays.
        if (requestCode == OVERLAY_PERMISSION_CODE) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            if (Settings.canDrawOverlays(this)) {
                // After one second, a notice is shown if the service has not yet set its instance.
                startForegroundService(new Intent(this, MyAccessibilityService.class));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (MyAccessibilityService.getInstance() == null) {
                        Toast.makeText(this, "服务启动中，请稍后...", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Opens the comment screen under market type 1, the ad-configuration scene, which sceneSave
     * later maps to its scene id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent marketCommentEvent) {
        MyApplication.getInstance().setMarketType(1);
        Intent intent = new Intent(this, MarketCommentActivity.class);
        startActivity(intent);
    }

    /**
     * Arrives after sceneSave succeeds and the ad configuration has been refetched, whether that
     * fetch worked or not. It tells listeners to remove ads and close the floating view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        //再次请求广告配置成功，关闭页面
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        LiveEventBus.get("closeFloat").post("");
    }

    /**
     * Only the listed phone brands are checked for whether the comment time condition holds before
     * the reward is saved. On any other brand, the scene is saved straight away.
     */
    public void marketCommentCallback() {
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            //跳转小米或华为平台评论，返回时再次判断是否给评论
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);//手机品牌转换成小写
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                if (SPUtils.getInstance().getMarketCommentTime()) {
                    //获得奖励
                    Toast.makeText(this, "领取成功，已为您去除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时~", Toast.LENGTH_LONG).show();
                    //通知更新接口
                    sceneSave();
                } else {
                    Toast.makeText(this, "还没有给好评哦!", Toast.LENGTH_LONG).show();
                }
            } else {
                sceneSave();
            }
        }
    }

    /**
     * The scene id follows the market type set before the jump. 1 selects the ad-config scene, 2
     * the floating scene, and any other value the fixed scene.
     */
    private void sceneSave() {
        String id;
        if (MyApplication.getInstance().getMarketType() == 1) {
            //广告配置
            id = SPUtils.getInstance().getAdSceneConfigId();
        } else if (MyApplication.getInstance().getMarketType() == 2) {
            //悬浮广告
            id = SPUtils.getInstance().getAdSceneFloatId();
        } else {
            //固定广告
            id = SPUtils.getInstance().getAdSceneFixedId();
        }
        HttpUtils.getInstance().sceneSave(this, id, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                // Code 0 marks the user as commented, refetches ad configuration and posts
                // MarketCommentAdConfigEvent on both outcomes. It then sends message 1. Any other
                // code, or a reply that cannot be parsed, sends message 0 with text to show.
                BaseResult baseResult = GsonUtil.stringToObject(data, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance().setMarketCommented(true);
                        MyApplication.getInstance().getADConfigInfo(MainActivity.this, MainActivity.this, new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity data) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                            }
                        });
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable e) {
                Message message = myHandler.obtainMessage(0);
                message.obj = e.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Built during construction on the main thread, so its messages are handled there and can
     * touch views and Toasts.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the activity weakly, so queued messages do not keep a finished screen alive. Messages
     * that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            weakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // 0 carries an error string in obj, and 1 signals a saved scene. Other codes are
            // ignored.
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }
    }

    /**
     * Once the scene is saved, the repeating interstitial loop's ad is destroyed. The empty
     * listener is passed only to satisfy getInstance.
     */
    private void sceneSaveSuccess() {
        AdChaPingAppLooperUtils.getInstance(() -> {
        }).destroyAD();
    }

    /**
     * Shows the failure text and closes the floating view.
     */
    private void sceneSaveError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        LiveEventBus.get("closeFloat").post("");
    }

    @Override
    protected void onDestroy() {
        // Clears the comment-showing flag so a later screen can show it again.
        SPUtils.getInstance().setMarketCommentShowing(false);
        // Pairs with the register in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        super.onDestroy();
        // Runs after super.onDestroy, clearing the application's current-activity pointer that
        // onCreate set.
        MyApplication.setCurrentActivity(null);
    }


}
