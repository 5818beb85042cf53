package com.velbeza.zwsyxj.entity;

import java.io.Serializable;

/**
 * One store package of PackageListBean. The app reads none of its fields; it must be
 * Serializable because PackageListBean is.
 */
public class PackageInfoBean implements Serializable {
}
