/*
 * Wraps a single OaidConfig in a data field, with a plain getter and setter.
 */
package com.velbeza.zwsyxj.adUtil.entity;

public class OaidConfigResult {
    private OaidConfig data;

    public OaidConfig getData() {
        return data;
    }

    public void setData(OaidConfig data) {
        this.data = data;
    }
}
