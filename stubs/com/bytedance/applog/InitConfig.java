/*
 * Stand-in for com.bytedance.applog.InitConfig (ByteDance's AppLog / 巨量引擎 attribution SDK,
 * which no registry here serves): the settings the app passes to AppLog.init, kept as given.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    /**
     * Only the aid, channel and log flag are read back; the other settings are stored and change
     * nothing here, unlike in the SDK.
     */
    private int uriConfig;
    private boolean logEnable;
    private boolean oaidEnabled;
    private boolean autoStart;
    private boolean autoTrackEnabled;
    private boolean deferredALinkEnabled;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public void setOaidEnabled(boolean oaidEnabled) {
        this.oaidEnabled = oaidEnabled;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void enableDeferredALink() {
        this.deferredALinkEnabled = true;
    }
}
