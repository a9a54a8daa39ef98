// Stand-in for the document editor activity of the office renderer SDK (com.artifex.sonui). The
// renderer is not rebuilt and nothing touches the network: this only tracks the current instance
// and the opened document's Uri. The plain content view comes from AppNUIActivity.
package com.artifex.sonui.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NUIActivity extends AppCompatActivity {
    /** The current instance: set in onCreate, cleared in onDestroy. */
    public static NUIActivity a;

    private Object doc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        doc = getIntent().getData();
    }

    /** The open document (its Uri here), or null when none is open. */
    public Object getDoc() {
        return doc;
    }

    @Override
    protected void onDestroy() {
        doc = null;
        if (a == this) {
            a = null;
        }
        super.onDestroy();
    }
}
