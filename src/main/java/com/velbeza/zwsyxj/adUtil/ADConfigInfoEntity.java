/*
 * Plain data for the config answer, read through getters only: the inner beans have no setters, so
 * their values come from a reflective JSON mapper that matches field names to keys. The top level
 * holds one DataBean, and DataBean holds a list of AdBean, one SceneBean and the scalar settings.
 * A key missing from the JSON leaves an object or String field null, a number 0 and a boolean
 * false, so readers must allow for those values.
 */
package com.velbeza.zwsyxj.adUtil;

import com.velbeza.zwsyxj.entity.BaseEntity;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * Answer of the ad and app configuration call: {code, msg, data}. data holds the ad positions
 * (switch, SDK slot id and report id of each), the counts and times, the guide pages, the
 * agreement URLs and the app-store comment scenes.
 */
public class ADConfigInfoEntity extends BaseEntity {
    /**
     * Null when the answer carries no data object, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** One entry per ad position ("2", "5", "7", "17", "2_7", "exit", "reward", "reward2", "reward3"). */
        private List<AdBean> ads;
        /**
         * These numbers default to 0 when their keys are absent, which readers see as a zero count
         * or time.
         */
        private int switchTimes5;
        private int insertADTime;
        private int clearTime;
        /** Seconds before the reward dialog is offered, and again after each time it closes. */
        private int rewardDialogTime;
        /** True while this user or device is within ad-free time. */
        private boolean adFree;
        /**
         * With field-name mapping, the JSON key is isGoToPay, the same as the field, and the
         * getter keeps that name rather than adding another "is".
         */
        private boolean isGoToPay;
        /** The guide pages: [{"bootPageLink": url, "sort": n}]. */
        private JsonArray guideList;
        /**
         * The agreement and pay links are null when absent, not empty strings.
         */
        private String privacyUrl;
        private String userUrl;
        private String personInfoUrl;
        private String sdkUrl;
        private String payUrl;
        private SceneBean scene;
        private String email;

        public List<AdBean> getAds() {
            return ads;
        }

        public int getSwitchTimes5() {
            return switchTimes5;
        }

        public int getInsertADTime() {
            return insertADTime;
        }

        public int getClearTime() {
            return clearTime;
        }

        public int getRewardDialogTime() {
            return rewardDialogTime;
        }

        public boolean isAdFree() {
            return adFree;
        }

        public boolean isGoToPay() {
            return isGoToPay;
        }

        public JsonArray getGuideList() {
            return guideList;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getPersonInfoUrl() {
            return personInfoUrl;
        }

        public String getSdkUrl() {
            return sdkUrl;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public SceneBean getScene() {
            return scene;
        }

        public String getEmail() {
            return email;
        }
    }

    /** One ad position: whether it is on, the SDK slot id it loads and the id it is reported with. */
    public static class AdBean {
        /**
         * Holds one of the position names listed on DataBean.ads. Lookups must compare the whole
         * string, since names such as "2" and "2_7" share a start.
         */
        private String position;
        /**
         * Defaults to false, so a position whose entry lacks this key counts as off.
         */
        private boolean open;
        private String codeId;
        private String adId;

        public String getPosition() {
            return position;
        }

        public boolean isOpen() {
            return open;
        }

        public String getCodeId() {
            return codeId;
        }

        public String getAdId() {
            return adId;
        }
    }

    /** The app-store comment scenes: ids and statuses (0 = off), praise text, benefit hours, wait. */
    public static class SceneBean {
        private String configId;
        private String floatId;
        private String fixedId;
        private int floatStatus;
        private int fixedStatus;
        /** The comment prompt (MarketCommentActivity): on unless 0, and the seconds before it shows. */
        private int configStatus;
        private int configSeconds;
        /**
         * benefit arrives as a String, not a number, matching the String that
         * SPUtils.setMarketCommentBenefit takes.
         */
        private String praise;
        private String benefit;
        private int waitSeconds;

        public String getConfigId() {
            return configId;
        }

        public String getFloatId() {
            return floatId;
        }

        public String getFixedId() {
            return fixedId;
        }

        public int getFloatStatus() {
            return floatStatus;
        }

        public int getFixedStatus() {
            return fixedStatus;
        }

        public int getConfigStatus() {
            return configStatus;
        }

        public int getConfigSeconds() {
            return configSeconds;
        }

        public String getPraise() {
            return praise;
        }

        public String getBenefit() {
            return benefit;
        }

        public int getWaitSeconds() {
            return waitSeconds;
        }
    }
}
