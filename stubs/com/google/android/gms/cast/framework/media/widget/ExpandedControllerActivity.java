// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services):
// the base of the expanded controller screen (the stand-in draws no controls of its own).
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}
