/*
 * Serializable holder of seven lists of PackageInfoBean, one per field, with a getter and setter
 * for each. It carries the same six keys as PackageBean plus one more, and its entries are
 * PackageInfoBean objects rather than strings. Getters hand back the stored list itself and
 * setters keep the passed reference, so callers share it.
 */
package com.velbeza.zwsyxj.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageListBean implements Serializable {
    /**
     * All seven fields start null, so a caller iterating a getter's result must handle null when
     * that key was never set.
     */
    private ArrayList<PackageInfoBean> vivo;
    private ArrayList<PackageInfoBean> oppo;
    private ArrayList<PackageInfoBean> huawei;
    private ArrayList<PackageInfoBean> rongyao;
    private ArrayList<PackageInfoBean> qq;
    private ArrayList<PackageInfoBean> xiaomi;
    private ArrayList<PackageInfoBean> baidu;

    public ArrayList<PackageInfoBean> getVivo() {
        return vivo;
    }

    public void setVivo(ArrayList<PackageInfoBean> vivo) {
        this.vivo = vivo;
    }

    public ArrayList<PackageInfoBean> getOppo() {
        return oppo;
    }

    public void setOppo(ArrayList<PackageInfoBean> oppo) {
        this.oppo = oppo;
    }

    public ArrayList<PackageInfoBean> getHuawei() {
        return huawei;
    }

    public void setHuawei(ArrayList<PackageInfoBean> huawei) {
        this.huawei = huawei;
    }

    public ArrayList<PackageInfoBean> getRongyao() {
        return rongyao;
    }

    public void setRongyao(ArrayList<PackageInfoBean> rongyao) {
        this.rongyao = rongyao;
    }

    public ArrayList<PackageInfoBean> getQq() {
        return qq;
    }

    public void setQq(ArrayList<PackageInfoBean> qq) {
        this.qq = qq;
    }

    public ArrayList<PackageInfoBean> getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(ArrayList<PackageInfoBean> xiaomi) {
        this.xiaomi = xiaomi;
    }

    public ArrayList<PackageInfoBean> getBaidu() {
        return baidu;
    }

    public void setBaidu(ArrayList<PackageInfoBean> baidu) {
        this.baidu = baidu;
    }
}
