/*
 * Build-generated data-binding ID holder with one constant, _all.
 */
package com.velbeza.zwsyxj;

public class BR {
  public static final int _all = 0;
}
