/*
 * Gives typed access to the views of the content_main layout, whose root is a CoordinatorLayout.
 * Callers either use inflate, which builds R.layout.content_main and passes the new root to bind,
 * or call bind on a view tree that already exists. bind looks up each required child by ID in a
 * fixed order and wraps the nested map layout in its own LayoutMapBoxBinding. It then passes
 * everything to the private constructor. The first child it cannot find ends the lookup with a
 * NullPointerException naming that ID.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every public field is final and assigned once in the constructor, so a binding always points at
 * the tree it was built from; a new tree needs a new call to bind.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView arrival;

  @NonNull
  public final TextView changeDeparture;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentAddress;

  @NonNull
  public final LinearLayout departure;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FloatingActionButton home;

  @NonNull
  public final TextView labelOrderByCity;

  @NonNull
  public final TextView labelToHome;

  @NonNull
  public final TextView labelToWork;

  @NonNull
  public final View mapGradientShadow;

  /**
   * Holds a nested binding rather than a view: bind wraps the child found under R.id.mapbox_layout
   * with LayoutMapBoxBinding.bind, so that subtree's children are reached through this object.
   */
  @NonNull
  public final LayoutMapBoxBinding mapboxLayout;

  @NonNull
  public final FloatingActionButton navigate;

  @NonNull
  public final FloatingActionButton orderByCity;

  @NonNull
  public final TextView vlv;

  @NonNull
  public final FloatingActionButton work;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ContentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView arrival,
      @NonNull TextView changeDeparture, @NonNull ConstraintLayout container,
      @NonNull TextView currentAddress, @NonNull LinearLayout departure,
      @NonNull FrameLayout fragmentContainer, @NonNull FloatingActionButton home,
      @NonNull TextView labelOrderByCity, @NonNull TextView labelToHome,
      @NonNull TextView labelToWork, @NonNull View mapGradientShadow,
      @NonNull LayoutMapBoxBinding mapboxLayout, @NonNull FloatingActionButton navigate,
      @NonNull FloatingActionButton orderByCity, @NonNull TextView vlv,
      @NonNull FloatingActionButton work) {
    this.rootView = rootView;
    this.arrival = arrival;
    this.changeDeparture = changeDeparture;
    this.container = container;
    this.currentAddress = currentAddress;
    this.departure = departure;
    this.fragmentContainer = fragmentContainer;
    this.home = home;
    this.labelOrderByCity = labelOrderByCity;
    this.labelToHome = labelToHome;
    this.labelToWork = labelToWork;
    this.mapGradientShadow = mapGradientShadow;
    this.mapboxLayout = mapboxLayout;
    this.navigate = navigate;
    this.orderByCity = orderByCity;
    this.vlv = vlv;
    this.work = work;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent here only supplies layout
    // parameters. The root is added by hand below, and with attachToParent true parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so when one fails the message below names the first missing
      // view; if arrival and home are both absent, only arrival is reported.
      id = R.id.arrival;
      CardView arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.changeDeparture;
      TextView changeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (changeDeparture == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.currentAddress;
      TextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.departure;
      LinearLayout departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home;
      FloatingActionButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.labelOrderByCity;
      TextView labelOrderByCity = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderByCity == null) {
        break missingId;
      }

      id = R.id.labelToHome;
      TextView labelToHome = ViewBindings.findChildViewById(rootView, id);
      if (labelToHome == null) {
        break missingId;
      }

      id = R.id.labelToWork;
      TextView labelToWork = ViewBindings.findChildViewById(rootView, id);
      if (labelToWork == null) {
        break missingId;
      }

      id = R.id.mapGradientShadow;
      View mapGradientShadow = ViewBindings.findChildViewById(rootView, id);
      if (mapGradientShadow == null) {
        break missingId;
      }

      id = R.id.mapbox_layout;
      View mapboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapboxLayout == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its view is found, before the remaining lookups
      // below run.
      LayoutMapBoxBinding binding_mapboxLayout = LayoutMapBoxBinding.bind(mapboxLayout);

      id = R.id.navigate;
      FloatingActionButton navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.orderByCity;
      FloatingActionButton orderByCity = ViewBindings.findChildViewById(rootView, id);
      if (orderByCity == null) {
        break missingId;
      }

      id = R.id.vlv;
      TextView vlv = ViewBindings.findChildViewById(rootView, id);
      if (vlv == null) {
        break missingId;
      }

      id = R.id.work;
      FloatingActionButton work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here, even
      // though every child lookup succeeded.
      return new ContentMainBinding((CoordinatorLayout) rootView, arrival, changeDeparture,
          container, currentAddress, departure, fragmentContainer, home, labelOrderByCity,
          labelToHome, labelToWork, mapGradientShadow, binding_mapboxLayout, navigate,
          orderByCity, vlv, work);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
