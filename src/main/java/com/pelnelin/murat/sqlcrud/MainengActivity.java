/*
 * Collects a user's email, height, weight, age, sex and eating style, registers them with a
 * server, then downloads a matching diet plan and opens it in Gun28. kontrolet validates the form
 * and computes vke, the gap to an ideal weight. DiyetprgBelirle turns vke and the other answers
 * into the plan key held in the static diyetno. bilgilerionayla asks for confirmation, then
 * addEmployee posts the data and locks the form through pasiflestir when the reply is non-empty.
 * The Create Diet button runs GetDiyet, whose JSON reply yazveritabani stores row by row through
 * KayitEkle, while an interstitial ad loads; the ad's dismissal or failure starts Gun28. Form
 * state survives pauses through default SharedPreferences, written in onPause and read in
 * onResume.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for both buttons; onClick tells them apart by comparing the view
 * reference.
 */
public class MainengActivity extends AppCompatActivity implements View.OnClickListener
{

    private Spinner spinner;
    private RadioGroup radioGroup;
    private RadioButton radioButtone;
    private RadioButton radioButtonk;
    private EditText editTextName;
    private EditText editTextDesg;
    private EditText editTextSal;
    private EditText editTextYas;
    private Button buttonAdd;
    private Button buttonDiyetolustur;
    /**
     * Set to 1 on the main thread by GetDiyet after a download is stored; it is static so the
     * static nested class can write it.
     */
    private static int dataLoaded;
    /**
     * Plan key built by DiyetprgBelirle; GetDiyet sends it as the request parameter and
     * loadInterstitialAd passes it to Gun28 as the extra diyetno1.
     */
    private static String diyetno;
    /**
     * Becomes 1 once the user confirms the form, so onResume locks the inputs again after the
     * activity is recreated.
     */
    private int pasifmode = 0;
    /**
     * Database helper kept static so the static KayitEkle can open it without an activity
     * reference.
     */
    public static veritabani diyetprogram2;
    /**
     * Captured once in onCreate; supplies both the month for the plan key and the start time saved
     * in onClick.
     */
    Calendar calendar;
    /**
     * Weight minus computed ideal weight; its sign and size choose the plan and gate the Create
     * Diet button at plus or minus 2.
     */
    private float vke = 0;
    private String name,desg,sal,yas,bolge,deviceid;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    /**
     * Sex code "E" or "K" set by DiyetprgBelirle and read by pasiflestir; it is not persisted, so
     * it is empty after the process restarts.
     */
    private String cns="";
    /**
     * Read from preferences on each Add tap and sent with the registration; it is null if nothing
     * stored it under "token".
     */
    private String token;
    private InterstitialAd mInterstitialAd;
    private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Once the diet is created the launcher goes straight to the plan, keeping its progress.
        if (getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("activity_executed", false)) {
            // Started without the diyetno1 extra, unlike the two paths in loadInterstitialAd.
            startActivity(new Intent(getApplicationContext(), Gun28.class));
            finish();
            return;
        }
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_maineng);
        ArrayAdapter<String> adapter1;
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));

        editTextName = findViewById(R.id.name);
        editTextDesg = findViewById(R.id.editTextDesg);
        editTextSal = findViewById(R.id.editTextSalary);
        editTextYas = findViewById(R.id.editTextYas);
        spinner = findViewById(R.id.spinner);
        radioGroup = findViewById(R.id.radioGroup);
        radioButtone = findViewById(R.id.radioButtone);
        radioButtonk = findViewById(R.id.radioButtonk);
        buttonAdd = findViewById(R.id.buttonAdd);
        buttonDiyetolustur = findViewById(R.id.buttonDiyetolustur);
        buttonDiyetolustur.setEnabled(false);
        buttonDiyetolustur.setVisibility(View.GONE);
        buttonAdd.setOnClickListener(this);
        buttonDiyetolustur.setOnClickListener(this);
        // Runs on every creation that reaches the form, so these values overwrite whatever was
        // stored before: two-digit string pairs such as "08" and "30", and gunok1 to gunok28 plus
        // the int key "diyetno" reset to 0. The int "diyetno" key is separate from the String
        // "diyetnumber" that holds the plan key.
        putPref("alarmsayac", "1", getApplicationContext());
        putPref("sabahs", "08", getApplicationContext());
        putPref("sabahd", "30", getApplicationContext());
        putPref("ara-1s", "10", getApplicationContext());
        putPref("ara-1d", "30", getApplicationContext());
        putPref("oglenys", "12", getApplicationContext());
        putPref("oglenyd", "30", getApplicationContext());
        putPref("ara-2s", "15", getApplicationContext());
        putPref("ara-2d", "30", getApplicationContext());
        putPref("aksamys", "18", getApplicationContext());
        putPref("aksamyd", "30", getApplicationContext());
        putPref("ara-3s", "21", getApplicationContext());
        putPref("ara-3d", "30", getApplicationContext());
        putPref("gunok1", 0, getApplicationContext());
        putPref("gunok2", 0, getApplicationContext());
        putPref("gunok3", 0, getApplicationContext());
        putPref("gunok4", 0, getApplicationContext());
        putPref("gunok5", 0, getApplicationContext());
        putPref("gunok6", 0, getApplicationContext());
        putPref("gunok7", 0, getApplicationContext());
        putPref("gunok8", 0, getApplicationContext());
        putPref("gunok9", 0, getApplicationContext());
        putPref("gunok10", 0, getApplicationContext());
        putPref("gunok11", 0, getApplicationContext());
        putPref("gunok12", 0, getApplicationContext());
        putPref("gunok13", 0, getApplicationContext());
        putPref("gunok14", 0, getApplicationContext());
        putPref("gunok15", 0, getApplicationContext());
        putPref("gunok16", 0, getApplicationContext());
        putPref("gunok17", 0, getApplicationContext());
        putPref("gunok18", 0, getApplicationContext());
        putPref("gunok19", 0, getApplicationContext());
        putPref("gunok20", 0, getApplicationContext());
        putPref("gunok21", 0, getApplicationContext());
        putPref("gunok22", 0, getApplicationContext());
        putPref("gunok23", 0, getApplicationContext());
        putPref("gunok24", 0, getApplicationContext());
        putPref("gunok25", 0, getApplicationContext());
        putPref("gunok26", 0, getApplicationContext());
        putPref("gunok27", 0, getApplicationContext());
        putPref("gunok28", 0, getApplicationContext());
        putPref("diyetno", 0, getApplicationContext());

        // kontrolet rejects the spinner entry whose text equals its prompt string, and
        // DiyetprgBelirle maps three other entries by exact text.
        adapter1 = new ArrayAdapter<>(this, R.layout.spinner_item1, getResources().getStringArray(R.array.bölgeler));
        spinner.setAdapter(adapter1);
        calendar = Calendar.getInstance();
        diyetprogram2 = veritabani.getInstance(this);
        // A registration saved by onPause stays; onResume reads it back.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("pasif")) {
        putPref("pasif",pasifmode, getApplicationContext());
        putPref("m",dataLoaded, getApplicationContext());
        putPref("diyetnumber",diyetno, getApplicationContext());
        putPref("vke",vke, getApplicationContext());
        }
        // The completion callback is empty; loadInterstitialAd does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored so the locked form, the download flag, the plan key and vke can be restored in
        // onResume after the activity is recreated.
        putPref("pasif",pasifmode, getApplicationContext());
        putPref("m",dataLoaded, getApplicationContext());
        putPref("diyetnumber",diyetno, getApplicationContext());
        putPref("vke",vke, getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPref returns null when the key was never stored, so diyetno can be null until
        // kontrolet runs.
        diyetno = getPref("diyetnumber",getApplicationContext());
        dataLoaded = getPref2("m",getApplicationContext());
        vke = getPref1("vke",getApplicationContext());
        pasifmode = getPref2("pasif",getApplicationContext());
        // Views are freshly inflated on recreation, so a confirmed registration has to be
        // reapplied to them here.
        if(pasifmode == 1)
            pasiflestir();
    }

    private Boolean kontrolet() {
        //bu fonksiyon verilen bilgilerin doğru girilip girilmediğini denetler. Ayrıca boy, kilo ve cinsiyete göre kullanıcının ideal ağırlığından farkını
        //hesaplar ve diyet programı anahtarını belirler.
        name = editTextName.getText().toString().trim();
        desg = editTextDesg.getText().toString().trim();
        sal = editTextSal.getText().toString().trim();
        // Stored before validation, so a form rejected below still leaves this value saved.
        putPref("sal",sal, getApplicationContext());
        yas = editTextYas.getText().toString().trim();
        bolge = spinner.getSelectedItem().toString();
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // Device identifier sent with the registration under KEY_EMP_AID.
        deviceid=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // All four text fields must be non-empty and the spinner must be off its prompt entry.
        if(!name.equals("")&& !desg.equals("")&& !sal.equals("")&& !yas.equals("")&& !bolge.equals("Choose an appropriate plan for your eating habits"))
        {
            // Only the presence of both characters is checked; "a.b@" passes.
            if(name.contains("@") && name.contains("."))
            {
                try {
                // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range the switch in
                // DiyetprgBelirle expects.
                int t= calendar.get(Calendar.MONTH) + 1;

                if (selectedId == R.id.radioButtone) //erkek seçiliyse
                {
                    // desg is divided by 2.54 (centimetres to inches), and 2.3 is added per inch
                    // over 60 on a base of 50. Example: desg 180, sal 90 gives 180/2.54 = 70.87,
                    // minus 60 = 10.87, times 2.3 = 24.99, plus 50 = 74.99, so vke = 15.01. If
                    // neither radio button is checked, vke keeps its previous value.
                    vke = (float) (Float.valueOf(sal) - (((Float.valueOf(desg) / 2.54) - 60) * 2.3 + 50));

                }

                else if (selectedId == R.id.radioButtonk) //kadın seçiliyse
                {
                    // Same formula on a base of 45.5. Example: desg 165, sal 70 gives 165/2.54 =
                    // 64.96, minus 60 = 4.96, times 2.3 = 11.41, plus 45.5 = 56.91, so vke =
                    // 13.09.
                    vke = (float) (Float.valueOf(sal) - (((Float.valueOf(desg) / 2.54) - 60) * 2.3 + 45.5));

                }

                // Also parses yas inside the try, so a non-numeric age lands in the
                // NumberFormatException handler below.
                String diyetbelirle = DiyetprgBelirle(vke, yas, selectedId, bolge, t);

                if (diyetbelirle != null) { //diyetbelirle null olmadığında
                    putPref("diyetnofinal", diyetbelirle, getApplicationContext());
                }
                return true;
                } catch (NumberFormatException e) { // such as a height of "."
                    Toast.makeText(this,"Please fill out all required information",Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            else
            {
                Toast.makeText(this,"Please enter a valid email address!",Toast.LENGTH_LONG).show();
                return false;
            }
        }
        else
        {
            Toast.makeText(this,"Please fill out all required information",Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * The vke parameter shadows the field but carries the same value from kontrolet.
     */
    private String DiyetprgBelirle(double vke,String yasi, int radioid,String bolgebilgisi,int ay)
    {
        //bu fonksiyon ideal kilodan fark, yaş, cinsiyet, beslenme tipi ve aya göre veritabanında indeks olarak kullanılan diyet programı anahtarını oluşturur.
        String vkesebep = "";
        String tip = "";
        String aysebep = "";
        String ysebep = "";
        // 30 or more gives "B", between 0 and 30 exclusive gives "K", and 0 or less gives "KA";
        // NaN matches none and leaves this part empty.
        if (vke >= 30)
            vkesebep = "B";
        else if (vke < 30 && vke > 0)
            vkesebep = "K";
        else if (vke <= 0)
            vkesebep = "KA";
        // Every month from 1 to 12 falls into one of the three groups, so aysebep is never empty
        // for a value from kontrolet.
        switch (ay)
        {
            case 1:
            case 2:
            case 3:
            case 11:
            case 12:
                aysebep = "K";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                aysebep = "Y";
                break;
            case 4:
            case 5:
            case 6:
                aysebep = "IB";
                break;
        }
        // An age of 6 or less leaves ysebep empty, so the key gets an empty segment, for example
        // "K--E-M-Y".
        if(6 < (Double.valueOf(yasi)) && (Double.valueOf(yasi)) <= 15)
            ysebep = "1";
        else if (15 <(Double.valueOf(yasi)) && (Double.valueOf(yasi)) <= 30)
            ysebep = "2";
        else if (30 <(Double.valueOf(yasi)) )
            ysebep = "3";

        // Stored in the cns field rather than a local so that pasiflestir can later disable the
        // opposite button.
        if (radioid == R.id.radioButtonk)
            cns = "K";
        else if (radioid == R.id.radioButtone)
            cns = "E";
        // Any other spinner text leaves tip empty.
        switch (bolgebilgisi)
        {
            case "All foods":
                tip = "M";
                break ;
            case "Mostly plant-based foods":
                tip = "E";
                break ;
            case "English Diet":
                tip = "Eng";
                break ;
        }
        // The English diet ignores every other input, and "KA" ignores age, sex and type but keeps
        // the season. Otherwise all five parts join, for example vke 15.01, age 25, male, "All
        // foods", month 5 gives "K-2-E-M-IB".
        if((tip).equals("Eng"))
        {
            diyetno="Eng-1-1-1-E";
        }
        else if(vkesebep.equals("KA"))
        {
            diyetno = vkesebep +"-"+1+"-"+1+"-"+1+"-"+aysebep;
        }
        else
        {
            diyetno = vkesebep +"-"+ysebep+"-"+cns+"-"+tip+"-"+aysebep;
        }
        // Also left in the static diyetno, which GetDiyet and the Gun28 intents read.
        return diyetno;
    }

    /**
     * Shows a Yes/No dialog; only Yes submits, and No just closes it.
     */
    private void bilgilerionayla()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure all the information is entered correctly?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returns at once because the upload runs on a background thread, so the lines
                // below run before any server reply.
                addEmployee();
                putPref("mail",name,getApplicationContext());
                // Set whatever the server replies, so after a pause and resume onResume locks the
                // form even if the upload failed.
                pasifmode = 1;
                // These thresholds match the gate in onClick; a vke strictly between -2 and 2
                // shows no message here.
                if (vke >= 2)
                    Toast.makeText(MainengActivity.this, "You seem to be above of ideal weight. Please double click 'Create Diet' button for your 4 weeks diet plan that suits you", Toast.LENGTH_LONG).show();
                else if(vke <= -2)
                    Toast.makeText(MainengActivity.this, "You seem to be below of ideal weight.Please double click 'Create Diet' button for your 4 weeks diet plan that suits you", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }
    private void addEmployee()
    {
        //bilgiler sunucuya gönderilir.
        final ProgressDialog loading = ProgressDialog.show(this, "Fetching data...", "Please wait...", false, false);
        // Both tasks run in order on this single thread. The latch is counted down in finally, so
        // the second task is released even when the request throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the lambda hand the server reply to the second task.
        final String[] ss = new String[1];
        executor.execute(() -> {
            //Background work here
            try{
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put(Configeng.KEY_EMP_NAME,name);
                hashMap.put(Configeng.KEY_EMP_DESG,desg);
                hashMap.put(Configeng.KEY_EMP_SAL,sal);
                hashMap.put(Configeng.KEY_EMP_BOLG,bolge);
                hashMap.put(Configeng.KEY_EMP_YAS,yas);
                hashMap.put(Configeng.KEY_EMP_AID,deviceid);
                hashMap.put(Configeng.KEY_EMP_TOKEN,token);
                RequestHandler rh = new RequestHandler();
                ss[0] = rh.sendPostRequest(Configeng.URL_ADD,hashMap);
                Log.d("ServerResponse", "Response from server: " + ss[0]);
            }catch (Exception e){
                // Any failure becomes an empty string, which the UI step reports as a connection
                // problem.
                ss[0]="";
            }finally {
                latch.countDown();
            }
        });
        executor.execute(() -> {
            //Background work here
            try {
                latch.await();
                handler.post(() -> {
                    //UI Thread work here
                    loading.dismiss();
                    String s = ss[0];
                    // A non-empty reply is shown verbatim and locks the form; an empty one leaves
                    // the Add button usable for another try.
                    if(!s.equals("")){
                        Toast.makeText(MainengActivity.this, s, Toast.LENGTH_LONG).show();
                        pasiflestir();
                    }
                    else{
                        Toast.makeText(MainengActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
                ss[0]="";
            }
        });
        // shutdown lets both queued tasks finish and then ends the thread.
        executor.shutdown();

    }
    /**
     * Hides Add, reveals Create Diet and disables every input; called from onResume and after a
     * non-empty server reply.
     */
    public void pasiflestir()
    {
        buttonAdd.setEnabled(false);
        buttonAdd.setVisibility(View.GONE);
        buttonDiyetolustur.setEnabled(true);
        buttonDiyetolustur.setVisibility(View.VISIBLE);
        editTextName.setEnabled(false);
        editTextDesg.setEnabled(false);
        editTextSal.setEnabled(false);
        editTextYas.setEnabled(false);
        spinner.setEnabled(false);
        // Only the unchosen sex button is disabled; with cns empty, both stay enabled.
        if(cns.equals("E")) { radioButtonk.setEnabled(false); }
        if(cns.equals("K")) { radioButtone.setEnabled(false); }
    }


    /**
     * Four overloads pick the typed setter from the value's type; apply writes to disk
     * asynchronously.
     */
    public static void putPref(String key, String value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor appSharedPrefsEditor =pref.edit();
        appSharedPrefsEditor.putString(key,value);
        appSharedPrefsEditor.apply();
    }
    public static void putPref(String key, int value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor appSharedPrefsEditor =pref.edit();
        appSharedPrefsEditor.putInt(key,value);
        appSharedPrefsEditor.apply();
    }
    public static void putPref(String key, float value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor appSharedPrefsEditor =pref.edit();
        appSharedPrefsEditor.putFloat(key,value);
        appSharedPrefsEditor.apply();
    }
    public static void putPref(String key, long value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor appSharedPrefsEditor =pref.edit();
        appSharedPrefsEditor.putLong(key,value);
        appSharedPrefsEditor.apply();
    }
    /**
     * Returns null when the key is absent.
     */
    public static String getPref(String key, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, null);
    }
    /**
     * Returns 0 when the key is absent, so a missing vke reads as on target.
     */
    public static float getPref1(String key, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getFloat(key, 0);
    }
    /**
     * Returns 0 when the key is absent, which reads as not loaded and not locked.
     */
    public static int getPref2(String key, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, 0);
    }

    @Override
    public void onClick(View v) {
        if(v == buttonAdd) {
            // Read at tap time so a token stored after onCreate is still sent.
            token = getPref("token",getApplicationContext());
            if(kontrolet())
                bilgilerionayla();
        }
        if(v == buttonDiyetolustur)
        {
            // Only a gap of at least 2 either way starts the download and the ad.
            if(vke >=2 || vke <= -2)
            {
                // Download and ad load run at once; the ad callbacks can open Gun28 before or
                // after the download has been stored.
                new GetDiyet(this).execute();
                loadInterstitialAd();
                // dataLoaded reflects a download finished before this tap, since the one started
                // above is still running. A first tap therefore never sets the flag, which is why
                // the message asks for a second tap.
                if(dataLoaded == 1) {
                    SharedPreferences prefs = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("activity_executed", true);
                    editor.apply();
                    // calendar was captured in onCreate, so the saved start is the time the
                    // activity was created, not the time of this tap.
                    putPref("baslangic",calendar.getTimeInMillis(),getApplicationContext());
                }

            }

            else if (vke < 2 && vke > -2)
            {
                // Covers the open band between -2 and 2; NaN falls into neither branch.
                Toast.makeText(this, "Your weight seems to be approximately same with your ideal weight .If you think that the information entered is incorrect, please restart the application", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns false only on a JSON error, and rows written before the error stay. An empty array
     * returns true with nothing stored.
     */
    private static boolean yazveritabani(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObj.getJSONArray(Configeng.TAG_JSON_ARRAY1);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String diyetnoson = obj.getString(Configeng.TAG_dytno).trim();
                String kahvalti = obj.getString(Configeng.TAG_khvlt).trim();
                String araogun1 = obj.getString(Configeng.TAG_ao1).trim();
                String oglymg = obj.getString(Configeng.TAG_oglymg).trim();
                String araogun2 = obj.getString(Configeng.TAG_ao2).trim();
                String aksmymg = obj.getString(Configeng.TAG_aksmymg).trim();
                String araogun3 = obj.getString(Configeng.TAG_ao3).trim();
                String not1 =   obj.getString(Configeng.TAG_not1).trim();
                KayitEkle(diyetnoson,kahvalti,araogun1,oglymg,araogun2,aksmymg,araogun3,not1);
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Deleting by key before inserting keeps one row per diyetnoson; within one reply, a later row
     * with the same key replaces an earlier one.
     */
    private static void KayitEkle(String diyet_no,String kahvalti,String araogun1,String oglymg,String araogun2,String aksmymg,String araogun3,String not) {
        SQLiteDatabase db = diyetprogram2.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("diyetnoson",diyet_no);
        values.put("kahvalti",kahvalti);
        values.put("araogun1",araogun1);
        values.put("oglymg",oglymg);
        values.put("araogun2",araogun2);
        values.put("aksmymg",aksmymg);
        values.put("araogun3",araogun3);
        values.put("not1",not);
        db.delete("program3", "diyetnoson = ?", new String[]{diyet_no});
        db.insertOrThrow("program3", null, values);
    }
    /**
     * Holds the activity weakly so a slow request does not keep a finished activity alive.
     */
    private static class GetDiyet
    {
        private final WeakReference<MainengActivity> mainActivity;
        private final ExecutorService executor;
        private final Handler handler;

        public GetDiyet(MainengActivity activity) {
            mainActivity = new WeakReference<>(activity);
            executor = Executors.newSingleThreadExecutor();
            handler = new Handler(Looper.getMainLooper());
        }

        public void execute() {
            executor.execute(() -> {
                //Background work here
                RequestHandler rh1 = new RequestHandler();
                // Reads the static diyetno when the task runs, not when GetDiyet was constructed.
                String jsonString = rh1.sendGetRequestParam(Configeng.URL_GET_DYTtm,diyetno);
                handler.post(() -> {
                    //UI Thread work here
                    MainengActivity activity1 = mainActivity.get();
                    // If the activity has been collected, the reply is dropped and dataLoaded
                    // stays unchanged.
                    if (activity1 != null) {
                        // Database writes run on the main thread here, after the network call has
                        // finished in the background.
                        if (yazveritabani(jsonString))
                            dataLoaded = 1;
                    }
                });
            });
            // Lets the single task finish and then ends the thread.
            executor.shutdown();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates menu_main; onOptionsItemSelected handles none of its items itself.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }
    /**
     * All three outcomes (dismissed, failed to show, failed to load) end by finishing this
     * activity and opening Gun28 with the plan key.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d("Interstitial","Ad started loading");
        InterstitialAd.load(this, interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Log.d("Interstitial", "Ad loaded");
                        mInterstitialAd = interstitialAd;
                        // The ad is shown as soon as it loads; the content callback is attached
                        // right after show.
                        mInterstitialAd.show(MainengActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ContentValues", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("ContentValues", "Ad dismissed fullscreen content.");
                                mInterstitialAd = null;
                                // diyetno1 carries the key built by DiyetprgBelirle so Gun28 can
                                // pick the stored plan rows.
                                Intent intent = new Intent(getApplicationContext(), Gun28.class);
                                intent.putExtra("diyetno1",diyetno);
                                MainengActivity.this.finish();
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ContentValues", "Ad failed to show fullscreen content.");
                                mInterstitialAd = null;
                                // The plan opens as if the ad had been closed.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("ContentValues", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("ContentValues", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("Interstitial", "Ad failed" + loadAdError);
                        mInterstitialAd = null;
                        // Without an ad the plan opens at once.
                        Intent intent = new Intent(getApplicationContext(), Gun28.class);
                        // Same navigation as the dismissal path, so the plan opens whether or not
                        // an ad is available.
                        intent.putExtra("diyetno1",diyetno);
                        MainengActivity.this.finish();
                        startActivity(intent);
                    }
                });
    }
}
