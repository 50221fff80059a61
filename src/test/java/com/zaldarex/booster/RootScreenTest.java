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
        System.setProperty("roottools.path", suDirectory.getRoot().getPath());
    }

    private void su(String uid) throws Exception {
        File su = suDirectory.newFile("su");
        Files.writeString(su.toPath(), "#!/bin/sh\necho uid=" + uid + "\n");
        assertTrue(su.setExecutable(true));
    }

    /** Runs the main looper until the presenter's pool is done, in bounded time. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("the pool thread did not finish");
    }

    static ActivityController<MainActivity> open() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    private static PreferencesStore store() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        return new PreferencesStore(preferences.edit(), preferences);
    }

    private static void send(Object event) throws InterruptedException {
        ((BoosterApplication) RuntimeEnvironment.getApplication()).getBoostEvents().send(event);
        settle();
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
        assertNotNull(list(open().get()));
        send(new BoostModeEvent(1));
        assertEquals(1, store().getBoostMode());
    }

    @Test
    public void withoutSuOrWithRootRefusedTheErrorShowsAndTheListStaysHidden() throws Exception {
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
        Activity activity = open().get();
        assertEquals(View.GONE, error(activity).getVisibility());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        assertEquals(2, list(activity).getChildCount());
    }

    @Test
    public void theStoredModeIsChecked() throws Exception {
        su("0");
        store().setBoostMode(1);
        Activity activity = open().get();
        assertEquals("Boost mode 2", row(activity, 0).getText().toString());
        assertEquals("Boost mode 1", row(activity, 1).getText().toString());
        assertTrue(!row(activity, 0).isChecked() && row(activity, 1).isChecked());
        store().setBoostMode(0);
        activity = open().get();
        assertTrue(!row(activity, 0).isChecked() && !row(activity, 1).isChecked());
    }

    @Test
    public void aTapOnAnUncheckedRowAppliesItsMode() throws Exception {
        su("0");
        Activity activity = open().get();
        row(activity, 0).performClick();
        settle();
        assertEquals(2, store().getBoostMode());
        assertEquals("Boost applied", ShadowToast.getTextOfLatestToast());
        assertEquals("Boost mode 2", shadowOf(notifications().getAllNotifications().get(0)).getContentText());
        assertTrue(row(activity, 0).isChecked());
        assertTrue(row(open().get(), 0).isChecked());
    }

    @Test
    public void aTapOnTheCheckedRowResets() throws Exception {
        su("0");
        Activity activity = open().get();
        row(activity, 1).performClick();
        settle();
        assertEquals(1, notifications().size());
        row(activity, 1).performClick();
        settle();
        assertEquals(0, store().getBoostMode());
        assertEquals(0, notifications().size());
        assertTrue(!row(activity, 0).isChecked() && !row(activity, 1).isChecked());
    }

    @Test
    public void afterLeavingTheScreenEventsChangeNothing() throws Exception {
        open().pause().stop().destroy();
        send(new BoostModeEvent(2));
        assertEquals(0, store().getBoostMode());
        assertEquals(0, notifications().size());
    }
}
