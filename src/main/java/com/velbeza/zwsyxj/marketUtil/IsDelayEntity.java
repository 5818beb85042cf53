/*
 * Inherits code and msg. data is a primitive boolean, so an answer without it reads as false,
 * meaning not yet commented.
 */
package com.velbeza.zwsyxj.marketUtil;

/**
 * Answer of the "already commented" call: data is true once the user or device has commented.
 */
public class IsDelayEntity extends BaseResult {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
