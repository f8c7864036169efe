/*
 * Shows a feedback form and posts it to the server. onCreate fills the email field from the stored
 * "mail" preference and locks it, and sets the rating to 4. A tap on the send button copies the
 * form into static fields, reads the stored "token" preference and starts an AsyncTask. The task
 * sends everything through RequestHandler to Config.URL_YORUM and shows the server's reply as a
 * toast, or a fixed message when the reply is empty.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

public class GeriBildirim extends AppCompatActivity implements View.OnClickListener {
    private EditText eisim,eemail,emesaj;
    private RatingBar ratingBar;
    /**
     * These are written in onClick on the UI thread before the task starts, and doInBackground
     * then reads them. Being static, they are shared by every instance of this screen.
     */
    private static String isim,email,mesaj,rating;
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geri_bildirim);

        Toolbar myToolbar = findViewById(R.id.toolbar3);
     setSupportActionBar(myToolbar);
    myToolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

         ratingBar = findViewById(R.id.ratingBar);

        eisim = findViewById(R.id.editTextisim);
        eemail = findViewById(R.id.editTextemail);
        emesaj = findViewById(R.id.editTextmesaj);
        Button btnGonder = findViewById(R.id.buttongönder);


       btnGonder.setOnClickListener(this);
      eemail.setText(getPref("mail",getApplicationContext()));
       ratingBar.setRating(4f);
       // The field is read-only, so the email sent is always the stored "mail" value.
       eemail.setEnabled(false);




    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {

        isim = eisim.getText().toString().trim();
        email = eemail.getText().toString().trim();
        mesaj = emesaj.getText().toString().trim();






        // The float becomes text, so four stars are sent as "4.0".
        rating= String.valueOf(ratingBar.getRating());
         // This is null when no "token" was ever stored, because getPref defaults to null.
         token=getPref("token",getApplicationContext());

            yorumgonder();

    }

    private void yorumgonder() {
        class Yorumgonder extends AsyncTask<Void, Void, String> {

            /**
             * The dialog is created in the field initializer, so it appears when Yorumgonder is
             * constructed on the UI thread, just before execute. Both false arguments make it
             * non-cancelable until onPostExecute dismisses it.
             */
            private ProgressDialog loading = ProgressDialog.show(GeriBildirim.this, getResources().getString(R.string.fetchdata), getResources().getString(R.string.fetchdatamsg), false, false);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                loading.dismiss();
                // A non-empty server reply is shown word for word, and an empty reply shows the
                // feedbckmsg string instead.
                if (!s.equals("")) {
                    Toast.makeText(GeriBildirim.this, s, Toast.LENGTH_LONG).show();
                }

                if (s.equals("")) {
                    Toast.makeText(GeriBildirim.this, getResources().getString(R.string.feedbckmsg), Toast.LENGTH_LONG).show();
                }


            }

            @Override
            protected String doInBackground(Void... v) {
                // The parameter names come from Config and must match the ones the server script
                // reads.
                HashMap<String, String> params = new HashMap<>();

                params.put(Config.KEY_EMP_ISIM, isim);

                params.put(Config.KEY_EMP_EMAIL, email);
                params.put(Config.KEY_EMP_MESAJ, mesaj);
                params.put(Config.KEY_EMP_RATING, rating);
                params.put(Config.KEY_EMP_TOKEN, token);


                RequestHandler rh = new RequestHandler();

                // This runs off the UI thread, and AsyncTask passes the returned string to
                // onPostExecute.
                return rh.sendPostRequest(Config.URL_YORUM, params);
            }
        }

        new Yorumgonder().execute();
    }

    public static String getPref(String pref, Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns null when the key was never stored.
        return prefs.getString(pref, null);
    }
}
