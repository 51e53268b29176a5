/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.highlight;

/** A selected value: its x and y, the data set it belongs to and where it was drawn. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private float mDrawX;
    private float mDrawY;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public int getDataSetIndex() { return mDataSetIndex; }

    public void setDraw(float x, float y) {
        mDrawX = x;
        mDrawY = y;
    }

    public float getDrawX() { return mDrawX; }

    public float getDrawY() { return mDrawY; }
}
