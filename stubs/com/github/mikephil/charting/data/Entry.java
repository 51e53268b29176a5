/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.data;

/** One value of a data set: its position x and its value y. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }
}
