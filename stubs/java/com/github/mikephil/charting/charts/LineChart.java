// Stand-in for MPAndroidChart (not served on the registries here): draws plainly.
// The line: a polyline through the points, scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only the first data set, as a blue polyline with a dot at each point,
        // scaled into the view with a 24-pixel margin; unlike MPAndroidChart, it draws no axes,
        // grid lines, value labels, legend or description.
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            minX = Math.min(minX, set.getEntryForIndex(i).getX());
            maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            minY = Math.min(minY, set.getEntryForIndex(i).getY());
            maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
        }
        float pad = 24f;
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = pad + (maxX == minX ? w / 2 : w * (set.getEntryForIndex(i).getX() - minX) / (maxX - minX));
            float y = pad + (maxY == minY ? h / 2 : h * (maxY - set.getEntryForIndex(i).getY()) / (maxY - minY));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 6f, paint);
        }
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(4f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
