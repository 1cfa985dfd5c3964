package com.meituan.passport;

import android.support.v7.app.AppCompatActivity;

/**
 * The login screen. The extra "startWith" (2) opens it on the login with a code.
 */
public class LoginActivity extends AppCompatActivity {
}
