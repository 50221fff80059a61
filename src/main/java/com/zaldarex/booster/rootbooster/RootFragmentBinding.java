/*
 * Assigns a RootFragment's error text and mode list fields from views found by id in the given
 * source, and sets them back to null on unbind.
 */
package com.zaldarex.booster.rootbooster;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zaldarex.booster.R;

public class RootFragmentBinding<T extends RootFragment> implements Unbinder {
  protected T target;

  public RootFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.rootErrorText = finder.findRequiredViewAsType(source, R.id.rootErrorText, "field 'rootErrorText'", TextView.class);
    target.rootModeRecyclerView = finder.findRequiredViewAsType(source, R.id.rootModeRecyclerView, "field 'rootModeRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootErrorText = null;
    target.rootModeRecyclerView = null;

    this.target = null;
  }
}
