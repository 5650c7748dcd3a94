/*
 * Binds the views of the activity_promotional_codes layout, whose root must be a DrawerLayout,
 * into one object with a typed field for each. inflate creates the view tree and passes it to
 * bind. bind casts the root, looks up thirteen ids beneath it in a fixed order, and throws a
 * NullPointerException naming the first one that is absent. navdrawer is handled differently from
 * the others: the view found under that id is passed to NavdrawerBinding.bind, and the nested
 * binding is stored instead of the raw view.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.error.FullScreenErrorLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPromotionalCodesBinding implements ViewBinding {
  /**
   * The same DrawerLayout as drawerLayout, because bind passes the root view in both slots.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout emptyContentView;

  @NonNull
  public final FullScreenErrorLayout errorView;

  @NonNull
  public final AppCompatEditText etPromoCode;

  /**
   * Nested binding built inside bind from the view whose id is navdrawer, giving access to that
   * subtree's own fields.
   */
  @NonNull
  public final NavdrawerBinding navdrawer;

  @NonNull
  public final Button process;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Unlike rootView, this is a CoordinatorLayout found by id beneath the drawer root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextInputLayout tilPromoCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final View toolbarGuideline;

  private ActivityPromotionalCodesBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout emptyContentView,
      @NonNull FullScreenErrorLayout errorView, @NonNull AppCompatEditText etPromoCode,
      @NonNull NavdrawerBinding navdrawer, @NonNull Button process,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextInputLayout tilPromoCode,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull View toolbarBackground,
      @NonNull View toolbarGuideline) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emptyContentView = emptyContentView;
    this.errorView = errorView;
    this.etPromoCode = etPromoCode;
    this.navdrawer = navdrawer;
    this.process = process;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.tilPromoCode = tilPromoCode;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionalCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation. attachToParent true requires a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ActivityPromotionalCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotional_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionalCodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a DrawerLayout fails at once with
      // ClassCastException instead of a missing-id error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyContentView;
      LinearLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      FullScreenErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      AppCompatEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.navdrawer;
      // Only the presence of this id is checked here, so any view class is accepted before it is
      // handed to NavdrawerBinding.bind.
      View navdrawer = ViewBindings.findChildViewById(rootView, id);
      if (navdrawer == null) {
        break missingId;
      }
      // Bound immediately, before the remaining lookups. If a later id is missing, this nested
      // binding is dropped along with the other partial results.
      NavdrawerBinding binding_navdrawer = NavdrawerBinding.bind(navdrawer);

      id = R.id.process;
      Button process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Looked up rather than cast, because this CoordinatorLayout is a descendant of the drawer
      // root, not the root itself.
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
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

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbarGuideline;
      View toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // rootView appears as the first argument and again as drawerLayout, so both fields hold the
      // same object.
      return new ActivityPromotionalCodesBinding((DrawerLayout) rootView, drawerLayout,
          emptyContentView, errorView, etPromoCode, binding_navdrawer, process, recyclerView,
          refreshLayout, rootLayout, tilPromoCode, title, toolbar, toolbarBackground,
          toolbarGuideline);
    }
    // Reached only through a break. id then holds the failed id; for example, if only the toolbar
    // is absent, it is R.id.toolbar, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
