/*
 * Inflates a custom layout into an AlertDialog and wires its own OK and cancel buttons to a single
 * click handler instead of the builder's buttons, so the dialog can stay open when the weight is
 * missing. The host activity is captured as Communicator in onAttach, which runs before
 * onCreateDialog, and only OK with a non-empty weight calls it.
 */
package com.pelnelin.murat.sqlcrud;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;

/**
 * This dialog asks for the weight and its date (today preselected). OK hands both to the host
 * activity, the date as yyyy-MM-dd so that the weight graph can sort by it.
 */
public class datepickerFragment extends DialogFragment implements View.OnClickListener {

    Button button;
    Button buttoniptal;
    EditText textkilo;
    DatePicker datePicker;
    Communicator communicator;

    /**
     * The host implements this to receive the trimmed weight text and the formatted date.
     */
    interface Communicator {
        public void KayitEklegraph(String kilo, String tarih);
    }

    public datepickerFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_datepicker, null);
        builder.setView(view);

        textkilo = view.findViewById(R.id.textkilo);
        datePicker = view.findViewById(R.id.datePicker);
        button = view.findViewById(R.id.button);
        buttoniptal = view.findViewById(R.id.buttoniptal);
        button.setOnClickListener(this);
        buttoniptal.setOnClickListener(this);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the views looked up in onCreateDialog.
        if (v == button) {
            String kilo = textkilo.getText().toString().trim();
            // Without a weight the dialog stays open.
            if (kilo.equals("")) {
                Toast.makeText(getActivity(), R.string.lutfen, Toast.LENGTH_LONG).show();
                return;
            }
            // DatePicker months start at 0, hence the +1: month index 0 and day 5 give -01-05.
            // Locale.US keeps the digits ASCII whatever the device locale.
            String tarih = String.format(Locale.US, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // The weight is passed on as text and is not parsed here.
            communicator.KayitEklegraph(kilo, tarih);
            dismiss();
        } else if (v == buttoniptal) {

            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Communicator.
        communicator = (Communicator) context;
    }
}
