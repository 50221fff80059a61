/*
 * Hosts the root screen: it builds and subscribes its presenter when the view is created, reveals
 * the mode list once root is granted, and turns row taps into BoostModeEvents on the
 * application-wide bus. The presenter drives it through RootBoosterSettings, and onRootAvailable
 * answers by sending the root check result as a RootStatusEvent instead of touching views. A tap
 * makes its row the only checked one, or unchecks it if it was already checked, and sends the
 * row's mode or 0.
 */
package com.zaldarex.booster.rootbooster;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.stericson.RootTools.RootTools;
import com.zaldarex.booster.BoosterApplication;
import com.zaldarex.booster.R;
import com.zaldarex.booster.bus.events.BoostModeEvent;
import com.zaldarex.booster.bus.events.RootStatusEvent;
import com.zaldarex.booster.data.BoostEvents;
import com.zaldarex.booster.model.RootMode;

import java.util.List;

/** The root screen; the presenter calls it from a pool thread, so view work goes to the main thread. */
public class RootFragment extends Fragment implements RootBoosterSettings {
    TextView rootErrorText;
    RecyclerView rootModeRecyclerView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private RootPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        // The view fields are assigned only by this binding, so it must run before they are used
        // below.
        unbinder = new RootFragmentBinding<>(this, Finder.VIEW, view);
        rootModeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = RootBoosterComponent.presenter(this);
        // Subscribe comes before checkRoot because the bus is a PublishSubject and gives a late
        // subscriber nothing that was sent earlier.
        presenter.subscribe();
        presenter.checkRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Once the presenter is unsubscribed, bus events no longer reach the store or the
        // notification, as afterLeavingTheScreenEventsChangeNothing checks.
        presenter.unsubscribe();
        unbinder.unbind();
        super.onDestroyView();
    }

    private BoostEvents boostEvents() {
        return ((BoosterApplication) getActivity().getApplication()).getBoostEvents();
    }

    @Override
    public void onRootAvailable() {
        // Not posted to the main thread: it touches no view, so the root check runs on the calling
        // thread.
        boostEvents().send(new RootStatusEvent(RootTools.isAccessGiven() ? 1 : 0));
    }

    @Override
    public void onRootGranted() {
        main.post(() -> {
            rootErrorText.setVisibility(View.GONE);
            rootModeRecyclerView.setVisibility(View.VISIBLE);
            presenter.updateModes();
        });
    }

    @Override
    public void onBoostApplied() {
        main.post(() -> Toast.makeText(getActivity(), R.string.boost_applied, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showModes(List<RootMode> modes) {
        rootModeRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                RootMode mode = modes.get(position);
                CheckedTextView row = (CheckedTextView) holder.itemView;
                // mode_name formats the number; in the tests, 2 gives "Boost mode 2".
                row.setText(getString(R.string.mode_name, mode.getMode()));
                row.setChecked(mode.isSelected());
                row.setOnClickListener(v -> {
                    // Tapping unchecked mode 2 checks only that row and sends 2; tapping it again
                    // unchecks every row and sends 0.
                    boolean select = !mode.isSelected();
                    for (RootMode other : modes) {
                        other.setSelected(false);
                    }
                    mode.setSelected(select);
                    // Rebinds every row so that the previously checked row shows unchecked too.
                    notifyDataSetChanged();
                    boostEvents().send(new BoostModeEvent(select ? mode.getMode() : 0));
                });
            }

            @Override
            public int getItemCount() {
                return modes.size();
            }
        });
    }
}
