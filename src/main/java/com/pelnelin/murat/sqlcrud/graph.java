/*
 * Reads the kilo column of every kiloveri row, sorted by tarih, and plots the values as one line.
 * Each point's x is its position in the list, not its date.
 */
package com.pelnelin.murat.sqlcrud;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * The weight graph: every kiloveri row, in date order, as one point of a line.
 */
public class graph extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayList<Entry> kilolar = new ArrayList<>();
        Cursor cursor = veritabani.getInstance(this).getReadableDatabase()
                .rawQuery("SELECT kilo FROM kiloveri ORDER BY tarih", null);
        while (cursor.moveToNext()) {
            // x runs 0, 1, 2… so points are evenly spaced whatever the gap between dates. kilo
            // comes back as text and is parsed to float here.
            kilolar.add(new Entry(kilolar.size(), Float.parseFloat(cursor.getString(0))));
        }
        cursor.close();

        LineChart chart = findViewById(R.id.graph);
        chart.setData(new LineData(new LineDataSet(kilolar, getString(R.string.kilo))));
        // invalidate makes the chart redraw with the data just set.
        chart.invalidate();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
