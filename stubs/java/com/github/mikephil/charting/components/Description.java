// Stand-in for MPAndroidChart (not served on the registries here): draws plainly.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
