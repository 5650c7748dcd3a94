/*
 * Wraps the waypoints layout, a ConstraintLayout root with origin and destination containers,
 * street and details texts for departure and arrival, two plain divider views, a porch text and
 * three images: addWayPoint, purple and yellow. Both inflate overloads go through bind, which runs
 * twelve lookups in alphabetical order of field name. The twelve found views go into final fields
 * in one constructor call, so a binding is either complete or never created.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class LayoutWayPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addWayPoint;

  @NonNull
  public final TextView arrivalDetails;

  /**
   * arrivalDivider and divider are plain Views, so any view type under those ids passes the
   * lookup.
   */
  @NonNull
  public final View arrivalDivider;

  @NonNull
  public final TextView arrivalStreet;

  @NonNull
  public final TextView departureDetails;

  @NonNull
  public final TextView departureStreet;

  /**
   * The lookups in bind search below the root, so views nested in this container and in origin are
   * still reachable by id and can be bound as fields here.
   */
  @NonNull
  public final ConstraintLayout destination;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout origin;

  @NonNull
  public final TextView porch;

  @NonNull
  public final ImageView purple;

  @NonNull
  public final ImageView yellow;

  /**
   * Twelve views, several sharing a type (five TextViews, three ImageViews, two Views and two
   * ConstraintLayouts), so the call in bind must keep this order; swapping two of the same type
   * compiles but binds the wrong views.
   */
  private LayoutWayPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addWayPoint, @NonNull TextView arrivalDetails,
      @NonNull View arrivalDivider, @NonNull TextView arrivalStreet,
      @NonNull TextView departureDetails, @NonNull TextView departureStreet,
      @NonNull ConstraintLayout destination, @NonNull View divider,
      @NonNull ConstraintLayout origin, @NonNull TextView porch, @NonNull ImageView purple,
      @NonNull ImageView yellow) {
    this.rootView = rootView;
    this.addWayPoint = addWayPoint;
    this.arrivalDetails = arrivalDetails;
    this.arrivalDivider = arrivalDivider;
    this.arrivalStreet = arrivalStreet;
    this.departureDetails = departureDetails;
    this.departureStreet = departureStreet;
    this.destination = destination;
    this.divider = divider;
    this.origin = origin;
    this.porch = porch;
    this.purple = purple;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutWayPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root comes back
    // without them until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWayPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_way_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWayPointsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The order follows the names alphabetically, not their place on screen; with porch and yellow
    // both missing, only porch is reported.
    missingId: {
      id = R.id.addWayPoint;
      // If the view under this id is not an ImageView, the implied cast throws ClassCastException
      // rather than reporting a missing view.
      ImageView addWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (addWayPoint == null) {
        break missingId;
      }

      id = R.id.arrivalDetails;
      TextView arrivalDetails = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDetails == null) {
        break missingId;
      }

      id = R.id.arrivalDivider;
      View arrivalDivider = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDivider == null) {
        break missingId;
      }

      id = R.id.arrivalStreet;
      TextView arrivalStreet = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStreet == null) {
        break missingId;
      }

      id = R.id.departureDetails;
      TextView departureDetails = ViewBindings.findChildViewById(rootView, id);
      if (departureDetails == null) {
        break missingId;
      }

      id = R.id.departureStreet;
      TextView departureStreet = ViewBindings.findChildViewById(rootView, id);
      if (departureStreet == null) {
        break missingId;
      }

      id = R.id.destination;
      ConstraintLayout destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.origin;
      ConstraintLayout origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.porch;
      TextView porch = ViewBindings.findChildViewById(rootView, id);
      if (porch == null) {
        break missingId;
      }

      id = R.id.purple;
      ImageView purple = ViewBindings.findChildViewById(rootView, id);
      if (purple == null) {
        break missingId;
      }

      id = R.id.yellow;
      ImageView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutWayPointsBinding((ConstraintLayout) rootView, addWayPoint, arrivalDetails,
          arrivalDivider, arrivalStreet, departureDetails, departureStreet, destination, divider,
          origin, porch, purple, yellow);
    }
    // Converts the id that broke out of the block into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
