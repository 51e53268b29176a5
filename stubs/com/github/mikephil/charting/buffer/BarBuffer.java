/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The bars of one data set as four values each: left, top, right, bottom (in values, then pixels). */
public class BarBuffer {
    public float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float mBarWidth = 1f;
    protected boolean mInverted = false;

    public BarBuffer(int size) { buffer = new float[size]; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }

    public void setInverted(boolean inverted) { mInverted = inverted; }

    public int size() { return index; }

    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        if (buffer.length < count * 4) buffer = new float[count * 4];
        index = 0;
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = (mInverted ? y <= 0 : y >= 0) ? y : 0f;
            float bottom = (mInverted ? y > 0 : y < 0) ? y : 0f;
            buffer[index++] = e.getX() - half;
            buffer[index++] = top * phaseY;
            buffer[index++] = e.getX() + half;
            buffer[index++] = bottom * phaseY;
        }
    }
}
