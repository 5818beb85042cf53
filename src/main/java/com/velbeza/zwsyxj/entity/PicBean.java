/*
 * Serializable pair of a path string and an isToAdd flag. Both are fixed by the constructor and
 * can be changed through setters; the flag's setter is named setToAdd.
 */
package com.velbeza.zwsyxj.entity;

import java.io.Serializable;

public class PicBean implements Serializable {
    private String path;
    private boolean isToAdd;

    public PicBean(String path, boolean isToAdd) {
        this.path = path;
        this.isToAdd = isToAdd;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isToAdd() {
        return isToAdd;
    }

    public void setToAdd(boolean toAdd) {
        isToAdd = toAdd;
    }
}
