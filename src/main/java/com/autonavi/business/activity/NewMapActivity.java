package com.autonavi.business.activity;

import android.app.Activity;

/**
 * Stand-in for the map screen, the launcher activity that a push notification's tap opens: the map
 * that it shows is not part of these files, so it is a plain Activity.
 */
public class NewMapActivity extends Activity {
}
