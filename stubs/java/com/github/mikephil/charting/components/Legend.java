// Stand-in for MPAndroidChart (not served on the registries here): draws plainly.
// The legend is kept, not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }

    private LegendPosition position;
    private List<Integer> colors;
    private List<String> labels;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setExtra(List<Integer> colors, List<String> labels) {
        this.colors = colors;
        this.labels = labels;
    }

    public void setYOffset(float offset) {
    }

    public void setTextSize(float size) {
    }
}
