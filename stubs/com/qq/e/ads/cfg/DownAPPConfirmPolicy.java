/*
 * Stand-in for com.qq.e.ads.cfg.DownAPPConfirmPolicy (Tencent GDT / 优量汇 ad SDK options, which no
 * registry here serves): the one value the app passes, download without a confirm dialog.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
