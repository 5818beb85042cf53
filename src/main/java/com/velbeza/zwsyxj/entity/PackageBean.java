/*
 * Serializable holder of six string lists, one per field, each with a getter and setter. Getters
 * return the stored list itself and setters store the given reference, so the caller shares any
 * change made through either.
 */
package com.velbeza.zwsyxj.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageBean implements Serializable {
    /**
     * Every list field is null until its setter is called; nothing here creates an empty default.
     */
    private ArrayList<String> vivo;
    private ArrayList<String> oppo;
    private ArrayList<String> huawei;
    private ArrayList<String> rongyao;
    private ArrayList<String> qq;
    private ArrayList<String> xiaomi;

    public ArrayList<String> getVivo() {
        return vivo;
    }

    public void setVivo(ArrayList<String> vivo) {
        this.vivo = vivo;
    }

    public ArrayList<String> getOppo() {
        return oppo;
    }

    public void setOppo(ArrayList<String> oppo) {
        this.oppo = oppo;
    }

    public ArrayList<String> getHuawei() {
        return huawei;
    }

    public void setHuawei(ArrayList<String> huawei) {
        this.huawei = huawei;
    }

    public ArrayList<String> getRongyao() {
        return rongyao;
    }

    public void setRongyao(ArrayList<String> rongyao) {
        this.rongyao = rongyao;
    }

    public ArrayList<String> getQq() {
        return qq;
    }

    public void setQq(ArrayList<String> qq) {
        this.qq = qq;
    }

    public ArrayList<String> getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(ArrayList<String> xiaomi) {
        this.xiaomi = xiaomi;
    }
}
