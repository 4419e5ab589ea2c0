// Stand-in for the ironSource SDK (demand-only API): an activity of its own that shows ads.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
