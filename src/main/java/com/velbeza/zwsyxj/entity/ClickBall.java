package com.velbeza.zwsyxj.entity;

/**
 * An element of MainActivity's cityFollowList, which is created and never filled.
 */
public class ClickBall {
}
