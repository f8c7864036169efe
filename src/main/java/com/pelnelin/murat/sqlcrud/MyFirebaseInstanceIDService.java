/*
 * Fetches the device's FCM registration token whenever Firebase reports a new one, stores it in
 * the default shared preferences under "token" and posts it to a server. onNewToken ignores the
 * token it receives and calls onTokenRefresh, which asks FirebaseMessaging for the current token
 * asynchronously. The completion callback writes refreshedToken, saves it, and then starts
 * addEmployee, whose background task sends that same field.
 */
package com.pelnelin.murat.sqlcrud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    /**
     * Shared between the completion callback and the background task, and empty until a fetch
     * succeeds.
     */
    String refreshedToken = "";


    @Override
    public void onNewToken(String token) {
        onTokenRefresh();
    }

    public void onTokenRefresh() {

        //getting registration token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure nothing is stored or sent, so any token saved earlier stays
                        // in place.
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token, then store and send it
                        refreshedToken = task.getResult();

                        putPref("token", refreshedToken, getApplicationContext());

                        // Runs after refreshedToken has been assigned, so the background task
                        // posts the newly fetched value.
                        addEmployee();

                        // Log
                        Log.d("TOKEN: ", refreshedToken);
                    }
                });

    }


    private void addEmployee() {

        class AddEmployee extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

            @Override
            protected String doInBackground(Void... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put(Config.KEY_EMP_TOKEN, refreshedToken);

                RequestHandler rh = new RequestHandler();

                // The server's response string is returned, but onPostExecute only passes it to
                // the superclass.
                return rh.sendPostRequest(Config.URL_ADDtoken, params);
            }
        }

        new AddEmployee().execute();
    }


    public static void putPref(String key, String value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
