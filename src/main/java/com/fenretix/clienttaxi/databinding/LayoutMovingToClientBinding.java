/*
 * Wraps the moving-to-client layout, a ConstraintLayout root holding price, payment type and
 * delivery texts, two tariff value and label pairs, a nested driverTariff ConstraintLayout and a
 * plain View named horizontal. inflate creates the tree and attaches it only when asked, then bind
 * runs ten lookups in sequence. Any miss throws a NullPointerException carrying the resource name;
 * otherwise one constructor call fills all ten final fields.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class LayoutMovingToClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delivery;

  /**
   * ViewBindings.findChildViewById searches below the root, so views nested inside this container
   * can still be bound as fields of this class.
   */
  @NonNull
  public final ConstraintLayout driverTariff;

  /**
   * Typed as plain View, so the binding only needs some view with this id, not a particular
   * widget.
   */
  @NonNull
  public final View horizontal;

  @NonNull
  public final TextView labelDelivery;

  @NonNull
  public final TextView labelTariffInside;

  @NonNull
  public final TextView labelTariffOutside;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tariffInside;

  @NonNull
  public final TextView tariffOutside;

  /**
   * The argument order here must match the call in bind exactly; seven of these parameters are
   * TextViews, so swapping two would compile but bind the wrong views.
   */
  private LayoutMovingToClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delivery, @NonNull ConstraintLayout driverTariff, @NonNull View horizontal,
      @NonNull TextView labelDelivery, @NonNull TextView labelTariffInside,
      @NonNull TextView labelTariffOutside, @NonNull TextView paymentType, @NonNull TextView price,
      @NonNull TextView tariffInside, @NonNull TextView tariffOutside) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.driverTariff = driverTariff;
    this.horizontal = horizontal;
    this.labelDelivery = labelDelivery;
    this.labelTariffInside = labelTariffInside;
    this.labelTariffOutside = labelTariffOutside;
    this.paymentType = paymentType;
    this.price = price;
    this.tariffInside = tariffInside;
    this.tariffOutside = tariffOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovingToClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovingToClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for addView, so a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_moving_to_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovingToClientBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The ten lookups run top to bottom and stop at the first miss; if price and tariffOutside are
    // both absent, id holds R.id.price at the break, and price is what the exception names.
    missingId: {
      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.driverTariff;
      // The lookup's generic result is cast to ConstraintLayout here, so a different view type
      // under this id throws ClassCastException instead of yielding null.
      ConstraintLayout driverTariff = ViewBindings.findChildViewById(rootView, id);
      if (driverTariff == null) {
        break missingId;
      }

      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.labelDelivery;
      TextView labelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (labelDelivery == null) {
        break missingId;
      }

      id = R.id.labelTariffInside;
      TextView labelTariffInside = ViewBindings.findChildViewById(rootView, id);
      if (labelTariffInside == null) {
        break missingId;
      }

      id = R.id.labelTariffOutside;
      TextView labelTariffOutside = ViewBindings.findChildViewById(rootView, id);
      if (labelTariffOutside == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tariffInside;
      TextView tariffInside = ViewBindings.findChildViewById(rootView, id);
      if (tariffInside == null) {
        break missingId;
      }

      id = R.id.tariffOutside;
      TextView tariffOutside = ViewBindings.findChildViewById(rootView, id);
      if (tariffOutside == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutMovingToClientBinding((ConstraintLayout) rootView, delivery, driverTariff,
          horizontal, labelDelivery, labelTariffInside, labelTariffOutside, paymentType, price,
          tariffInside, tariffOutside);
    }
    // Builds the message from the resource name so logs show which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
