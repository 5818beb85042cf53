/*
 * Wraps one feed ad in a full-width FrameLayout holding a grey text label. It then hands the
 * container to the SDK's registerViewForInteraction, with the label as its only click view, so the
 * SDK tracks that view.
 */
package com.velbeza.zwsyxj.adUtil;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velbeza.zwsyxj.util.PUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the view of a self-rendered (not template) feed ad and registers it with the SDK, which
 * then reports its show and clicks to the listener.
 */
public class FeedAdUtils {

    /** The ad's view, or null when there is no ad. */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        if (ad == null) {
            return null;
        }
        FrameLayout container = new FrameLayout(activity);
        // The container fills the parent's width and wraps its height, so the label's padding sets
        // the ad's height.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        int padding = PUtil.dip2px(activity, 16);
        label.setPadding(padding, padding, padding, padding);
        container.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(label);
        // Only the label is a click view, and no creative views are passed. The listener receives
        // the SDK's show and click callbacks for this container.
        ad.registerViewForInteraction(container, clickViews, new ArrayList<>(), listener);
        return container;
    }
}
