/*
 * Shows one day of a 28-day diet program. The day number arrives as the "buttonno" intent extra
 * and chooses a header image by language. The six meal texts and a note come from the program3 row
 * whose diyetnoson matches the "diyetquery" preference. Progress is kept in default
 * SharedPreferences, where the int keys gunok1..gunok28 become 1 once a day is marked done, and
 * onResume hides the done button for such a day. onPause copies the shown texts into preferences
 * and sets "alarmsayac" to "2", which onResume uses to repaint them before reloading from the
 * database. Marking a day done also opens a date picker whose callback, KayitEklegraph, stores one
 * weight per date in kiloveri, and the menu offers other screens, a share chooser and a restart
 * that clears progress, weights and reminders.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements datepickerFragment.Communicator, so the picker started from the done button can hand
 * a weight and a date back through KayitEklegraph.
 */
public class Diyetgostergun extends AppCompatActivity implements datepickerFragment.Communicator  {
    /**
     * Six label/content pairs, one pair per meal slot, plus baslik for the day title; the labels
     * are reset from string resources on every repaint, while the content views take the cached
     * texts below.
     */
    private TextView khvlt, khvlticerik, ao1, oglymg, aksmymg, ao1icerik, oglymgicerik, aksmymgicerik, ao2icerik, ao3icerik, baslik;
    private Button buttonok;
    private String sayac;
    /**
     * Cached texts of the current row; onPause writes each one to the preference key of the same
     * name, and onResume reads them back when "alarmsayac" is "2".
     */
    private String aicerik1,ao1cerik1,ao2cerik1,ao3cerik1,kicerik1,oicerik1,baslikprogram,gunbaslik;
    /**
     * notlar starts as an empty string, so popup and the star rule can compare it before any row
     * is loaded; diyetnoson is the pattern given to LIKE in KayitGetir.
     */
    private String kgun,notlar="",diyetnoson,diyetno;
    /**
     * gunok1..gunok28 mirror the int preferences of the same names, where 1 means the day is done
     * and 0 means not done or never stored; kacincigun is the day on screen, from 1 to 28, and 0
     * when the extra is missing, in which case no image is chosen and diyettamam writes no flag.
     */
    private int gunok1,gunok2,gunok3,gunok4,gunok5,gunok6,gunok7,gunok8,gunok9,gunok10,gunok11,gunok12,gunok13,gunok14,gunok15,gunok16,gunok17,gunok18,gunok19,gunok20,gunok21,gunok22,gunok23,gunok24,gunok25,gunok26,gunok27,gunok28,kacincigun;
    private ImageView image;
    private PopupWindow mPopupWindow;
    private LinearLayout mConstraintLayout;
    private String kilogir;
    private InterstitialAd mInterstitialAd;
    private TextView ao2, ao3,yıldız;
    /**
     * Rebuilt by ShareSub each time the share chooser opens, so it always lists the apps found at
     * that moment.
     */
    AppAdapter adapter = null;
    /**
     * Static, so code outside this activity can reach the helper; it is taken from
     * veritabani.getInstance in onCreate, onPause and onResume.
     */
    public static veritabani diyetprogram2;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyetgostergun);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //textviewleri tanımla
        buttonok= findViewById(R.id.buttonok);
        khvlt=findViewById(R.id.khvlt);
        khvlticerik=findViewById(R.id.Khvlticerik);
        oglymg=findViewById(R.id.oglymg);
        oglymgicerik=findViewById(R.id.oglymgicerik);
        aksmymg=findViewById(R.id.aksmymg);
        aksmymgicerik=findViewById(R.id.aksmymgicerik);
        ao1=findViewById(R.id.ao1);
        ao1icerik=findViewById(R.id.ao1icerik);
        ao2=findViewById(R.id.ao2);
        ao2icerik=findViewById(R.id.ao2icerik);
        ao3=findViewById(R.id.ao3);
        ao3icerik=findViewById(R.id.ao3icerik);
        baslik=findViewById(R.id.textView7);
        image=findViewById(R.id.imageView);
        yıldız=findViewById(R.id.textViewyıldız);
        // Prefix of the day title; KayitGoster appends a space and the day number to it.
        gunbaslik = getResources().getString(R.string.gunbaslik);
        // Must be set before clear or KayitEklegraph run, because both use this field and do not
        // call getInstance themselves.
        diyetprogram2 = veritabani.getInstance(this);
        // Anchor view for the note popup; showAtLocation needs a view that is attached to the
        // window.
        mConstraintLayout = findViewById(R.id.constraint);

        // Banner ad loaded with a default request; the listener only logs a failure, so the screen
        // works the same without an ad.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String mes = "Ad failed to load: " + adError.getMessage();
                Log.e("AdView", mes);
            }
        });

        //son kayıtlı veriyi al
        diyetnoson = getPref("diyetquery", getApplicationContext());

        //KacıncıGünseçilidi
        kacincigun = getIntent().getIntExtra("buttonno",0);
        // Marks that kacincigun came from the intent; onResume swaps in the stored "kacincigun"
        // preference only when "kacinci" reads 0, and this class only ever writes 1 to that key.
        putPref("kacinci", 1,getApplicationContext());


        // Picks one of two image sets by device language: the six listed codes get e1..e28 and
        // every other language gets the matching ...eng drawable. For example, "de" with buttonno
        // 5 loads e5, while "en" with buttonno 5 loads e5eng.
        String currentLang = Locale.getDefault().getLanguage();
        if (currentLang.equals("tr") || currentLang.equals("de") || currentLang.equals("be") || currentLang.equals("fr") || currentLang.equals("az") || currentLang.equals("nl")) {
            // A day outside 1..28 matches no case here, so the ImageView keeps whatever the layout
            // gave it.
            switch (kacincigun) {
                case 1:Picasso.get().load(R.drawable.e1).into(image);
                    break;
                case 2: Picasso.get().load(R.drawable.e2).into(image);
                    break;
                case 3: Picasso.get().load(R.drawable.e3).into(image);
                    break;
                case 4: Picasso.get().load(R.drawable.e4).into(image);
                    break;
                case 5: Picasso.get().load(R.drawable.e5).into(image);
                    break;
                case 6: Picasso.get().load(R.drawable.e6).into(image);
                    break;
                case 7: Picasso.get().load(R.drawable.e7).into(image);
                    break;
                case 8: Picasso.get().load(R.drawable.e8).into(image);
                    break;
                case 9: Picasso.get().load(R.drawable.e9).into(image);
                    break;
                case 10: Picasso.get().load(R.drawable.e10).into(image);
                    break;
                case 11: Picasso.get().load(R.drawable.e11).into(image);
                    break;
                case 12: Picasso.get().load(R.drawable.e12).into(image);
                    break;
                case 13: Picasso.get().load(R.drawable.e13).into(image);
                    break;
                case 14: Picasso.get().load(R.drawable.e14).into(image);
                    break;
                case 15: Picasso.get().load(R.drawable.e15).into(image);
                    break;
                case 16: Picasso.get().load(R.drawable.e16).into(image);
                    break;
                case 17: Picasso.get().load(R.drawable.e17).into(image);
                    break;
                case 18: Picasso.get().load(R.drawable.e18).into(image);
                    break;
                case 19: Picasso.get().load(R.drawable.e19).into(image);
                    break;
                case 20: Picasso.get().load(R.drawable.e20).into(image);
                    break;
                case 21: Picasso.get().load(R.drawable.e21).into(image);
                    break;
                case 22: Picasso.get().load(R.drawable.e22).into(image);
                    break;
                case 23: Picasso.get().load(R.drawable.e23).into(image);
                    break;
                case 24: Picasso.get().load(R.drawable.e24).into(image);
                    break;
                case 25: Picasso.get().load(R.drawable.e25).into(image);
                    break;
                case 26: Picasso.get().load(R.drawable.e26).into(image);
                    break;
                case 27: Picasso.get().load(R.drawable.e27).into(image);
                    break;
                case 28: Picasso.get().load(R.drawable.e28).into(image);
                    break;
            }
        } else {
            switch (kacincigun) {
                case 1:Picasso.get().load(R.drawable.e1eng).into(image);
                    break;
                case 2: Picasso.get().load(R.drawable.e2eng).into(image);
                    break;
                case 3: Picasso.get().load(R.drawable.e3eng).into(image);
                    break;
                case 4: Picasso.get().load(R.drawable.e4eng).into(image);
                    break;
                case 5: Picasso.get().load(R.drawable.e5eng).into(image);
                    break;
                case 6: Picasso.get().load(R.drawable.e6eng).into(image);
                    break;
                case 7: Picasso.get().load(R.drawable.e7eng).into(image);
                    break;
                case 8: Picasso.get().load(R.drawable.e8eng).into(image);
                    break;
                case 9: Picasso.get().load(R.drawable.e9eng).into(image);
                    break;
                case 10: Picasso.get().load(R.drawable.e10eng).into(image);
                    break;
                case 11: Picasso.get().load(R.drawable.e11eng).into(image);
                    break;
                case 12: Picasso.get().load(R.drawable.e12eng).into(image);
                    break;
                case 13: Picasso.get().load(R.drawable.e13eng).into(image);
                    break;
                case 14: Picasso.get().load(R.drawable.e14eng).into(image);
                    break;
                case 15: Picasso.get().load(R.drawable.e15eng).into(image);
                    break;
                case 16: Picasso.get().load(R.drawable.e16eng).into(image);
                    break;
                case 17: Picasso.get().load(R.drawable.e17eng).into(image);
                    break;
                case 18: Picasso.get().load(R.drawable.e18eng).into(image);
                    break;
                case 19: Picasso.get().load(R.drawable.e19eng).into(image);
                    break;
                case 20: Picasso.get().load(R.drawable.e20eng).into(image);
                    break;
                case 21: Picasso.get().load(R.drawable.e21eng).into(image);
                    break;
                case 22: Picasso.get().load(R.drawable.e22eng).into(image);
                    break;
                case 23: Picasso.get().load(R.drawable.e23eng).into(image);
                    break;
                case 24: Picasso.get().load(R.drawable.e24eng).into(image);
                    break;
                case 25: Picasso.get().load(R.drawable.e25eng).into(image);
                    break;
                case 26: Picasso.get().load(R.drawable.e26eng).into(image);
                    break;
                case 27: Picasso.get().load(R.drawable.e27eng).into(image);
                    break;
                case 28: Picasso.get().load(R.drawable.e28eng).into(image);
                    break;
            }
        }



        // Loads and paints the row at once; this fills baslikprogram, so the two putPref calls
        // after it store the newly built title and the day in effect.
        KayitGoster(KayitGetir());
        putPref("baslikprogram",baslikprogram,getApplicationContext());
        putPref("kacincigun",kacincigun,getApplicationContext());


        // diyettamam writes the day's flag and hides the button before the picker opens, so the
        // day stays marked even if the picker is dismissed without a weight.
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                diyettamam();
                // The picker reports back through the Communicator interface, which this activity
                // implements with KayitEklegraph.
                new datepickerFragment().show(getSupportFragmentManager(), "Saat Ayarları");
            }
        });

        // The star shows "!!!" only when the row has a note, and a tap opens that note in a popup.
        yıldız.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popup(view);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves what is on screen, so a later onResume can repaint it before the database query
        // runs again.
        putPref("not11",notlar,getApplicationContext());
        putPref("kicerik1",kicerik1,getApplicationContext());
        putPref("ao1cerik1",ao1cerik1,getApplicationContext());
        putPref("oicerik1",oicerik1,getApplicationContext());
        putPref("ao2cerik1",ao2cerik1,getApplicationContext());
        putPref("aicerik1",aicerik1,getApplicationContext());
        putPref("ao3cerik1",ao3cerik1,getApplicationContext());
        putPref("baslikprogram",baslikprogram,getApplicationContext());
        putPref("kacincigun",kacincigun,getApplicationContext());
        // "2" is the value onResume tests to decide whether to restore the texts saved just above.
        putPref("alarmsayac","2",getApplicationContext());
        diyetprogram2 = veritabani.getInstance(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        diyetprogram2 = veritabani.getInstance(this);


        // Reads the flag that onPause sets; getPref returns null for a key that was never written.
        sayac=getPref("alarmsayac",getApplicationContext());
        // When onPause has run, the saved texts and title are put back on screen first; the
        // KayitGoster call at the end of this method then overwrites them whenever a row matches.
        if (sayac.equals("2") ) {
            notlar = getPref("not11", getApplicationContext());
            kicerik1 = getPref("kicerik1", getApplicationContext());
            ao1cerik1 = getPref("ao1cerik1", getApplicationContext());
            oicerik1 = getPref("oicerik1", getApplicationContext());
            ao2cerik1 = getPref("ao2cerik1", getApplicationContext());
            aicerik1 = getPref("aicerik1", getApplicationContext());
            ao3cerik1 = getPref("ao3cerik1", getApplicationContext());
            baslikprogram = getPref("baslikprogram", getApplicationContext());
            khvlt.setText(R.string.kahvaltı);
            ao1.setText(R.string.Araogun1);
            oglymg.setText(R.string.ÖğleYemeği);
            ao2.setText(R.string.AraÖğün2);
            aksmymg.setText(R.string.AkşamYemeği);
            ao3.setText(R.string.AraÖğün3);

            // Same star rule as KayitGoster: any non-empty note shows "!!!", an empty one clears
            // it.
            if (!notlar.equals("")) {
                yıldız.setText("!!!");
            } else {
                yıldız.setText("");

            }
            baslik.setText(baslikprogram);
            khvlticerik.setText(kicerik1);
            ao1icerik.setText(ao1cerik1);
            oglymgicerik.setText(oicerik1);
            ao2icerik.setText(ao2cerik1);
            aksmymgicerik.setText(aicerik1);
            ao3icerik.setText(ao3cerik1);

        }
                putPref("z", 0,getApplicationContext());
                // "kacinci" is set to 1 in onCreate, so the stored day replaces the intent's day
                // only when that key reads 0, which is also getPref2's default for a missing key.
                if (getPref2("kacinci", getApplicationContext()) == 0) {
                    kacincigun = getPref2("kacincigun", getApplicationContext());
                }
                // Reloads all 28 completion flags; getPref2 yields 0 for a day never marked, so
                // only days written by diyettamam count as done.
                gunok1 = getPref2("gunok1", getApplicationContext());
                gunok2 = getPref2("gunok2", getApplicationContext());
                gunok3 = getPref2("gunok3", getApplicationContext());
                gunok4 = getPref2("gunok4", getApplicationContext());
                gunok5 = getPref2("gunok5", getApplicationContext());
                gunok6 = getPref2("gunok6", getApplicationContext());
                gunok7 = getPref2("gunok7", getApplicationContext());
                gunok8 = getPref2("gunok8", getApplicationContext());
                gunok9 = getPref2("gunok9", getApplicationContext());
                gunok10 = getPref2("gunok10", getApplicationContext());
                gunok11 = getPref2("gunok11", getApplicationContext());
                gunok12 = getPref2("gunok12", getApplicationContext());
                gunok13 = getPref2("gunok13", getApplicationContext());
                gunok14 = getPref2("gunok14", getApplicationContext());
                gunok15 = getPref2("gunok15", getApplicationContext());
                gunok16 = getPref2("gunok16", getApplicationContext());
                gunok17 = getPref2("gunok17", getApplicationContext());
                gunok18 = getPref2("gunok18", getApplicationContext());
                gunok19 = getPref2("gunok19", getApplicationContext());
                gunok20 = getPref2("gunok20", getApplicationContext());
                gunok21 = getPref2("gunok21", getApplicationContext());
                gunok22 = getPref2("gunok22", getApplicationContext());
                gunok23 = getPref2("gunok23", getApplicationContext());
                gunok24 = getPref2("gunok24", getApplicationContext());
                gunok25 = getPref2("gunok25", getApplicationContext());
                gunok26 = getPref2("gunok26", getApplicationContext());
                gunok27 = getPref2("gunok27", getApplicationContext());
                gunok28 = getPref2("gunok28", getApplicationContext());

                // Only the flag of the day on screen matters: with kacincigun 3 and gunok3 = 1 the
                // button is hidden, while gunok1 = 1 leaves it visible on day 3. GONE also removes
                // the button from the layout, not just from sight.
                if (gunok1 == 1 && kacincigun == 1) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);

                }
                if (gunok2 == 1 && kacincigun == 2) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok3 == 1 && kacincigun == 3) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok4 == 1 && kacincigun == 4) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok5 == 1 && kacincigun == 5) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok6 == 1 && kacincigun == 6) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok7 == 1 && kacincigun == 7) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok8 == 1 && kacincigun == 8) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok9 == 1 && kacincigun == 9) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok10 == 1 && kacincigun == 10) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok11 == 1 && kacincigun == 11) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok12 == 1 && kacincigun == 12) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok13 == 1 && kacincigun == 13) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok14 == 1 && kacincigun == 14) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok15 == 1 && kacincigun == 15) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok16 == 1 && kacincigun == 16) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok17 == 1 && kacincigun == 17) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok18 == 1 && kacincigun == 18) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok19 == 1 && kacincigun == 19) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok20 == 1 && kacincigun == 20) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok21 == 1 && kacincigun == 21) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok22 == 1 && kacincigun == 22) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok23 == 1 && kacincigun == 23) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok24 == 1 && kacincigun == 24) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok25 == 1 && kacincigun == 25) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok26 == 1 && kacincigun == 26) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok27 == 1 && kacincigun == 27) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
                if (gunok28 == 1 && kacincigun == 28) {
                    buttonok.setEnabled(false);
                    buttonok.setVisibility(View.GONE);
                }
            // Repaints from program3 after the preference-based repaint, so the database row takes
            // precedence whenever one matches.
            KayitGoster(KayitGetir());
        }

    /**
     * Marks the current day done by writing 1 under gunok<kacincigun>, the key onResume reads back
     * to hide the button. For example, kacincigun 12 writes gunok12 = 1. With a day outside 1..28
     * no key is written, but the button is still hidden and the toast still shown for this visit.
     */
    public void diyettamam() {
        switch (kacincigun) {
            case 1:
                putPref("gunok1", 1, getApplicationContext());
                break;
            case 2:
                putPref("gunok2", 1, getApplicationContext());
                break;
            case 3:
                putPref("gunok3", 1, getApplicationContext());
                break;
            case 4:
                putPref("gunok4", 1, getApplicationContext());
                break;
            case 5:
                putPref("gunok5", 1, getApplicationContext());
                break;
            case 6:
                putPref("gunok6", 1, getApplicationContext());
                break;
            case 7:
                putPref("gunok7", 1, getApplicationContext());
                break;
            case 8:
                putPref("gunok8", 1, getApplicationContext());
                break;
            case 9:
                putPref("gunok9", 1, getApplicationContext());
                break;
            case 10:
                putPref("gunok10", 1, getApplicationContext());
                break;
            case 11:
                putPref("gunok11", 1, getApplicationContext());
                break;
            case 12:
                putPref("gunok12", 1, getApplicationContext());
                break;
            case 13:
                putPref("gunok13", 1, getApplicationContext());
                break;
            case 14:
                putPref("gunok14", 1, getApplicationContext());
                break;
            case 15:
                putPref("gunok15", 1, getApplicationContext());
                break;
            case 16:
                putPref("gunok16", 1, getApplicationContext());
                break;
            case 17:
                putPref("gunok17", 1, getApplicationContext());
                break;
            case 18:
                putPref("gunok18", 1, getApplicationContext());
                break;
            case 19:
                putPref("gunok19", 1, getApplicationContext());
                break;
            case 20:
                putPref("gunok20", 1, getApplicationContext());
                break;
            case 21:
                putPref("gunok21", 1, getApplicationContext());
                break;
            case 22:
                putPref("gunok22", 1, getApplicationContext());
                break;
            case 23:
                putPref("gunok23", 1, getApplicationContext());
                break;
            case 24:
                putPref("gunok24", 1, getApplicationContext());
                break;
            case 25:
                putPref("gunok25", 1, getApplicationContext());
                break;
            case 26:
                putPref("gunok26", 1, getApplicationContext());
                break;
            case 27:
                putPref("gunok27", 1, getApplicationContext());
                break;
            case 28:
                putPref("gunok28", 1, getApplicationContext());
                break;
        }
                        buttonok.setEnabled(false);
                        buttonok.setVisibility(View.GONE);
                        Toast.makeText(this, getResources().getString(R.string.tebrik), Toast.LENGTH_SHORT).show();
                        // Logs the stored "kiloalınan" text directly followed by the day number; a
                        // missing key turns into the text "null" in the concatenation.
                        Log.d("Graph data",getPref("kiloalınan",getApplicationContext())+String.valueOf(kacincigun));


            }
    /**
     * Queries the shared helper's database for the meal columns of program3 rows whose diyetnoson
     * matches the stored value with LIKE, so any % or _ in that value act as wildcards. The caller
     * owns the returned cursor, and KayitGoster closes it.
     */
    private Cursor KayitGetir()
    {
        SQLiteDatabase db=veritabani.getInstance(this).getReadableDatabase();
        Cursor cursor=db.rawQuery("SELECT diyetnoson,kahvalti,araogun1,oglymg, araogun2,aksmymg,araogun3,not1 FROM program3 WHERE diyetnoson like ?",new String[]{String.valueOf(diyetnoson)});
        return cursor;
    }
    /**
     * Copies each matching row into the cached fields and views. With several matches the loop
     * paints each in turn, so the last row is the one left on screen and in the fields. With no
     * row it shows a long error toast and blank contents under the meal labels, and a null cursor
     * changes nothing.
     */
    private void KayitGoster(Cursor cursor)
    {
        if(cursor!=null)
        {
            if (cursor.moveToFirst())
            {
                do {
                    kicerik1 = cursor.getString(cursor.getColumnIndex("kahvalti"));
                    ao1cerik1=cursor.getString(cursor.getColumnIndex("araogun1"));
                    oicerik1=cursor.getString(cursor.getColumnIndex("oglymg"));
                    ao2cerik1=cursor.getString(cursor.getColumnIndex("araogun2"));
                    aicerik1=cursor.getString(cursor.getColumnIndex("aksmymg"));
                    ao3cerik1=cursor.getString(cursor.getColumnIndex("araogun3"));
                    // not1 feeds notlar, which decides both the star text and whether popup opens.
                    notlar=cursor.getString(cursor.getColumnIndex("not1"));
                    // The title is built from the resource prefix and the day number, not read
                    // from the row; for day 7 it is the prefix, a space and "7".
                    baslikprogram=gunbaslik + " " + kacincigun;
                    baslik.setText(baslikprogram);
                    khvlt.setText(R.string.kahvaltı);
                    ao1.setText(R.string.Araogun1);
                    oglymg.setText(R.string.ÖğleYemeği);
                    ao2.setText(R.string.AraÖğün2);
                    aksmymg.setText(R.string.AkşamYemeği);
                    ao3.setText(R.string.AraÖğün3);
                    if(!notlar.equals("")) {
                    yıldız.setText("!!!");
                    } else{
                        yıldız.setText("");
                    }
                    khvlticerik.setText(kicerik1);
                    ao1icerik.setText(ao1cerik1);
                    oglymgicerik.setText(oicerik1);
                    ao2icerik.setText(ao2cerik1);
                    aksmymgicerik.setText(aicerik1);
                    ao3icerik.setText(ao3cerik1);

                } while (cursor.moveToNext());
            }

            else
            {
                // Reached when the query matches no row; the labels are still set so the layout
                // reads normally, while the title and all six contents are blanked.
                Toast.makeText(this, "Veritabanı hatası, lütfen uygulamayı silip tekrar yükleyin", Toast.LENGTH_LONG).show();
                khvlt.setText(R.string.kahvaltı);
                ao1.setText(R.string.Araogun1);
                oglymg.setText(R.string.ÖğleYemeği);
                ao2.setText(R.string.AraÖğün2);
                aksmymg.setText(R.string.AkşamYemeği);
                ao3.setText(R.string.AraÖğün3);
                baslik.setText("");
                khvlticerik.setText("");
                ao1icerik.setText("");
                oglymgicerik.setText("");
                ao2icerik.setText("");
                aksmymgicerik.setText("");
                ao3icerik.setText("");

            }
            // Closed on both branches once painting is finished, since the cursor belongs to this
            // method after KayitGetir returns it.
            cursor.close();
        }

    }

    /**
     * Stores an int in the default SharedPreferences. apply writes to disk asynchronously, but
     * later reads in the same process already see the new value, which onResume relies on.
     */
    public static void putPref(String key, int value, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }
    /**
     * String overload of putPref; storing null for a key removes that key from the preferences.
     */
    public static void putPref(String key, String value, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }
    /**
     * Returns null for a missing key. Reading a key that was stored through the int or long
     * writers throws ClassCastException.
     */
    public static String getPref(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, null);

    }
    /**
     * Long reader that pairs with putPref2, for example for "baslangic", and returns 0 when the
     * key is missing.
     */
    public static long getPref1(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(key, 0);
    }
    /**
     * Int reader with a default of 0; that default is what makes unmarked days and an unset
     * "kacinci" key read as 0.
     */
    public static int getPref2(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key, 0);
    }

    /**
     * Opens the note in a centered popup only when notlar is non-empty and the star currently
     * shows "!!!"; the repaint code sets both together, so they agree. The window is kept in
     * mPopupWindow so the close view can dismiss it, and each tap replaces the field with a new
     * window.
     */
    public void popup(View view) {
        if(!notlar.equals("")){
            if (yıldız.getText().equals("!!!"))
            {

                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because a PopupWindow supplies none; the popup's
                // size comes from the WRAP_CONTENT values below.
                View customView = inflater.inflate(R.layout.custom_layout, null);

                // The last argument makes the window focusable, so it takes key input such as back
                // while it is shown.
                mPopupWindow = new PopupWindow(
                        customView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                );


                TextView textView = customView.findViewById(R.id.tv);
                // Shows the cached notlar, which is the note from the most recent repaint.
                textView.setText(notlar);

                TextView kapat = customView.findViewById(R.id.kapat);
                kapat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the window held in the field, which is the one created by the
                        // latest tap.
                        mPopupWindow.dismiss();
                    }
                });

                mPopupWindow.showAtLocation(mConstraintLayout, Gravity.CENTER, 0, 0);
            }
        }
    }

    public void onClick(View v) {
    }
    /**
     * Share-chooser adapter that lists each ResolveInfo as a row with its label and icon, resolved
     * through the PackageManager given at construction.
     */
    class AppAdapter extends ArrayAdapter<ResolveInfo> {
        private PackageManager pm=null;

        AppAdapter(PackageManager pm, List<ResolveInfo> apps) {
            super(Diyetgostergun.this, R.layout.list_resolve, apps);
            this.pm=pm;
        }
        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates a new one only
            // otherwise.
            if (convertView==null) {
                convertView=newView(parent);
            }
            bindView(position, convertView);
            return(convertView);
        }
        private View newView(ViewGroup parent) {
            // attachToRoot is false because the list adds the row itself; the parent is still
            // passed so the row's layout params apply.
            return(getLayoutInflater().inflate(R.layout.list_resolve, parent, false));
        }
        private void bindView(int position, View row) {
            TextView label=row.findViewById(R.id.b);
            // loadLabel and loadIcon ask the package manager again each time a row is bound.
            label.setText(getItem(position).loadLabel(pm));
            ImageView icon=row.findViewById(R.id.a);
            icon.setImageDrawable(getItem(position).loadIcon(pm));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_diyetgoster, menu);
        return true;
    }
    /**
     * Every handled id returns true to consume the click; action_settings is consumed without any
     * action, and other ids fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_ayarlar)
        {
           // Navigation entries start their screen without finishing this one, so back returns
           // here.
           startActivity(new Intent(getApplicationContext(), Bildirimler.class));

            return true;
        } if (id == R.id.action_hakkında)
        {
            startActivity(new Intent(getApplicationContext(), Hakkinda.class));

            return true;
        }
        if(id==R.id.action_settings)
        {
            return true;
        }
        if (id == R.id.action_GeriBildirim)
        {
            startActivity(new Intent(getApplicationContext(), GeriBildirim.class));

            return true;
        }
        if (id == R.id.action_Graph)
        {
            startActivity(new Intent(getApplicationContext(), graph.class));

            return true;
        }
        if (id == R.id.action_idealkilo)
        {
            startActivity(new Intent(getApplicationContext(), idealkilo.class));

            return true;
        }

        // Both share entries open the same custom chooser built in ShareSub.
        if (id == R.id.action_share)
        {
            ShareSub();

            return true;
        }
        if (id == R.id.action_share1)
        {
            ShareSub();

            return true;
        }
        if (id == R.id.action_muadil)
        {
            startActivity(new Intent(getApplicationContext(), Muadil.class));

            return true;
        }
        if (id == R.id.action_rateus)
        {
            // Opens the store listing for this package with ACTION_VIEW.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pelnelin.murat.sqlcrud");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_restart)
        {
            // Restart asks for confirmation first; only the positive button changes any state.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(getResources().getString(R.string.diyetreset));

            alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Records the restart moment in epoch milliseconds as "baslangic", a long that
                    // getPref1 reads back, before clear wipes the progress.
                    putPref2("baslangic",Calendar.getInstance().getTimeInMillis(),getApplicationContext());
                    clear();

                    // Finishes this screen and the activity held in Gun28.gun28, then starts a new
                    // Gun28, so the back stack holds a fresh instance in place of the old one.
                    finish();
                    Gun28.gun28.finish();
                    Intent intent = new Intent(getApplicationContext(), Gun28.class);
                    startActivity(intent);

                }
            });
            // The negative button does nothing extra, and the dialog closes on its own.
            alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog alert = alertDialog.create();
            alert.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
    /**
     * Resets all 28 day flags to 0, reschedules the six reminders through alarmkur, deletes every
     * kiloveri row and sets "pasif" to 1. SQLiteOpenHelper's getReadableDatabase normally hands
     * back the same writable database, which is why the delete can run on it.
     */
    public void clear() {

        putPref("gunok1",0,getApplicationContext());
        putPref("gunok2",0,getApplicationContext());
        putPref("gunok3",0,getApplicationContext());
        putPref("gunok4",0,getApplicationContext());
        putPref("gunok5",0,getApplicationContext());
        putPref("gunok6",0,getApplicationContext());
        putPref("gunok7",0,getApplicationContext());
        putPref("gunok8",0,getApplicationContext());
        putPref("gunok9",0,getApplicationContext());
        putPref("gunok10",0,getApplicationContext());
        putPref("gunok11",0,getApplicationContext());
        putPref("gunok12",0,getApplicationContext());
        putPref("gunok13",0,getApplicationContext());
        putPref("gunok14",0,getApplicationContext());
        putPref("gunok15",0,getApplicationContext());
        putPref("gunok16",0,getApplicationContext());
        putPref("gunok17",0,getApplicationContext());
        putPref("gunok18",0,getApplicationContext());
        putPref("gunok19",0,getApplicationContext());
        putPref("gunok20",0,getApplicationContext());
        putPref("gunok21",0,getApplicationContext());
        putPref("gunok22",0,getApplicationContext());
        putPref("gunok23",0,getApplicationContext());
        putPref("gunok24",0,getApplicationContext());
        putPref("gunok25",0,getApplicationContext());
        putPref("gunok26",0,getApplicationContext());
        putPref("gunok27",0,getApplicationContext());
        putPref("gunok28",0,getApplicationContext());
        alarmkur();
        SQLiteDatabase db=diyetprogram2.getReadableDatabase();
        // A null where clause deletes every row of the weights table.
        db.delete("kiloveri",null,null);
        putPref("pasif",1,getApplicationContext());
    }
    /**
     * Long counterpart of putPref, read back with getPref1; a key should keep one type, because
     * reading it with another type throws ClassCastException.
     */
    public static void putPref2(String key, long value, Context context)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }
    @Override
    public void KayitEklegraph(String kilo, String tarih) {
        SQLiteDatabase DB = diyetprogram2.getReadableDatabase();
        SQLiteDatabase db = diyetprogram2.getWritableDatabase();
        Cursor cursor = DB.rawQuery("SELECT * FROM kiloveri WHERE tarih = ?", new String[]{String.valueOf(tarih)});
        if (cursor.moveToFirst()) {
            ContentValues cv = new ContentValues();
            cv.put("kilo", kilo);
            cv.put("tarih", tarih);

            // Deleting before inserting replaces the value without an UPDATE, so the date is never
            // stored twice.
            db.delete("kiloveri", "tarih=?", new String[]{tarih});
            // insertOrThrow raises SQLException on a failed insert instead of returning -1.
            db.insertOrThrow("kiloveri", null, cv);
            cursor.close();
        } else {


            ContentValues cv = new ContentValues();
            cv.put("kilo", kilo);
            cv.put("tarih", tarih);

            db.insertOrThrow("kiloveri", null, cv);
            cursor.close();
        }
    }



    /**
     * Stores the given weight text in kilogir and returns it unchanged.
     */
    public String kiloal(String kilo) {

        kilogir = kilo;

        return kilogir;
    }
    /**
     * Turns on all six "statusswitch" flags and schedules six daily repeating wake-up alarms, one
     * at half past each hour in saatler, starting tomorrow. Each alarm sends a broadcast to
     * AlarmReceiver carrying its index as NotificationID.
     */
    public void alarmkur(){
        putPref("statusswitch1",1,getApplicationContext());
        putPref("statusswitch2",1,getApplicationContext());
        putPref("statusswitch3",1,getApplicationContext());
        putPref("statusswitch4",1,getApplicationContext());
        putPref("statusswitch5",1,getApplicationContext());
        putPref("statusswitch6",1,getApplicationContext());
        // Hours of day for the six reminders; index i is also the request code and NotificationID,
        // so reminder i reuses the same PendingIntent slot on every call.
        int[] saatler = {8,10,12,15,18,21};
        // The bound 5 matches the six entries of saatler. Keep them in step if hours are added or
        // removed.
        for (int i =0;i<=5;i++)
        {
            // Both calendars are built fresh on each pass from the current clock, and tomorrow is
            // derived from today's DAY_OF_YEAR.
            Calendar currentTime= new GregorianCalendar();
            Calendar alarmtime= Calendar.getInstance();
            alarmtime.setTimeInMillis(System.currentTimeMillis());
            // Adding one to DAY_OF_YEAR moves the first firing to tomorrow even when today's slot
            // is still ahead, and the lenient Calendar rolls day 366 of a 365-day year into 1
            // January. For example, a call at 09:00 on day 100 with i = 1 gives day 101 at
            // 10:30:00.
            alarmtime.set(Calendar.DAY_OF_YEAR,(currentTime.get(Calendar.DAY_OF_YEAR)+1));
            alarmtime.set(Calendar.HOUR_OF_DAY,saatler[i]);
            alarmtime.set(Calendar.MINUTE,30);
            alarmtime.set(Calendar.SECOND,0);
            // Today's DAY_OF_YEAR is saved as "alarmkurgün"; all six passes write the same value.
            putPref("alarmkurgün",currentTime.get(Calendar.DAY_OF_YEAR),getApplicationContext());
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;

            // From API 31 a mutability flag is required, and there FLAG_IMMUTABLE is used alone in
            // place of FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            }

            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra("NotificationID",i);
            // The distinct request code i keeps the six PendingIntents separate, because intents
            // that differ only in extras would otherwise resolve to the same PendingIntent.
            PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),i,intent,flag);
            AlarmManager am =(AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // Setting an alarm again with an equal PendingIntent replaces the earlier one. From
            // API 19 repeating alarms may be batched by the system, so the firing times are
            // inexact.
            am.setRepeating(AlarmManager.RTC_WAKEUP,alarmtime.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);

        }
    }

    /**
     * Builds a custom share chooser: it finds the activities that accept ACTION_SEND with
     * text/plain, sorts them by display name and lists them in a dialog through AppAdapter. The
     * chosen app receives this package's store link as EXTRA_TEXT.
     */
    private void ShareSub () {
        final Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // This EXTRA_TEXT only shapes the query; the link overwrites it before the Intent is
        // started.
        intent.putExtra(Intent.EXTRA_TEXT, "text");

        // Flags 0 returns every activity that matches the Intent, not only those marked as
        // defaults.
        final List<ResolveInfo> activities=getPackageManager().queryIntentActivities(intent, 0);
        Collections.sort(activities, new ResolveInfo.DisplayNameComparator(getPackageManager()));
        adapter = new AppAdapter(getPackageManager(), activities);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Paylaş...");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The dialog index lines up with the sorted list because the adapter was built
                // from that same list object.
                ResolveInfo info=activities.get(item);
                if (info.activityInfo.packageName.equals("11com.facebook.katana")) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#Güzel_Uygulama").build())
                            .build();
                    shareDialog.show(content);
                    return;
                } else {
                    // Reuses the query Intent, so the text/plain type carries over; setPackage
                    // limits resolution to the chosen app's package.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.setPackage(info.activityInfo.packageName);
                    startActivity(intent);
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
