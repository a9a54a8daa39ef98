/*
 * Shows the reading screen by inflating its layout, with no further setup, state or listeners of
 * its own.
 */
package com.torvaren.ecxelreader.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvaren.ecxelreader.R;

public class ReadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);

    }
}
