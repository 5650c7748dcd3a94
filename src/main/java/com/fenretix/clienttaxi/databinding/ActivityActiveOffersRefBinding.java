/*
 * Binds the active offers layout, rooted at a FrameLayout, into typed fields: app bar, list, price
 * and time filter texts, navigate icon, a RipplePulseLayout and an inner rootLayout. The
 * constructor is private, so callers get an instance only through inflate or bind; inflate creates
 * the view tree and delegates to bind. bind checks seven children in declaration order and stops
 * at the first absent one, so a layout missing several views reports only the earliest.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.loading.RipplePulseLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityActiveOffersRefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView filterByPrice;

  @NonNull
  public final TextView filterByTime;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final RipplePulseLayout pulse;

  /**
   * A child found by id, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ActivityActiveOffersRefBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView contentView,
      @NonNull TextView filterByPrice, @NonNull TextView filterByTime, @NonNull ImageView navigate,
      @NonNull RipplePulseLayout pulse, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentView = contentView;
    this.filterByPrice = filterByPrice;
    this.filterByTime = filterByTime;
    this.navigate = navigate;
    this.pulse = pulse;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveOffersRefBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveOffersRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and is added to the parent only below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_active_offers_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveOffersRefBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.filterByPrice;
      TextView filterByPrice = ViewBindings.findChildViewById(rootView, id);
      if (filterByPrice == null) {
        break missingId;
      }

      id = R.id.filterByTime;
      TextView filterByTime = ViewBindings.findChildViewById(rootView, id);
      if (filterByTime == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      // The lookup's generic result is assigned to RipplePulseLayout, so a view of another class
      // under this id fails with a ClassCastException instead of a missing-view error.
      id = R.id.pulse;
      RipplePulseLayout pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups pass; a root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new ActivityActiveOffersRefBinding((FrameLayout) rootView, appBarLayout, contentView,
          filterByPrice, filterByTime, navigate, pulse, rootLayout);
    }
    // Example: with appBarLayout and contentView present but filterByPrice absent, the block is
    // left with id equal to R.id.filterByPrice and the message carries its full resource name; the
    // views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
