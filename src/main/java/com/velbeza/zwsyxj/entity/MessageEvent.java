/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.velbeza.zwsyxj.entity;

public class MessageEvent {
}
