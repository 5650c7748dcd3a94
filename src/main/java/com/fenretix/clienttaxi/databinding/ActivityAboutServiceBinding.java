/*
 * Binds the views of the about-service layout into typed fields so callers need no lookups of
 * their own. inflate builds the layout and hands its root to bind, which finds each required child
 * by id in a fixed order. If a child is absent, bind fails with the resource name of the first one
 * missing. The root itself must be a DrawerLayout, and the nested navdrawer view is wrapped in its
 * own NavdrawerBinding.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class ActivityAboutServiceBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavdrawerBinding navdrawer;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutServiceBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView contentView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavdrawerBinding navdrawer, @NonNull CoordinatorLayout rootLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.drawerLayout = drawerLayout;
    this.navdrawer = navdrawer;
    this.rootLayout = rootLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout parameters are not built
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below with addView, so parent must
    // be non-null whenever attachToParent is true or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentView;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The drawer is the root itself rather than a child, so it needs no lookup or null check; a
      // root of any other type fails here with a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navdrawer;
      View navdrawer = ViewBindings.findChildViewById(rootView, id);
      if (navdrawer == null) {
        break missingId;
      }
      // The included navdrawer view gets its own binding, which runs its own checks for required
      // views and can throw in the same way.
      NavdrawerBinding binding_navdrawer = NavdrawerBinding.bind(navdrawer);

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      return new ActivityAboutServiceBinding((DrawerLayout) rootView, contentView, drawerLayout,
          binding_navdrawer, rootLayout, title, toolbar);
    }
    // Example: if contentView is found but navdrawer is not, id still holds R.id.navdrawer, so the
    // message names that resource; getResourceName turns the int id into its full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
