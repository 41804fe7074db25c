package com.dorromex.baselib.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's activities; each sets its own content view. */
public class BaseActivity extends AppCompatActivity {
}
