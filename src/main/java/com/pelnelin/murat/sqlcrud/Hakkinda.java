/*
 * Shows the about layout under a toolbar with an up arrow; the arrow takes the same path as the
 * back button, so it closes this screen.
 */
package com.pelnelin.murat.sqlcrud;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The about screen: the app's name, what it does and the copyright.
 */
public class Hakkinda extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hakkinda);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as back, so the screen finishes and the one below it comes back; returning
        // true marks the event as handled.
        onBackPressed();
        return true;
    }
}
