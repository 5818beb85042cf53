/*
 * Holds a gesture's start and end points, duration, start time and continue flag. to() and
 * setDuration() return this so calls chain, e.g. new GestureParams(10, 20).to(30,
 * 40).setDuration(500).
 */
package com.velbeza.zwsyxj.entity;

public class GestureParams {

    public GestureParams()
    {

    }
    public GestureParams( int x, int y ) {
        startX = x;
        startY = y;
    }

    public GestureParams	to( int x, int y )
    {
        endX = x;
        endY = y;
        return this;
    }
    public GestureParams setDuration( long duration )
    {
        this.duration = duration;
        return this;
    }

    public int startX, startY;
    public int endX, endY;
    public long startTime = 0;
    public long duration = 1000;
    public boolean isContinue = false;

}
