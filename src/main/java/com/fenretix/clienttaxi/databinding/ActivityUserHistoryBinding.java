/*
 * Gives typed access to the views of the activity_user_history layout, whose root is a
 * DrawerLayout holding an app bar and toolbar, a swipe-refresh history list, empty and error
 * views, a fragment container, an order button and an included navigation drawer. Callers either
 * inflate, which builds the tree and forwards it to bind, or call bind on an existing tree. bind
 * looks up the twelve descendant views in a fixed order, wraps the drawer include in its own
 * NavdrawerBinding, and throws on the first id it cannot find.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.error.FullScreenErrorLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUserHistoryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the same object as the root returned by getRoot, not a separate child; bind fills it
   * by casting the root view instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout emptyContentView;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final FullScreenErrorLayout errorView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView history;

  /**
   * Holds a binding for the included drawer layout rather than a view, so the drawer's own
   * children are reached through this object.
   */
  @NonNull
  public final NavdrawerBinding navdrawer;

  @NonNull
  public final Button orderTaxiButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUserHistoryBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout emptyContentView, @NonNull TextView emptyViewTitle,
      @NonNull FullScreenErrorLayout errorView, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView history, @NonNull NavdrawerBinding navdrawer,
      @NonNull Button orderTaxiButton, @NonNull CoordinatorLayout rootLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drawerLayout = drawerLayout;
    this.emptyContentView = emptyContentView;
    this.emptyViewTitle = emptyViewTitle;
    this.errorView = errorView;
    this.fragmentContainer = fragmentContainer;
    this.history = history;
    this.navdrawer = navdrawer;
    this.orderTaxiButton = orderTaxiButton;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attach false the inflater returns the layout
    // root, which bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.activity_user_history, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each id assignment comes before its lookup so that a break leaves id on the view that
      // failed. Lookups stop at the first failure, so only one missing id is reported even when
      // several are absent.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is used directly because the layout's DrawerLayout is the root itself. If the
      // root is of another type, ClassCastException is thrown here, before any later lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyContentView;
      ConstraintLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.emptyViewTitle;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.errorView;
      FullScreenErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.history;
      RecyclerView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.navdrawer;
      // The include is found as a plain View because its concrete type comes from the included
      // layout; at this point only its presence is checked.
      View navdrawer = ViewBindings.findChildViewById(rootView, id);
      if (navdrawer == null) {
        break missingId;
      }
      // NavdrawerBinding.bind runs before the remaining lookups, so any exception it throws
      // surfaces before orderTaxiButton and the later ids are checked.
      NavdrawerBinding binding_navdrawer = NavdrawerBinding.bind(navdrawer);

      id = R.id.orderTaxiButton;
      Button orderTaxiButton = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxiButton == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and drawerLayout hold the same
      // DrawerLayout instance.
      return new ActivityUserHistoryBinding((DrawerLayout) rootView, appBarLayout, drawerLayout,
          emptyContentView, emptyViewTitle, errorView, fragmentContainer, history, binding_navdrawer,
          orderTaxiButton, rootLayout, swipeRefreshLayout, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the error view is absent, id is R.id.errorView and the message ends with its
    // resource name in the package:id/errorView form. The exception type is NullPointerException
    // even though no null reference was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
