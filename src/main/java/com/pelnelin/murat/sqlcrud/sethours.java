/*
 * Collects up to six hour-and-minute pairs from twelve spinners in a dialog, stores them in the
 * default shared preferences and notifies the host for each pair that was set. On confirm, onClick
 * first writes a fixed default time for every slot. It then overwrites each slot whose hour and
 * minute are both chosen and calls the Communicator for it. Each slot is kept as three keys: an
 * int hour, an int minute and a long minutes-since-midnight value. The host must implement
 * Communicator, since onAttach casts the context to it and onClick calls it without checks.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class sethours extends DialogFragment implements View.OnClickListener {


    Button button;
    Button buttoniptal;

    /**
     * Spinners are used in pairs, khvlts/khvltd, ao1s/ao1d, oglns/oglnd, ao2s/ao2d, aksms/aksmd
     * and ao3s/ao3d, each an hour spinner then a minute spinner; onClick reports them as slots 0
     * to 5 in that order.
     */
    Spinner khvlts;
    Spinner khvltd;
    Spinner ao1s;
    Spinner ao1d;
    Spinner oglns;
    Spinner oglnd;
    Spinner ao2s;
    Spinner ao2d;
    Spinner aksms;
    Spinner aksmd;
    Spinner ao3s;
    Spinner ao3d;
    Communicator communicator;

    /**
     * For each slot n with both values chosen, onClick calls alarmkur(n) first and then ogunsaat
     * with the hour string, minute string and n.
     */
    interface Communicator {
        public void alarmkur(int no);
        public void ogunsaat(String sa, String dk, int no);
        public void cancel(int no);
    }

   public sethours() {

   }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_sethours, null);
        builder.setView(view);

        khvlts = view.findViewById(R.id.spinner2);
        khvltd = view.findViewById(R.id.spinner3);
        ao1s = view.findViewById(R.id.spinner4);
        ao1d = view.findViewById(R.id.spinner5);
        oglns = view.findViewById(R.id.spinner6);
        oglnd = view.findViewById(R.id.spinner7);
        ao2s = view.findViewById(R.id.spinner8);
        ao2d = view.findViewById(R.id.spinner9);
        aksms = view.findViewById(R.id.spinner10);
        aksmd = view.findViewById(R.id.spinner11);
        ao3s = view.findViewById(R.id.spinner12);
        ao3d = view.findViewById(R.id.spinner13);
        // "-" sits at index 0, which a spinner selects by default, so an untouched spinner means
        // not set. Hours run 01 to 23 and then 00; minutes come in quarter-hour steps.
        String[] saatler = new String[]{
                "-","01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13",
                "14", "15", "16","17","18","19","20","21","22","23","00"
        };
        String[] dakikalar = new String[]{
                  "-","00","15","30","45",
        };
        List<String> listsaat = new ArrayList<>(Arrays.asList(saatler));
        List<String> listdakika = new ArrayList<>(Arrays.asList(dakikalar));
        // One adapter per list is shared by all six hour spinners and all six minute spinners;
        // each spinner still keeps its own selection.
        ArrayAdapter<String> arrayAdaptersaat = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listsaat);
        ArrayAdapter<String> arrayAdapterdk = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listdakika);
        khvlts.setAdapter(arrayAdaptersaat);
        khvltd.setAdapter(arrayAdapterdk);
        ao1s.setAdapter(arrayAdaptersaat);
        ao1d.setAdapter(arrayAdapterdk);
        oglns.setAdapter(arrayAdaptersaat);
        oglnd.setAdapter(arrayAdapterdk);
        ao2s.setAdapter(arrayAdaptersaat);
        ao2d.setAdapter(arrayAdapterdk);
        aksms.setAdapter(arrayAdaptersaat);
        aksmd.setAdapter(arrayAdapterdk);
        ao3s.setAdapter(arrayAdaptersaat);
        ao3d.setAdapter(arrayAdapterdk);

        button = view.findViewById(R.id.button);
        buttoniptal = view.findViewById(R.id.buttoniptal);
        // The fragment handles both buttons itself, and onClick tells them apart by reference.
        button.setOnClickListener(this);
        buttoniptal.setOnClickListener(this);

        return builder.create();
    }


    @Override
    public void onClick(View v) {
        if (v == button) {
            // Defaults are written for all six slots before the spinners are read, so any slot
            // left at "-" is reset to its default, replacing what was stored for it earlier. The
            // long values are hour * 60 + minute: 8:30 gives 510, 10:30 gives 630, 12:30 gives
            // 750, 15:30 gives 930, 18:30 gives 1110 and 21:30 gives 1290.
            putPref("i1", 8, getActivity());
            putPref("i2", 30, getActivity());
            putPref("kahvalti", 510L, getActivity());
            putPref("i3", 10, getActivity());
            putPref("i4", 30, getActivity());
            putPref("ara1", 630L, getActivity());
            putPref("i5",12, getActivity());
            putPref("i6", 30, getActivity());
            putPref("oglen", 750L, getActivity());
            putPref("i7",15, getActivity());
            putPref("i8", 30, getActivity());
            putPref("ara2", 930L, getActivity());
            putPref("i9",18, getActivity());
            putPref("i10", 30, getActivity());
            putPref("aksam", 1110L, getActivity());
            putPref("i11",21, getActivity());
            putPref("i12", 30, getActivity());
            putPref("ara3", 1290L, getActivity());


            // A slot counts only when both spinners have moved off "-"; a chosen hour with "-" as
            // minute keeps that slot's default and makes no Communicator call.
            if (!khvlts.getSelectedItem().toString().equals("-") && !khvltd.getSelectedItem().toString().equals("-")) {
                putPref("i1", Integer.valueOf(khvlts.getSelectedItem().toString()), getActivity());
                putPref("i2", Integer.valueOf(khvltd.getSelectedItem().toString()), getActivity());
                // Integer.valueOf accepts the leading zero, so "07" and "45" give 7 * 60 + 45 =
                // 465, and hour "00" gives a value under 60.
                putPref("kahvalti", (long) ( Integer.valueOf(khvlts.getSelectedItem().toString()) * 60 + Integer.valueOf(khvltd.getSelectedItem().toString())),getActivity());
                // The slot's preferences are stored before alarmkur runs; apply() updates the
                // in-memory preferences at once, so a read of these keys during the call sees the
                // new time. ogunsaat then gets the raw strings, leading zeros included.
                communicator.alarmkur(0);
                communicator.ogunsaat(khvlts.getSelectedItem().toString(), khvltd.getSelectedItem().toString(),0);
            }
            if (!ao1s.getSelectedItem().toString().equals("-") && !ao1d.getSelectedItem().toString().equals("-")) {
                putPref("i3", Integer.valueOf(ao1s.getSelectedItem().toString()), getActivity());
                putPref("i4", Integer.valueOf(ao1d.getSelectedItem().toString()), getActivity());
                putPref("ara1", (long) (Integer.valueOf(ao1s.getSelectedItem().toString()) * 60 + Integer.valueOf(ao1d.getSelectedItem().toString())),getActivity());
                communicator.alarmkur(1);
                communicator.ogunsaat(ao1s.getSelectedItem().toString(),ao1d.getSelectedItem().toString(),1);
            }
            if (!oglns.getSelectedItem().toString().equals("-") && !oglnd.getSelectedItem().toString().equals("-")) {
                putPref("i5", Integer.valueOf(oglns.getSelectedItem().toString()), getActivity());
                putPref("i6", Integer.valueOf(oglnd.getSelectedItem().toString()), getActivity());
                putPref("oglen", (long) (Integer.valueOf(oglns.getSelectedItem().toString()) * 60 + Integer.valueOf(oglnd.getSelectedItem().toString())),getActivity());
                communicator.alarmkur(2);
                communicator.ogunsaat(oglns.getSelectedItem().toString(),oglnd.getSelectedItem().toString(),2);
            }
            if (!ao2s.getSelectedItem().toString().equals("-") && !ao2d.getSelectedItem().toString().equals("-")) {
                putPref("i7", Integer.valueOf(ao2s.getSelectedItem().toString()), getActivity());
                putPref("i8", Integer.valueOf(ao2d.getSelectedItem().toString()), getActivity());
                putPref("ara2", (long) (Integer.valueOf(ao2s.getSelectedItem().toString()) * 60 + Integer.valueOf(ao2d.getSelectedItem().toString())),getActivity());
                communicator.alarmkur(3);
                communicator.ogunsaat(ao2s.getSelectedItem().toString(),ao2d.getSelectedItem().toString(),3);
            }
            if (!aksms.getSelectedItem().toString().equals("-") && !aksmd.getSelectedItem().toString().equals("-")) {
                putPref("i9", Integer.valueOf(aksms.getSelectedItem().toString()), getActivity());
                putPref("i10", Integer.valueOf(aksmd.getSelectedItem().toString()), getActivity());
                putPref("aksam", (long) (Integer.valueOf(aksms.getSelectedItem().toString()) * 60 + Integer.valueOf(aksmd.getSelectedItem().toString())),getActivity());
                communicator.alarmkur(4);
                communicator.ogunsaat(aksms.getSelectedItem().toString(),aksmd.getSelectedItem().toString(),4);
            }
            if (!ao3s.getSelectedItem().toString().equals("-") && !ao3d.getSelectedItem().toString().equals("-")) {
                putPref("i11", Integer.valueOf(ao3s.getSelectedItem().toString()), getActivity());
                putPref("i12", Integer.valueOf(ao3d.getSelectedItem().toString()), getActivity());
                putPref("ara3", (long) (Integer.valueOf(ao3s.getSelectedItem().toString()) * 60 + Integer.valueOf(ao3d.getSelectedItem().toString())),getActivity());
                communicator.alarmkur(5);
                communicator.ogunsaat(ao3s.getSelectedItem().toString(),ao3d.getSelectedItem().toString(),5);
            }

            // The dialog closes only after all six slots have been processed and their
            // Communicator calls have returned.
            dismiss();
        } else if (v == buttoniptal) {

            dismiss();
        }
    }

    /**
     * Each call opens its own editor and applies one key, so the eighteen or more writes in
     * onClick are separate asynchronous commits to the same default preferences.
     */
    public static void putPref(String key, int value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Keys written here hold longs, and reading them with getInt throws ClassCastException, so
     * readers of kahvalti, ara1, oglen, ara2, aksam and ara3 must use getLong.
     */
    public static void putPref(String key, long value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }


    /**
     * Same one-key apply pattern for String values.
     */
    public static void putPref(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        communicator= (Communicator) context;
    }


}
