/*
 * Gives typed access to the views of activity_payment_methods, whose root is a DrawerLayout; they
 * include two RecyclerViews, a toolbar, an error layout and the included navigation drawer.
 * inflate builds the view tree detached and passes its root to bind. bind looks up each ID and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * missing one. The drawer include is handed to NavdrawerBinding.bind, so callers reach its views
 * through that nested binding instead of a bare View.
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
import com.fenretix.clienttaxi.view.common.error.FullScreenErrorLayout;

/**
 * Holds typed references to the views of activity_payment_methods. The top-level element is a
 * DrawerLayout, and navdrawer is exposed as its own binding, not as a bare View.
 */
public final class ActivityPaymentMethodsBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; bind casts the one root view to fill both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView addPaymentMethod;

  /**
   * Declared as a plain View, so a widget of any type carrying the contentView ID is accepted
   * without a cast.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FullScreenErrorLayout errorView;

  @NonNull
  public final NavdrawerBinding navdrawer;

  @NonNull
  public final RecyclerView paymentMethods;

  @NonNull
  public final RecyclerView promotionalCodes;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaymentMethodsBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView addPaymentMethod, @NonNull View contentView,
      @NonNull DrawerLayout drawerLayout, @NonNull FullScreenErrorLayout errorView,
      @NonNull NavdrawerBinding navdrawer, @NonNull RecyclerView paymentMethods,
      @NonNull RecyclerView promotionalCodes, @NonNull CoordinatorLayout rootLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.contentView = contentView;
    this.drawerLayout = drawerLayout;
    this.errorView = errorView;
    this.navdrawer = navdrawer;
    this.paymentMethods = paymentMethods;
    this.promotionalCodes = promotionalCodes;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the call returns this layout's root rather than
    // the parent. parent only lends layout parameters, and a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    // id holds the ID of the most recent lookup; a break leaves the labeled block, skips the
    // return and reaches the throw below with that ID. For example, if every view but toolbar is
    // present, id ends as R.id.toolbar.
    int id;
    missingId: {
      id = R.id.addPaymentMethod;
      TextView addPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // drawerLayout is the root itself, taken by cast because findChildViewById never returns the
      // root. A root of another type throws ClassCastException before any later lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorView;
      FullScreenErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.navdrawer;
      View navdrawer = ViewBindings.findChildViewById(rootView, id);
      if (navdrawer == null) {
        break missingId;
      }
      // This runs before paymentMethods, promotionalCodes, rootLayout and toolbar are checked, so
      // any exception thrown by NavdrawerBinding.bind surfaces before those lookups.
      NavdrawerBinding binding_navdrawer = NavdrawerBinding.bind(navdrawer);

      id = R.id.paymentMethods;
      RecyclerView paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.promotionalCodes;
      RecyclerView promotionalCodes = ViewBindings.findChildViewById(rootView, id);
      if (promotionalCodes == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded earlier
      // in bind.
      return new ActivityPaymentMethodsBinding((DrawerLayout) rootView, addPaymentMethod,
          contentView, drawerLayout, errorView, binding_navdrawer, paymentMethods,
          promotionalCodes, rootLayout, toolbar);
    }
    // Resolves the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
