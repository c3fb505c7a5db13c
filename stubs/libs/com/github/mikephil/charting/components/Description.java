// Stand-in for MPAndroidChart's Description: the chart description; the app only switches it off, so it holds no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
