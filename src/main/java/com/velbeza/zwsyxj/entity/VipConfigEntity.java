/*
 * Holds the membership price packages of the config answer, each a DataBean with an id, a flag and
 * price texts.
 */
package com.velbeza.zwsyxj.entity;

import java.util.List;

/**
 * Answer of /renren-api/api/getAppConfigMembersPricePackage: the price packages in data.
 */
public class VipConfigEntity extends BaseEntity {
    /**
     * Null when the answer has no data list, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One price package; isRecommend is "1" for a recommended one.
     */
    public static class DataBean {
        /**
         * An int, unlike the other fields here, so it reads 0 when absent.
         */
        private int id;
        /**
         * A String flag: "1".equals(isRecommend) is the test, and under it a null value reads as
         * not recommended.
         */
        private String isRecommend;
        private String originalPrice;
        private String permanent;
        /**
         * Prices are text, so they display as given but need parsing before any arithmetic, as in
         * Double.parseDouble("19.9").
         */
        private String viewPrice;
        private String averagedailyPprice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPermanent() {
            return permanent;
        }

        public void setPermanent(String permanent) {
            this.permanent = permanent;
        }

        public String getViewPrice() {
            return viewPrice;
        }

        public void setViewPrice(String viewPrice) {
            this.viewPrice = viewPrice;
        }

        public String getAveragedailyPprice() {
            return averagedailyPprice;
        }

        public void setAveragedailyPprice(String averagedailyPprice) {
            this.averagedailyPprice = averagedailyPprice;
        }
    }
}
