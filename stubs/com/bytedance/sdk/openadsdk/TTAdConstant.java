/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant (ByteDance ad SDK, not served here): the
 * one constant the app passes, the portrait orientation of a video ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
