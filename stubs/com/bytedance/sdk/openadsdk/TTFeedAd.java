/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd (ByteDance ad SDK, not served here): the
 * members the app calls. A feed ad requested with an express view size is a template ad: render()
 * makes its view, a plain placeholder view, and reports the render; the placeholder reports its
 * show once it is attached to a window.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    private final AdSlot adSlot;
    private final MediationNativeManager mediationManager;
    private MediationExpressRenderListener expressRenderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;

    TTFeedAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
        mediationManager = new MediationNativeManager(adSlot.getCodeId(), adSlot.isExpressAd());
    }

    /** Kept for the dislike menu; the placeholder has no such menu, so it is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    public void render() {
        if (expressRenderListener == null) {
            return;
        }
        if (!mediationManager.isExpress()) {
            expressRenderListener.onRenderFail(null, "not a template ad", -1);
            return;
        }
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MediationExpressRenderListener listener = expressRenderListener;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mediationManager.onShown();
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> listener.onAdClick());
        adView = view;
        // Success is reported synchronously inside render() with the requested express size,
        // whereas the SDK reports it later, once its template has rendered.
        listener.onRenderSuccess(view, adSlot.getExpressViewAcceptedWidth(),
                adSlot.getExpressViewAcceptedHeight(), true);
    }

    /** The rendered view, or null before render(). */
    public View getAdView() {
        return adView;
    }
}
