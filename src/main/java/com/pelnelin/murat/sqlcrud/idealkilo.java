/*
 * Computes an ideal-weight range from a height in centimetres and a radio-button choice, then
 * shows it as a toast, a text line and a half pie chart. The click listener reads the three text
 * fields, converts the height to inches and applies one of two linear formulas. It writes the
 * result into yData, which addDataSet then turns into the chart's three slices. yData is the only
 * state the listener and addDataSet share, so the chart always shows the last values stored there.
 * The chart is set up once in onCreate and redrawn with animation after every click.
 */
package com.pelnelin.murat.sqlcrud;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class idealkilo extends AppCompatActivity {

    private EditText boyedittext;
    private EditText kiloedittext;
    private EditText yasedittext;
    private TextView mesajtext;
    private Button button;
    private String boy;
    private String kilo;
    private String yas;
    private String mesaj;
    private int cins;
    private float idealkilo_2;
    private RadioButton radiobuttonk;
    PieChart pieChart;
    /**
     * Starts as three equal slices, so the half chart drawn from onCreate has a shape before any
     * calculation.
     */
    private float[] yData = {10f, 10f, 10f};
    InputMethodManager imm;
    private RadioGroup radioGroup;
    private static String TAG = "idealkilo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idealkilo);
        final Toolbar toolbar= findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        boyedittext = findViewById(R.id.editText1);
        kiloedittext = findViewById(R.id.editText2);
        yasedittext = findViewById(R.id.editText3);
        mesajtext = findViewById(R.id.textView22);
        button = findViewById(R.id.button);
        radioGroup = findViewById(R.id.radioGroup);
        imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The listener is registered before pieChart is looked up below; this works because a
        // click can only arrive after onCreate has returned and pieChart has been assigned.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boy = boyedittext.getText().toString().trim();
                kilo = kiloedittext.getText().toString().trim();
                yas = yasedittext.getText().toString().trim();
                cins = radioGroup.getCheckedRadioButtonId();
                try {
                // All three fields must be non-empty, but only the height enters the formula; kilo
                // and yas are read and checked without further use.
                if (!boy.equals("") && !kilo.equals("") && !yas.equals("")) {
                    // If no radio button is checked, neither branch runs and idealkilo_2 keeps its
                    // previous value, which is 0 before the first successful calculation.
                    if (cins == R.id.radioButtone) {




                        // Height in centimetres is divided by 2.54 to get inches, and each inch
                        // over 60 adds 2.3. For 170 cm: 170 / 2.54 = 66.93, minus 60 is 6.93,
                        // times 2.3 is 15.94, plus 50 gives 65.94.
                        idealkilo_2 = (float) ((50 + 2.3 * (((Float.valueOf(boy)) / 2.54) - 60)));

                    } else if (cins == R.id.radioButtonk) {


                        // Same formula with a base of 45.5, so 170 cm gives 45.5 + 15.94 = 61.44.
                        idealkilo_2 = (float) ((45.5 + 2.3 * (((Float.valueOf(boy)) / 2.54) - 60)));

                    }

                    // Slice order is lower bound, ideal weight, upper bound, and it must match the
                    // label and colour order in addDataSet. For 65.94 the slices are 63.94, 65.94
                    // and 67.94.
                    yData[0] = idealkilo_2-2;
                    yData[1] = idealkilo_2;
                    yData[2] =   idealkilo_2+2;

                    // String.format without a locale uses the device default, so the decimal
                    // separator follows it, for example a comma in a Turkish locale.
                    Toast.makeText(idealkilo.this, "İdeal kilonuz " + (String.format("%.2f", yData[0])) + " ile " + (String.format("%.2f", yData[2])) + " aralığındadır.",Toast.LENGTH_LONG).show();
                    mesaj = "İdeal kilonuz " + (String.format("%.2f", yData[0])) + " ile " + (String.format("%.2f", yData[2])) + " aralığındadır.";

                      mesajtext.setText(mesaj);
                      imm.hideSoftInputFromWindow(boyedittext.getWindowToken(),0);
                      imm.hideSoftInputFromWindow(kiloedittext.getWindowToken(),0);
                      imm.hideSoftInputFromWindow(yasedittext.getWindowToken(),0);
                }else
                    Toast.makeText(idealkilo.this,R.string.lutfen,Toast.LENGTH_LONG).show();
                } catch (NumberFormatException e) { // such as a height of "."
                    Toast.makeText(idealkilo.this,R.string.lutfen,Toast.LENGTH_LONG).show();
                }


                // This runs on every branch, so after invalid input the chart is redrawn with the
                // previous yData.
                addDataSet();
               pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

            }
        });

        pieChart= findViewById(R.id.idPieChart);
        pieChart.getDescription().setEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setHoleRadius(25f);
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setCenterText(getString(R.string.idealkilo));
        pieChart.setCenterTextSize(14);
        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelTextSize(20f);
        // The negative bottom offset pulls in the space that would otherwise stay empty below the
        // half disc.
        pieChart.setExtraOffsets(0, 0, 0,-30);
        pieChart.setMaxAngle(180f); // HALF CHART
        // Rotating by 180 degrees moves the start of the first slice to the left edge, so the
        // 180-degree sweep fills the upper half.
        pieChart.setRotationAngle(180f);
        pieChart.setCenterTextOffset(0, 0);
        // Draws the initial 10/10/10 data so the chart is not empty before the first click.
        addDataSet();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act as back; returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Builds a fresh data set from yData on every call and replaces the chart's data, so repeated
     * calls do not pile up entries. Slice i takes colour i and label i: green lower bound, blue
     * ideal weight, red upper bound.
     */
    private void addDataSet() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();
        String[] labels= new String[]{getResources().getString(R.string.altsınır),getResources().getString(R.string.idealkilo1) ,getResources().getString(R.string.ustsınır)};
        for (int i = 0; i < yData.length; i++) {
            yEntrys.add(new PieEntry(yData[i], i));
        }

        // The bound 3 matches the fixed labels array and the three colours; yData must keep three
        // entries for slices and legend to line up.
        for(int i = 0; i < 3; i++){
            xEntrys.add(labels[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, "");
        pieDataSet.setSliceSpace(2.0f);

        pieDataSet.setValueTextSize(16f);
        pieDataSet.setValueTextColor(Color.BLUE);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);
        colors.add(Color.RED);
        pieDataSet.setColors(colors);


        Legend legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        // The data set's own label is empty, so these custom legend entries supply the three
        // names, pairing colours and labels by position.
        legend.setExtra(colors, xEntrys);
        legend.setYOffset(20);
        legend.setTextSize(12);

        //create pie data object
        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();

    }
}
