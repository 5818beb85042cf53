/*
 * Extends the imported BaseResult with a data list of GuideConfig entries; data stays null until
 * setData is called.
 */
package com.velbeza.zwsyxj.entity;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.util.List;

public class GuideConfigResult extends BaseResult {

    private List<GuideConfig> data;

    public List<GuideConfig> getData() {
        return data;
    }

    public void setData(List<GuideConfig> data) {
        this.data = data;
    }
}
