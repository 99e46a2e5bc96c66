package com.tortatix.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: a support FragmentActivity, so that MainActivity can host its
 * fragments.
 */
public class BaseActivity extends FragmentActivity {
}
