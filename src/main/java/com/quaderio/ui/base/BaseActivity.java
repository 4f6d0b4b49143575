package com.quaderio.ui.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaderio.utils.ViewUtilsKt;

public class BaseActivity extends AppCompatActivity {
    protected final void showToast(int messageRes) {
        // The toast is shown only while the activity is alive; otherwise the call does nothing.
        if(ViewUtilsKt.isActivityAlive(this)) {
            Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
        }
    }
}
