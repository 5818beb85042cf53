/*
 * Empty class with no members or behaviour.
 */
package com.velbeza.zwsyxj;

public class DataBindingTriggerClass {

}
