// Stand-in for MPAndroidChart's Easing: the easing option the app names (charts draw at once, unanimated).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
