/*
 * Shows a RootFragment as the activity's whole content.
 */
package com.zaldarex.booster;

import android.app.Activity;
import android.os.Bundle;

import com.zaldarex.booster.rootbooster.RootFragment;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored fragment is kept, and adding again would stack a second
        // one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new RootFragment()).commit();
        }
    }
}
