/*
 * Finds the package's launcher activity from the manifest, runs it through setup, and waits for
 * the presenter to go quiet. It then prints the error text if it is visible, and each bound row as
 * (x) or ( ) with its text.
 */
package com.zaldarex.booster;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity and prints its screen; the default test run leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // This is null when no launcher activity is declared, which stops the test at the next
        // line.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zaldarex.booster");
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // This test sets no roottools.path, so the RootTools stub looks for su on PATH.
        RootScreenTest.settle(() -> true);
        TextView error = activity.findViewById(R.id.rootErrorText);
        if (error.getVisibility() == View.VISIBLE) {
            System.out.println(error.getText());
        }
        RecyclerView list = activity.findViewById(R.id.rootModeRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getChildAt(i);
            System.out.println((row.isChecked() ? "(x) " : "( ) ") + row.getText());
        }
    }
}
