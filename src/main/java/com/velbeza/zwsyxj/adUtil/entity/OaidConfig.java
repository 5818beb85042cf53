package com.velbeza.zwsyxj.adUtil.entity;

/**
 * The data of OaidConfigResult. The app reads none of its fields.
 */
public class OaidConfig {
}
