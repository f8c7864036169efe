// Stand-in for MPAndroidChart (not served on the registries here): draws plainly.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
