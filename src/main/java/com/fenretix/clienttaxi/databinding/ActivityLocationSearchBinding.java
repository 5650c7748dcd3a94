/*
 * Gives typed access to the seven views of activity_location_search plus its root. inflate builds
 * the view tree without attaching it and then hands the root to bind; bind can also be called
 * directly on a view that is already inflated. bind checks each required ID in a fixed order. It
 * returns a binding only when all are present, and otherwise throws a NullPointerException naming
 * the first missing ID. Every field is final and set once in the private constructor.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.error.FullScreenErrorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds references to the views of the activity_location_search layout. The root is the
 * rootLayout the circular reveal animates.
 */
public final class ActivityLocationSearchBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind fills both from the one root view; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final FullScreenErrorLayout errorView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageView navigate;

  /**
   * Not found by a child lookup: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextInputLayout tilSearch;

  private ActivityLocationSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView contentView,
      @NonNull FullScreenErrorLayout errorView, @NonNull TextInputEditText etSearch,
      @NonNull ImageView navigate, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextInputLayout tilSearch) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentView = contentView;
    this.errorView = errorView;
    this.etSearch = etSearch;
    this.navigate = navigate;
    this.rootLayout = rootLayout;
    this.tilSearch = tilSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root takes no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. parent, when
    // given, only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // A labeled block: each break skips the return and reaches the reporting code below, where id
    // still holds the ID of the lookup that failed. Example: if etSearch is absent, id was last
    // set to R.id.etSearch, so the message names that resource.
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

      id = R.id.errorView;
      FullScreenErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      // The cast runs before the tilSearch lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException even when tilSearch is also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      return new ActivityLocationSearchBinding((CoordinatorLayout) rootView, appBarLayout,
          contentView, errorView, etSearch, navigate, rootLayout, tilSearch);
    }
    // getResourceName turns the integer ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
