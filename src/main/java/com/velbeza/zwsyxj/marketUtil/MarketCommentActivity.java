/*
 * The screen shows the ad-free hours a comment earns. "Go" copies a ready-made comment if one is
 * set, flags the jump on MainActivity and opens the store for a result. onActivityResult then
 * hands the return to MainActivity. The page stays registered on EventBus for its whole life, so a
 * MarketCommentRemoveAdEvent closes it even if it is not in front.
 */
package com.velbeza.zwsyxj.marketUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comment prompt: the ad-free hours a comment earns, a button that opens the store page, and
 * one that refuses. The return from the store is checked by MainActivity.marketCommentCallback
 * (type 1, the ad-config scene); this page closes once the comment has removed the ads.
 */
public class MarketCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_comment);
        TextView tvContent = findViewById(R.id.tvContent);
        // The hours come from SPUtils at creation time. A benefit of 24 shows the same sentence
        // with 24 in it, and a later change to the value is not shown until the page is recreated.
        tvContent.setText("给个好评，即可免除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时");
        findViewById(R.id.go_market).setOnClickListener(v -> {
            // Copying is skipped when no praise text is set, and the jump still happens.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())) {
                Utils.copy(SPUtils.getInstance().getMarketCommentPraise(), this);
                Toast.makeText(this, "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
            }
            // The flag is set before the store opens, so it is already true when control returns
            // from the store.
            MainActivity.getInstance().isJumpMarketComment = true;
            MarketCommentUtils.getInstance().marketComment(this);
        });
        findViewById(R.id.refuse_tv).setOnClickListener(v -> finish());
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two codes that marketComment uses lead to the check; any other result is
        // ignored.
        if (requestCode == MarketCommentUtils.REQUEST_BRAND_MARKET || requestCode == MarketCommentUtils.REQUEST_ANY_MARKET) {
            MainActivity.getInstance().marketCommentCallback();
        }
    }

    /**
     * Runs on the main thread, so finish() is called there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentRemoveAdEvent(MarketCommentRemoveAdEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
