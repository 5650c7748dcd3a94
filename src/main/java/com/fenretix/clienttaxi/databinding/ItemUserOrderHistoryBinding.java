/*
 * Binds one row of the user's order history list. The ConstraintLayout root and sixteen child
 * views are looked up once and kept in final public fields, so whatever fills a row can set
 * origin, destination, price, rating and the rest without repeated searches. The inflate overloads
 * create a fresh row and hand it to bind, and bind can also wrap a row that already exists. bind
 * checks the views in a fixed order and either returns a binding with every field set or throws,
 * so no field of a returned object is null.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class ItemUserOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backward;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup and only View
   * methods are available through the field.
   */
  @NonNull
  public final View bottomHorizontal;

  @NonNull
  public final TextView car;

  /**
   * Guidelines are part of the lookup too, so removing one from the layout makes bind throw even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline centerHalfGuideline;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView destination;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final View horizontal;

  @NonNull
  public final TextView origin;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final TextView price;

  /**
   * A RatingBar, so callers set a float rating on it rather than text.
   */
  @NonNull
  public final RatingBar rate;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView route;

  @NonNull
  public final LinearLayout tripDetailsContainer;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ItemUserOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backward, @NonNull View bottomHorizontal, @NonNull TextView car,
      @NonNull Guideline centerGuideline, @NonNull Guideline centerHalfGuideline,
      @NonNull TextView createdAt, @NonNull TextView destination,
      @NonNull ImageView destinationIcon, @NonNull View horizontal, @NonNull TextView origin,
      @NonNull ImageView originIcon, @NonNull TextView price, @NonNull RatingBar rate,
      @NonNull TextView retry, @NonNull ImageView route, @NonNull LinearLayout tripDetailsContainer) {
    this.rootView = rootView;
    this.backward = backward;
    this.bottomHorizontal = bottomHorizontal;
    this.car = car;
    this.centerGuideline = centerGuideline;
    this.centerHalfGuideline = centerHalfGuideline;
    this.createdAt = createdAt;
    this.destination = destination;
    this.destinationIcon = destinationIcon;
    this.horizontal = horizontal;
    this.origin = origin;
    this.originIcon = originIcon;
    this.price = price;
    this.rate = rate;
    this.retry = retry;
    this.route = route;
    this.tripDetailsContainer = tripDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height have nothing to resolve against,
    // and the returned row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching here as well as in the branch
    // below would add the row twice.
    View root = inflater.inflate(R.layout.item_user_order_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOrderHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in field order and stop at the first miss, so one id is reported even when
    // several are absent: with both car and price missing, the message names car.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, so the same id
      // used in other layouts does not clash with this row's lookup.
      TextView backward = ViewBindings.findChildViewById(rootView, R.id.backward);
      if (backward == null) {
        id = R.id.backward;
        break missingId;
      }

      View bottomHorizontal = ViewBindings.findChildViewById(rootView, R.id.bottomHorizontal);
      if (bottomHorizontal == null) {
        id = R.id.bottomHorizontal;
        break missingId;
      }

      TextView car = ViewBindings.findChildViewById(rootView, R.id.car);
      if (car == null) {
        id = R.id.car;
        break missingId;
      }

      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);
      if (centerGuideline == null) {
        id = R.id.centerGuideline;
        break missingId;
      }

      Guideline centerHalfGuideline = ViewBindings.findChildViewById(rootView, R.id.centerHalfGuideline);
      if (centerHalfGuideline == null) {
        id = R.id.centerHalfGuideline;
        break missingId;
      }

      TextView createdAt = ViewBindings.findChildViewById(rootView, R.id.createdAt);
      if (createdAt == null) {
        id = R.id.createdAt;
        break missingId;
      }

      TextView destination = ViewBindings.findChildViewById(rootView, R.id.destination);
      if (destination == null) {
        id = R.id.destination;
        break missingId;
      }

      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, R.id.destinationIcon);
      if (destinationIcon == null) {
        id = R.id.destinationIcon;
        break missingId;
      }

      View horizontal = ViewBindings.findChildViewById(rootView, R.id.horizontal);
      if (horizontal == null) {
        id = R.id.horizontal;
        break missingId;
      }

      TextView origin = ViewBindings.findChildViewById(rootView, R.id.origin);
      if (origin == null) {
        id = R.id.origin;
        break missingId;
      }

      ImageView originIcon = ViewBindings.findChildViewById(rootView, R.id.originIcon);
      if (originIcon == null) {
        id = R.id.originIcon;
        break missingId;
      }

      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      RatingBar rate = ViewBindings.findChildViewById(rootView, R.id.rate);
      if (rate == null) {
        id = R.id.rate;
        break missingId;
      }

      TextView retry = ViewBindings.findChildViewById(rootView, R.id.retry);
      if (retry == null) {
        id = R.id.retry;
        break missingId;
      }

      ImageView route = ViewBindings.findChildViewById(rootView, R.id.route);
      if (route == null) {
        id = R.id.route;
        break missingId;
      }

      LinearLayout tripDetailsContainer = ViewBindings.findChildViewById(rootView, R.id.tripDetailsContainer);
      if (tripDetailsContainer == null) {
        id = R.id.tripDetailsContainer;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemUserOrderHistoryBinding((ConstraintLayout) rootView, backward, bottomHorizontal,
          car, centerGuideline, centerHalfGuideline, createdAt, destination, destinationIcon,
          horizontal, origin, originIcon, price, rate, retry, route, tripDetailsContainer);
    }
    // getResourceName gives the package:type/name form. For example, a missing price reads
    // "Missing required view with ID: com.fenretix.clienttaxi:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
