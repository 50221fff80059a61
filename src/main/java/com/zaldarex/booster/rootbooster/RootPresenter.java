/*
 * Drives the root booster screen: it listens on the BoostEvents stream and turns boost-mode events
 * into a stored mode, a history record and a notification update. It reports root status and the
 * selectable modes back through RootBoosterSettings. subscribe() must run before any events are
 * handled, and unsubscribe() ends that handling. Events are handled on AsyncTask's thread pool, so
 * settings callbacks made from them arrive on pool threads.
 */
package com.zaldarex.booster.rootbooster;

import android.os.AsyncTask;

import com.zaldarex.booster.bus.events.BoostModeEvent;
import com.zaldarex.booster.bus.events.RootStatusEvent;
import com.zaldarex.booster.data.BoostEvents;
import com.zaldarex.booster.data.BoosterHistory;
import com.zaldarex.booster.data.PreferencesStore;
import com.zaldarex.booster.model.RootMode;
import com.zaldarex.booster.notification.BoosterNotifier;
import com.stericson.RootTools.RootTools;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class RootPresenter {
    private RootBoosterSettings settings;
    private PreferencesStore preferencesStore;
    private BoosterHistory boosterHistory;
    private BoostEvents boostEvents;
    /**
     * Set by subscribe() and cancelled by unsubscribe(); it is null until subscribe() runs.
     */
    private Subscription subscription;
    private BoosterNotifier notifier;

    RootPresenter(RootBoosterSettings settings, PreferencesStore preferencesStore, BoostEvents boostEvents, BoosterHistory boosterHistory, BoosterNotifier notifier){
        this.settings = settings;
        this.preferencesStore = preferencesStore;
        this.boostEvents = boostEvents;
        this.boosterHistory = boosterHistory;
        this.notifier = notifier;
    }

    public void subscribe(){
        subscription = boostEvents.toObservable()
                .observeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Other event types, and root status events whose type is not 1, are
                        // ignored.
                        if (o instanceof BoostModeEvent) {
                            // Mode 0 clears the stored boost mode instead of applying one
                            if (((BoostModeEvent) o).getMode() == 0){
                                resetBoost();
                            }else{
                                applyBoost(((BoostModeEvent) o).getMode());
                            }
                        }else if (o instanceof RootStatusEvent && ((RootStatusEvent) o).getType() == 1){
                            settings.onRootGranted();
                        }
                    }
                });
    }

    /**
     * Stores 0 and refreshes the notification with 0, without recording history or calling
     * settings.
     */
    private void resetBoost(){
        preferencesStore.setBoostMode(0);
        notifier.updateNotification(0);
    }

    /**
     * Settings are told first; then the mode is persisted, recorded in history and shown in the
     * notification, all on the pool thread.
     */
    private void applyBoost(int mode){
        settings.onBoostApplied();
        preferencesStore.setBoostMode(mode);
        boosterHistory.record(mode);
        notifier.updateNotification(mode);
    }

    /**
     * Runs the root check synchronously on the calling thread; when root is unavailable, nothing
     * is reported.
     */
    void checkRoot(){
        if (RootTools.isRootAvailable()){
            settings.onRootAvailable();
        }
    }

    /**
     * Builds two entries, mode 2 first and then mode 1, and marks the one equal to the stored mode
     * as selected; for example, a stored 1 marks the second entry, and a stored 0 after a reset
     * marks none.
     */
    public void updateModes(){
        List<RootMode> modes = new ArrayList<RootMode> ();
        int storedMode = preferencesStore.getBoostMode();

        RootMode mode = new RootMode();
        mode.setMode(2);
        modes.add(mode);

        mode = new RootMode();
        mode.setMode(1);
        modes.add(mode);

        for(RootMode rootMode : modes){
            if (rootMode.getMode() == storedMode){
                rootMode.setSelected(true);
            }
        }

        settings.showModes(modes);
    }

    /**
     * Does nothing if subscribe() was never called.
     */
    public void unsubscribe() {
        if (subscription != null){
            subscription.unsubscribe();
        }
    }
}
