/*
 * Robolectric tests of the root screen, from MainActivity through the presenter to preferences,
 * toast and notification. Root is faked with an executable su shell script in a per-test temporary
 * folder, which the RootTools stub searches through roottools.path. A script echoing uid=0 means
 * root is granted, another uid means it is refused, and no script means no root. The presenter's
 * work runs on AsyncTask's pool and lands on the main looper, so each step is followed by settle
 * with the condition that marks it finished.
 */
package com.zaldarex.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.zaldarex.booster.bus.events.BoostModeEvent;
import com.zaldarex.booster.data.PreferencesStore;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RootScreenTest {
    @Rule
    public TemporaryFolder suDirectory = new TemporaryFolder();

    @Before
    public void setUp() {
        // Set before any activity opens; the stub reads it on each root check, and the new value
        // replaces the previous test's folder.
        System.setProperty("roottools.path", suDirectory.getRoot().getPath());
    }

    /**
     * newFile fails if su already exists, so a test calls this once; an echoed uid=0 matches the
     * stub's pattern, and 1000 does not.
     */
    private void su(String uid) throws Exception {
        File su = suDirectory.newFile("su");
        Files.writeString(su.toPath(), "#!/bin/sh\necho uid=" + uid + "\n");
        // Without the execute bit the stub skips the file, as if there were no su.
        su.setExecutable(true);
    }

    /** Runs the main looper until done holds and the presenter's pool is twice seen idle, in bounded time. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        // Runs at most 1000 rounds of at least 5 ms each, about 5 s, before the assertion fails.
        for (int i = 0; i < 1000 && quiet < 2; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            // ThreadPoolExecutor's counts are approximate and a task may start between rounds, so
            // two quiet rounds in a row are required.
            boolean idle = pool.getActiveCount() == 0 && pool.getTaskCount() == pool.getCompletedTaskCount();
            // Any busy round or false condition resets the count: the sequence idle, busy, idle,
            // idle reaches 2 only on the fourth round.
            quiet = idle && done.getAsBoolean() ? quiet + 1 : 0;
        }
        assertEquals("settled", 2, quiet);
    }

    static ActivityController<MainActivity> open() throws InterruptedException {
        // setup runs create, start and resume, so onCreateView has already subscribed the
        // presenter and called checkRoot.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> true);
        return controller;
    }

    private static Activity openWithRoot() throws InterruptedException {
        Activity activity = open().get();
        // Two rows means the modes were shown: mode 2 first, then mode 1.
        settle(() -> list(activity).getChildCount() == 2);
        return activity;
    }

    private static PreferencesStore store() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Reads the same default preferences file that the component gives the presenter, so this
        // sees what the app stored.
        return new PreferencesStore(preferences.edit(), preferences);
    }

    private static void send(int mode) {
        ((BoosterApplication) RuntimeEnvironment.getApplication()).getBoostEvents().send(new BoostModeEvent(mode));
    }

    private static View error(Activity activity) {
        return activity.findViewById(R.id.rootErrorText);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rootModeRecyclerView);
    }

    private static CheckedTextView row(Activity activity, int index) {
        return (CheckedTextView) list(activity).getChildAt(index);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    @Test
    public void opensTheRootScreenWithAWiredPresenter() throws Exception {
        // No su is set up here, so storing mode 1 from a bare bus event shows the presenter is
        // subscribed even without root.
        assertNotNull(list(open().get()));
        send(1);
        settle(() -> store().getBoostMode() == 1);
    }

    @Test
    public void withoutSuOrWithRootRefusedTheErrorShowsAndTheListStaysHidden() throws Exception {
        // null leaves no su file; 1000 writes one that answers with a non-root uid.
        for (String uid : new String[] {null, "1000"}) {
            if (uid != null) {
                su(uid);
            }
            Activity activity = open().get();
            assertEquals(View.VISIBLE, error(activity).getVisibility());
            assertEquals(View.GONE, list(activity).getVisibility());
        }
    }

    @Test
    public void grantedRootShowsTheModeList() throws Exception {
        su("0");
        Activity activity = openWithRoot();
        assertEquals(View.GONE, error(activity).getVisibility());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
    }

    @Test
    public void theStoredModeIsChecked() throws Exception {
        su("0");
        store().setBoostMode(1);
        Activity activity = openWithRoot();
        assertEquals("Boost mode 2", row(activity, 0).getText().toString());
        assertEquals("Boost mode 1", row(activity, 1).getText().toString());
        assertTrue(!row(activity, 0).isChecked() && row(activity, 1).isChecked());
        // Reopening after the stored mode is reset to 0 must leave both rows unchecked.
        store().setBoostMode(0);
        activity = openWithRoot();
        assertTrue(!row(activity, 0).isChecked() && !row(activity, 1).isChecked());
    }

    @Test
    public void aTapOnAnUncheckedRowAppliesItsMode() throws Exception {
        su("0");
        Activity activity = openWithRoot();
        row(activity, 0).performClick();
        settle(() -> notifications().size() == 1);
        assertEquals(2, store().getBoostMode());
        assertEquals("Boost applied", ShadowToast.getTextOfLatestToast());
        assertEquals("Boost mode 2", shadowOf(notifications().getAllNotifications().get(0)).getContentText());
        assertTrue(row(activity, 0).isChecked());
        // A fresh activity still checks row 0, so the mode came back from preferences.
        assertTrue(row(openWithRoot(), 0).isChecked());
    }

    @Test
    public void aTapOnTheCheckedRowResets() throws Exception {
        su("0");
        Activity activity = openWithRoot();
        row(activity, 1).performClick();
        settle(() -> notifications().size() == 1);
        // The second tap on the checked row sends 0, which cancels the notification.
        row(activity, 1).performClick();
        settle(() -> notifications().size() == 0);
        assertEquals(0, store().getBoostMode());
        assertEquals(0, notifications().size());
        assertTrue(!row(activity, 0).isChecked() && !row(activity, 1).isChecked());
    }

    @Test
    public void afterLeavingTheScreenEventsChangeNothing() throws Exception {
        // destroy runs onDestroyView, which unsubscribes the presenter before the event is sent.
        open().pause().stop().destroy();
        send(2);
        settle(() -> true);
        assertEquals(0, store().getBoostMode());
        assertEquals(0, notifications().size());
    }
}
