// Stand-in for the Flurry SDK: the activity that full-screen ads take over the screen with.
package com.flurry.android;

import android.app.Activity;

public class FlurryFullscreenTakeoverActivity extends Activity {
}
