/*
 * Constants only. Each nested holder names the JSON keys that one backend call sends. Where a
 * holder has a URL, that is the call's path, and HttpUtils.post appends it to the SERVER_URL base
 * after trimming the base's trailing slashes. Holders without a URL have their paths written where
 * they are called. Changing a constant's value changes the key sent by every caller that uses it.
 */
package com.velbeza.zwsyxj.it;

/**
 * The backend's JSON key names, one holder per call, and the paths of the calls that are not
 * written out at their callers. Paths are relative to the SERVER_URL base.
 */
public class InterfaceUrl {

    /**
     * Keys of the WeChat login body. The holder only names the keys; the building code decides
     * which of them are filled.
     */
    public static class WXLogin {
        public static final String packageName = "packageName";
        public static final String code = "code";
        public static final String deviceVersion = "deviceVersion";
        public static final String deviceId = "deviceId";
        public static final String versionNumber = "versionNumber";
        public static final String agentId = "agentId";
        public static final String fileId = "fileId";
    }

    public static class reflashToken {
        public static final String packageName = "packageName";
        public static final String userId = "userId";
    }

    public static class getPosivacyAndUserAndVip_2 {
        public static final String packageName = "packageName";
        public static final String channel = "channel";
        public static final String agreementType = "agreementType";
    }

    public static class getLoginOut {
        public static final String userId = "userId";
    }

    public static class getVIPConfigueInfo {
        public static final String packageName = "packageName";
        public static final String agentId = "agentId";
    }

    /**
     * getWXPay and getALiPay name the same nine keys. A body built for one can be sent to the
     * other with the same key spelling, and only the path differs.
     */
    public static class getWXPay {
        public static final String packageName = "packageName";
        public static final String id = "id";
        public static final String agentId = "agentId";
        public static final String deviceId = "deviceId";
        public static final String androidId = "androidId";
        public static final String bdDid = "bdDid";
        public static final String apiKey = "apiKey";
        public static final String siteId = "siteId";
        public static final String fileId = "fileId";
    }

    public static class getALiPay {
        public static final String packageName = "packageName";
        public static final String id = "id";
        public static final String agentId = "agentId";
        public static final String deviceId = "deviceId";
        public static final String androidId = "androidId";
        public static final String bdDid = "bdDid";
        public static final String apiKey = "apiKey";
        public static final String siteId = "siteId";
        public static final String fileId = "fileId";
    }

    /** The ad and app configuration (MyApplication.getADConfigInfo). */
    public static class getADConfigInfo {
        /**
         * Every URL here starts with a slash. That is why post trims the base's trailing slashes,
         * so the joined address has exactly one slash.
         */
        public static final String URL = "/renren-api/api/adConfigInfo";
        public static final String packageName = "packageName";
        public static final String agentId = "agentId";
        public static final String deviceId = "deviceId";
    }

    /** Whether this user or device has already commented in the app store (MyApplication.getIsDelay). */
    public static class getIsDelay {
        public static final String URL = "/renren-api/api/isDelay";
        public static final String packageName = "packageName";
        public static final String deviceId = "deviceId";
    }

    /** Marks the user or device as commented for an ad scene. */
    public static class sceneSave {
        public static final String URL = "/renren-api/api/sceneSave";
        public static final String packageName = "packageName";
        public static final String sceneId = "sceneId";
        public static final String deviceId = "deviceId";
    }

    /** Reports a watched reward video; the server grants clearTime hours without ads. */
    public static class freeTimeAdvert {
        public static final String URL = "/renren-api/api/freeTimeAdvert";
        public static final String packageName = "packageName";
        public static final String adId = "adId";
        public static final String deviceId = "deviceId";
    }

    /** Ad event reports: an ad was requested, came back, or was shown. */
    public static class adReport {
        /**
         * The three report paths share one set of keys. report() fills packageName, mediaId,
         * adType and deviceId, and only adShowPost adds sdkSlotId, reqBiddingType and ecpm.
         */
        public static final String REQUEST_URL = "/renren-api/api/adRequest";
        public static final String BACK_URL = "/renren-api/api/adBack";
        public static final String SHOW_URL = "/renren-api/api/adShow";
        public static final String packageName = "packageName";
        public static final String mediaId = "mediaId";
        public static final String adType = "adType";
        public static final String sdkSlotId = "sdkSlotId";
        public static final String reqBiddingType = "reqBiddingType";
        public static final String ecpm = "ecpm";
        public static final String deviceId = "deviceId";
    }

    /** The feedback of AdviceActivity. */
    public static class feedback {
        public static final String URL = "/renren-api/api/feedback";
        public static final String packageName = "packageName";
        public static final String content = "content";
        public static final String contact = "contact";
        public static final String deviceId = "deviceId";
    }
}
