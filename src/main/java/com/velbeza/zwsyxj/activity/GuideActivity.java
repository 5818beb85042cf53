/*
 * Shows onboarding pages described by a JSON list held on MyApplication, sorted by their sort
 * value, in a ViewPager whose images Glide loads from each entry's link. Tapping a page moves to
 * the next one; tapping the last page marks the guide as shown and then either opens MainActivity
 * directly or, when isGoToPay is set, opens MemberCenterActivity first. Returning from the member
 * center runs getIsDelay and then getADConfigInfo before MainActivity is launched and this screen
 * finishes. selectPo, kept current by the page listener, decides whether a tap counts as the last
 * page.
 */
package com.velbeza.zwsyxj.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.entity.GuideConfig;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.velbeza.zwsyxj.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private RelativeLayout rl_root;
    private MMKV riliMmkv;
    private ImageView ivAd;
    private ViewPager vpGuide;
    private LinearLayout llPoint;
    private ArrayList<Drawable> guides;
    private PagerAdapter pagerAdapter;
    private List<ImageView> mImageViews;
    /**
     * Index of the visible page, written only by onPageSelected and read by the page click
     * handler.
     */
    private int selectPo;
    CountDownTimer adTimer;
    CountDownTimer launchTimer;
    private List<GuideConfig> guideConfigList;

    String wxCode;
    String mAnnual;
    private static final int SDK_PAY_FLAG = 291;
    int payOrderId;
    /**
     * Raw-typed launcher used only to open the member center.
     */
    ActivityResultLauncher launcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the inherited rootView is assigned before super.onCreate, so both
        // already exist when BaseActivity's onCreate runs.
        setContentView(R.layout.activity_guide);
        rl_root = findViewById(R.id.rl_root);
        rootView = rl_root;
        super.onCreate(savedInstanceState);
        riliMmkv = MMKV.defaultMMKV();
        String guide_vp_list = MyApplication.getInstance().guide_vp_list;
        // An empty or missing JSON string leaves guideConfigList null, which the adapter reports
        // as zero pages.
        if (!TextUtils.isEmpty(guide_vp_list)) {
            guideConfigList = GsonUtil.stringToListObject(guide_vp_list, GuideConfig.class);
        }
        if (guideConfigList != null && !guideConfigList.isEmpty()) {
            Collections.sort(guideConfigList, new Comparator<GuideConfig>() {
                @Override
                public int compare(GuideConfig o1, GuideConfig o2) {
                    // Ascending by sort value, e.g. sorts 3 and 1 give 3 - 1 = 2, so the sort-1
                    // page comes first.
                    return o1.getSort() - o2.getSort();
                }
            });
        }
        Log.d("guide_config","引导页guide "+(guideConfigList==null?0:guideConfigList.size()));
        ivAd = findViewById(R.id.iv_ad);
        vpGuide = findViewById(R.id.vp_guide);
        llPoint = findViewById(R.id.ll_point);
        guides = new ArrayList<>();
        // This flag is stored as soon as the screen is created, separately from isGuideShow, which
        // is stored only when the guide is left.
        SPUtils.getInstance().put("guide_is_show", true);
        initVp();
        initPoint();
        // Whatever result the member center returns, the same chain runs: getIsDelay, then the ad
        // config request. Both outcomes of that request mark the guide shown, open MainActivity
        // and finish; the getIsDelay error callback does nothing, so the guide stays open in that
        // case.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                MyApplication.getInstance().getIsDelay(GuideActivity.this, new MyApplication.OnADListener() {
                    @Override
                    public void onSuccess(IsDelayEntity isDelayEntity) {
                        com.velbeza.zwsyxj.adUtil.SPUtils.getInstance().setMarketCommented(isDelayEntity.getData());
                        MyApplication.getInstance().getADConfigInfo(GuideActivity.this, GuideActivity.this , new MyApplication.OnHttpListener() {
                            @Override
                            public void onSuccess(ADConfigInfoEntity adConfigInfoEntity) {
                                SPUtils.getInstance().put("isGuideShow", true);
                                MainActivity.launch(GuideActivity.this);
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                SPUtils.getInstance().put("isGuideShow", true);
                                MainActivity.launch(GuideActivity.this);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }
        });

    }




    /**
     * Opens the URL stream and decodes it into a Drawable, blocking until done. It returns null
     * when an IOException occurs or the data cannot be decoded, and logs which outcome happened.
     */
    private Drawable loadImageFromNetwork(String url) {
        Drawable drawable = null;
        try {
            URL imageUrl = new URL(url);
            InputStream is = imageUrl.openStream();
            drawable = Drawable.createFromStream(is, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }

        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }


    /**
     * Adds exactly four indicator views with a 15-pixel left margin, with only the first marked
     * selected; their look comes from whatever the selected state drives.
     */
    private void initPoint() {
        mImageViews = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(15, 0, 0, 0);
        for (int i = 0; i < 4; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(layoutParams);
            if (i == 0) {
                img.setSelected(true);
            } else {
                img.setSelected(false);
            }
            llPoint.addView(img);
            mImageViews.add(img);
        }

    }

    /**
     * 初始化引导页
     */
    private void initVp() {
        // Each page view is inflated on demand and added to the container, and destroyItem removes
        // it; because the view itself is the key object, isViewFromObject compares by identity.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return guideConfigList == null ? 0 : guideConfigList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(GuideActivity.this, R.layout.item_vp_guide, null);
                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                Glide.with(GuideActivity.this).load(guideConfigList.get(position).getBootPageLink()).into(ivGuide);

                ivGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with three configured pages the last index is 2; a tap
                        // there leaves the guide, and a tap on any earlier page advances by one.
                        if (selectPo == guideConfigList.size()-1) {
                            //立即体验
                            SPUtils.getInstance().put("isGuideShow", true);
                            // isGoToPay routes through the member center, whose result triggers
                            // the launcher callback registered in onCreate.
                            if(MyApplication.getInstance().isGoToPay){
                                //打开会员中心
                                Intent intent = new Intent(GuideActivity.this, MemberCenterActivity.class);
                                launcher.launch(intent);
                            }else{
                                MainActivity.launch(GuideActivity.this);
                                finish();
                            }

                        } else {
                            vpGuide.setCurrentItem(position + 1);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        vpGuide.setAdapter(pagerAdapter);
        // Only page selection is handled; it records the index used by the click handler.
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPo = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
