/*
 * Screen for six daily meal reminders: each switch turns one repeating alarm on or off, and each
 * label shows that meal's time. Switch states, label parts, alarm hours and minutes, and
 * minute-of-day thresholds all live in the default SharedPreferences, reached through the static
 * putPref and getPref helpers. A switch change stores its state, then calls alarmkur or cancel
 * with the meal index 0 to 5. alarmkur reads the stored times and sets a daily alarm whose
 * broadcast carries that index to AlarmReceiver. The hours button opens the sethours dialog.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Bildirimler extends AppCompatActivity implements sethours.Communicator {

    /**
     * Label names do not follow meal order; ogunsaat maps index 0 to textViewk, 1 to textViewa1, 2
     * to textViewo, 3 to textViewa2, 4 to textViewa and 5 to textViewa3.
     */
    TextView textViewk, textViewa, textViewo, textViewb, textViewa1, textViewa2, textViewa3;
    /**
     * For each meal, the ...s string is shown before the colon and the ...d string after it, as
     * last stored by ogunsaat.
     */
    String sabahs, ara1s, oglenys, ara2s, aksamys, ara3s;
    String sabahd, ara1d,  oglenyd, ara2d, aksamyd, ara3d;

    private Switch switch1, switch2, switch3, switch4, switch5, switch6;
    private Button buttonsethours;
    /**
     * Holds the PendingIntent built by the latest alarmkur or cancel call; each call replaces it.
     */
    PendingIntent pi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bildirimler);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null ){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        textViewb = findViewById(R.id.textViewb);
        textViewk= findViewById(R.id.textViewk);

        textViewa1= findViewById(R.id.textViewa1);
        textViewo= findViewById(R.id.textViewo);
        textViewa2= findViewById(R.id.textViewa2);
        textViewa= findViewById(R.id.textViewa);
        textViewa3= findViewById(R.id.textViewa3);

        switch1 = findViewById(R.id.switch1);
        switch2 = findViewById(R.id.switch2);
        switch3 = findViewById(R.id.switch3);
        switch4 = findViewById(R.id.switch4);
        switch5 = findViewById(R.id.switch5);
        switch6 = findViewById(R.id.switch6);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        buttonsethours = findViewById(R.id.buttonsethours);
        buttonsethours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog instance is created on each tap; the tag only names it in the
                // fragment manager.
                sethours saatayarlari = new sethours();
                saatayarlari.show(getSupportFragmentManager(), "Saat Ayarları");
            }
        });

        // Switch states are restored before any listener is attached, so setChecked here neither
        // schedules nor cancels alarms. getPref returns 1 for a missing key, so on first launch
        // all six switches show as on.
        if (getPref("statusswitch1",getApplicationContext()) == 1) {
            switch1.setChecked(true);
        } else {
            switch1.setChecked(false);
        }
        if (getPref("statusswitch2",getApplicationContext()) == 1) {
            switch2.setChecked(true);
        } else {
            switch2.setChecked(false);
        }
        if (getPref("statusswitch3",getApplicationContext()) == 1) {
            switch3.setChecked(true);

        } else {
            switch3.setChecked(false);
        }
        if (getPref("statusswitch4",getApplicationContext()) == 1) {
            switch4.setChecked(true);

        } else {
            switch4.setChecked(false);
        }
        if (getPref("statusswitch5",getApplicationContext()) == 1) {
            switch5.setChecked(true);

        } else {
            switch5.setChecked(false);
        }
        if (getPref("statusswitch6",getApplicationContext()) == 1) {
            switch6.setChecked(true);

        } else {
            switch6.setChecked(false);
        }



        // Each listener stores the new state first, then schedules or cancels the alarm for its
        // meal index, switch1 being 0 through switch6 being 5.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPref("statusswitch1",1,getApplicationContext());

                    alarmkur(0);
                }else{
                    putPref("statusswitch1",0,getApplicationContext());

                    cancel(0);
                }

            }
        });
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPref("statusswitch2",1,getApplicationContext());
                    alarmkur(1);
                }else{
                    putPref("statusswitch2",0,getApplicationContext());

                    cancel(1);
                }

            }
        });
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    putPref("statusswitch3",1,getApplicationContext());
                    alarmkur(2);
                }else{
                    putPref("statusswitch3",0,getApplicationContext());

                    cancel(2);
                }

            }
        });
        switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPref("statusswitch4",1,getApplicationContext());
                    alarmkur(3);
                }else{
                    putPref("statusswitch4",0,getApplicationContext());

                    cancel(3);
                }

            }
        });
        switch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPref("statusswitch5",1,getApplicationContext());
                    alarmkur(4);
                }else{
                    putPref("statusswitch5",0,getApplicationContext());

                    cancel(4);
                }

            }
        });
        switch6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPref("statusswitch6",1,getApplicationContext());
                    alarmkur(5);
                }else{
                    putPref("statusswitch6",0,getApplicationContext());

                    cancel(5);
                }

            }
        });









        // Stored label parts are read back and passed through ogunsaat, which shows them and
        // writes them back unchanged. If nothing was stored, both parts are null, the label reads
        // "null:null", and putPref with a null string removes the key.
        sabahs = getPref2("sabahs", getApplicationContext());
        sabahd = getPref2("sabahd",getApplicationContext());

        ara1s = getPref2("ara-1s",getApplicationContext());
        ara1d = getPref2("ara-1d",getApplicationContext());

        oglenys = getPref2("oglenys", getApplicationContext());
        oglenyd = getPref2("oglenyd", getApplicationContext());

        ara2s = getPref2("ara-2s", getApplicationContext());
        ara2d = getPref2("ara-2d", getApplicationContext());

        aksamys = getPref2("aksamys",getApplicationContext());
        aksamyd = getPref2("aksamyd",getApplicationContext());

        ara3s = getPref2("ara-3s", getApplicationContext());
        ara3d  = getPref2("ara-3d", getApplicationContext());

        ogunsaat(sabahs, sabahd, 0);
        ogunsaat(ara1s, ara1d, 1);
        ogunsaat(oglenys, oglenyd, 2);
        ogunsaat(ara2s, ara2d, 3);
        ogunsaat(aksamys, aksamyd, 4);
        ogunsaat(ara3s, ara3d, 5);
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The toolbar up arrow acts like the back button rather than opening a parent screen.
        onBackPressed();
        return true;
    }

    @Override
    public void alarmkur(int id) {
        // Default times are 8:30, 10:30, 12:30, 15:30, 18:30 and 21:30 for indexes 0 to 5.
        // mealminutes holds the same times as minutes since midnight, e.g. 8*60+30 = 510 and
        // 21*60+30 = 1290.
        int[] hour = {8, 10, 12, 15, 18, 21};
        int[] min = {30, 30, 30, 30, 30, 30};
        long[] mealminutes = {510, 630, 750, 930, 1110, 1290};

        int b1, b1min, b2, b2min, b3, b3min, b4, b4min, b5, b5min, b6, b6min;
        long k1, ca1, op, ca2, ak, ca3;

        // Keys i1..i12 hold hour and minute pairs for the six meals in index order, and kahvalti
        // through ara3 hold the matching minute-of-day longs. Any absent int or long key reads as
        // 1.
        b1 = getPref("i1", getApplicationContext());
        b1min = getPref("i2", getApplicationContext());
        b2 = getPref("i3", getApplicationContext());
        b2min = getPref("i4", getApplicationContext());
        b3 = getPref("i5", getApplicationContext());
        b3min = getPref("i6", getApplicationContext());
        b4 = getPref("i7", getApplicationContext());
        b4min = getPref("i8", getApplicationContext());
        b5 = getPref("i9", getApplicationContext());
        b5min = getPref("i10", getApplicationContext());
        b6 = getPref("i11", getApplicationContext());
        b6min = getPref("i12", getApplicationContext());

        k1 = getPref1("kahvalti", getApplicationContext());
        ca1 = getPref1("ara1", getApplicationContext());
        op = getPref1("oglen", getApplicationContext());
        ca2 = getPref1("ara2", getApplicationContext());
        ak = getPref1("aksam", getApplicationContext());
        ca3 = getPref1("ara3", getApplicationContext());

        // Until the hours dialog has been saved, the default times above stand.
        if (PreferenceManager.getDefaultSharedPreferences(this).contains("i1")) {
        // Each if/else ends with the slot equal to the stored value, so once "i1" exists the
        // stored values fully replace the defaults. Only "i1" is tested; any other key that is
        // still absent yields 1, e.g. hour 1 or a threshold of 1 minute.
        if (b1 == 8){hour[0]=8;}else{hour[0]=b1;}
        if (b1min == 30){min[0]=30;}else{min[0]=b1min;}
        if (k1==510){mealminutes[0]=510;}else{mealminutes[0]=k1;}

        if (b2 == 10){hour[1]=10;}else{hour[1]=b2;}
        if (b2min == 30){min[1]=30;}else{min[1]=b2min;}
        if (ca1 == 630){mealminutes[1]=630;}else{mealminutes[1]=ca1;}

        if (b3 == 12){hour[2]=12;}else{hour[2]=b3;}
        if (b3min == 30){min[2]=30;}else{min[2]=b3min;}
        if (op == 750){mealminutes[2]=750;}else{mealminutes[2]=op;}

        if (b4 == 15){hour[3]=15;}else{hour[3]=b4;}
        if (b4min == 30){min[3]=30;}else{min[3]=b4min;}
        if (ca2 == 930){mealminutes[3]=930;}else{mealminutes[3]=ca2;}
        if (b5 == 18){hour[4]=18;}else{hour[4]=b5;}
        if (b5min == 30){min[4]=30;}else{min[4]=b5min;}
        if (ak == 1110){mealminutes[4]=1110;}else{mealminutes[4]=ak;}

        if (b6 == 21){hour[5]=21;}else{hour[5]=b6;}
        if (b6min == 30){min[5]=30;}else{min[5]=b6min;}
        if (ca3 == 1290){mealminutes[5]=1290;}else{mealminutes[5]=ca3;}
        }

        Calendar now = new GregorianCalendar();
        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight for the current time, e.g. 09:05 gives 545. The day choice
        // compares this with mealminutes, not with hour and min, so the stored threshold must
        // describe the same time as the stored hour and minute.
        int nowminutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Resets the calendar to the current instant before its fields are overwritten;
        // milliseconds keep their current value because only SECOND is cleared below.
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Schedule for today if the meal time has not passed yet, otherwise for tomorrow
        if (nowminutes < mealminutes[id]){
            calendar.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
            calendar.set(Calendar.HOUR_OF_DAY, hour[id]);
            calendar.set(Calendar.MINUTE, min[id]);
            calendar.set(Calendar.SECOND, 0);
        }else{
            // At 09:05 with breakfast at 510, 545 is not less than 510, so the alarm goes to 8:30
            // tomorrow. On the last day of the year the extra day rolls into the next year because
            // the calendar is lenient by default.
            calendar.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) + 1);
            calendar.set(Calendar.HOUR_OF_DAY, hour[id]);
            calendar.set(Calendar.MINUTE, min[id]);
            calendar.set(Calendar.SECOND, 0);
        }
        // The meal index serves as both the broadcast request code and the "NotificationID" extra,
        // so each meal gets its own PendingIntent and AlarmReceiver knows which reminder to post.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(Bildirimler.this, AlarmReceiver.class);
        intent.putExtra("NotificationID", id);
        pi = PendingIntent.getBroadcast(getApplicationContext(), id, intent, flag);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Fires at the chosen time and then once a day. Calling this again for the same index
        // replaces the earlier alarm, because the PendingIntent matches.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);

    }

    @Override
    public void cancel(int id) {

        // Builds a PendingIntent equal to the one alarmkur makes for the same id. Equality uses
        // the request code and target, not the extras, so am.cancel stops that meal's repeating
        // alarm. The toast shows even when no alarm was set.
        int flag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(Bildirimler.this, AlarmReceiver.class);
        intent.putExtra("NotificationID", id);
        pi = PendingIntent.getBroadcast(getApplicationContext(), id, intent, flag);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pi);
        Toast.makeText(this, "Bildirim İptal Edildi", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void ogunsaat(String gelens, String gelend, int id) {
        if (id == 0) {
            textViewk.setText(gelens + ":" + gelend);
            putPref("sabahs", gelens,getApplicationContext());
            putPref("sabahd", gelend,getApplicationContext());
        }
        if (id == 1) {
            textViewa1.setText(gelens + ":" + gelend);
            putPref("ara-1s", gelens,getApplicationContext());
            putPref("ara-1d", gelend,getApplicationContext());
        }
        if (id == 2) {
            textViewo.setText(gelens + ":" + gelend);
            putPref("oglenys", gelens,getApplicationContext());
            putPref("oglenyd", gelend,getApplicationContext());
        }
        if (id == 3) {
            textViewa2.setText(gelens + ":" + gelend);
            putPref("ara-2s", gelens,getApplicationContext());
            putPref("ara-2d", gelend,getApplicationContext());
        }
        if (id == 4) {
            textViewa.setText(gelens + ":" + gelend);
            putPref("aksamys", gelens,getApplicationContext());
            putPref("aksamyd", gelend,getApplicationContext());
        }
        if (id == 5) {
            textViewa3.setText(gelens + ":" + gelend);
            putPref("ara-3s", gelens,getApplicationContext());
            putPref("ara-3d", gelend,getApplicationContext());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bildirimler, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu selections get no handling of their own here and fall through to the default
        // behaviour.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Both overloads write to the default SharedPreferences. apply updates the in-memory copy at
     * once and writes to disk in the background, so a getPref right after sees the new value.
     */
    public static void putPref(String key, int value, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }
    public static void putPref(String key, String value, Context context) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Missing int and long keys read as 1 and missing strings as null, so a stored 1 cannot be
     * told apart from an absent key without contains().
     */
    public static int getPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 1);
    }
    public static long getPref1(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 1);
    }
    public static String getPref2(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

}
