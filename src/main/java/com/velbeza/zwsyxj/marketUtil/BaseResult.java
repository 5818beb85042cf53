package com.velbeza.zwsyxj.marketUtil;

import com.velbeza.zwsyxj.entity.BaseEntity;

/**
 * A backend answer read only for its {code, msg}; code 0 is success.
 */
public class BaseResult extends BaseEntity {
}
