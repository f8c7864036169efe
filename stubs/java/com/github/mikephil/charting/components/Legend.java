// Stand-in for MPAndroidChart (not served on the registries here): draws plainly.
// The legend is not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }

    public void setPosition(LegendPosition position) {
    }

    public void setExtra(List<Integer> colors, List<String> labels) {
    }

    public void setYOffset(float offset) {
    }

    public void setTextSize(float size) {
    }
}
