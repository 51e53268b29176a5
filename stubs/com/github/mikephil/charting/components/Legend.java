/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {}
