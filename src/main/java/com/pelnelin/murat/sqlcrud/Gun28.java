package com.pelnelin.murat.sqlcrud;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

/**
 * The 28-day plan: one button a day. Tapping day N stores "diyetquery" as the diet key plus
 * "-N", the key of that day's program3 row, and opens the day (Diyetgostergun) with "buttonno" N.
 */
public class Gun28 extends AppCompatActivity implements View.OnClickListener {
    /** The plan screen on show; Diyetgostergun's reset closes it before starting a fresh one. */
    public static Gun28 gun28;
    private String diyetno;
    private int[] gunler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gun28);
        gun28 = this;
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));

        // The key comes from MainengActivity's intent, or on a later launch from the stored key.
        diyetno = getIntent().getStringExtra("diyetno1");
        if (diyetno == null) {
            diyetno = MainengActivity.getPref("diyetnofinal", getApplicationContext());
        }
        gunler = new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12, R.id.button13,
                R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18, R.id.button19,
                R.id.button20, R.id.button21, R.id.button22, R.id.button23, R.id.button24, R.id.button25,
                R.id.button26, R.id.button27, R.id.button28};
        for (int id : gunler) {
            findViewById(id).setOnClickListener(this);
        }
        // First start of the plan: the six reminders, on by default, get their default times.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("alarmkurgün")) {
            MainengActivity.putPref("alarmkurgün", Calendar.getInstance().get(Calendar.DAY_OF_YEAR), getApplicationContext());
            for (int i = 0; i <= 5; i++) {
                new DeviceBootReceiver().alarmkur(getApplicationContext(), i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int gun = 1; gun <= gunler.length; gun++) {
            if (v.getId() == gunler[gun - 1]) {
                MainengActivity.putPref("diyetquery", diyetno + "-" + gun, getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), Diyetgostergun.class);
                intent.putExtra("buttonno", gun);
                startActivity(intent);
            }
        }
    }
}
