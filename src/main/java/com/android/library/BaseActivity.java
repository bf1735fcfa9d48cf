package com.android.library;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's and the app's activities. IApplication tracks every activity through its
 * lifecycle callbacks, so nothing needs registering here.
 */
public abstract class BaseActivity extends AppCompatActivity {

}
