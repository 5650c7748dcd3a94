/*
 * Gives typed access to the 26 child views of the activity_user_order_history_details layout,
 * whose root is a LinearLayout. The layout shows a past order: trip origin and destination, driver
 * and car details with photos, order date, status, payment method and price with their labels,
 * plus a rating bar, route and navigate images, two guidelines and three plain View references.
 * inflate builds the tree and forwards it to bind, and bind can also be called on an existing
 * tree. bind resolves every child by id, one at a time, and either returns a binding holding all
 * of them or throws, naming the first id it failed to find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.image.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets callers treat this like any other binding, with getRoot narrowed
 * to return the LinearLayout.
 */
public final class ActivityUserOrderHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView car;

  @NonNull
  public final RoundCornerImageView carPhoto;

  /**
   * A Guideline is a view in the hierarchy, so it is bound and presence-checked like the others
   * even though it only positions other views.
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
  public final TextView driverName;

  @NonNull
  public final CircleImageView driverPhoto;

  /**
   * Typed as plain View, so only View methods are available without a cast; horizontal and
   * secondHorizontal are held the same way.
   */
  @NonNull
  public final View fourthHorizontal;

  @NonNull
  public final View horizontal;

  @NonNull
  public final TextView invoiceLabel;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDateLabel;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderStatusLabel;

  @NonNull
  public final TextView origin;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final RatingBar rate;

  @NonNull
  public final ImageView route;

  @NonNull
  public final View secondHorizontal;

  /**
   * The constructor is private, so the only way to get an instance is bind, which passes every
   * argument only after its lookup succeeded.
   */
  private ActivityUserOrderHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView car, @NonNull RoundCornerImageView carPhoto,
      @NonNull Guideline centerGuideline, @NonNull Guideline centerHalfGuideline,
      @NonNull TextView createdAt, @NonNull TextView destination,
      @NonNull ImageView destinationIcon, @NonNull TextView driverName,
      @NonNull CircleImageView driverPhoto, @NonNull View fourthHorizontal,
      @NonNull View horizontal, @NonNull TextView invoiceLabel, @NonNull ImageView navigate,
      @NonNull TextView orderDate, @NonNull TextView orderDateLabel, @NonNull TextView orderStatus,
      @NonNull TextView orderStatusLabel, @NonNull TextView origin, @NonNull ImageView originIcon,
      @NonNull TextView paymentMethod, @NonNull TextView paymentMethodLabel,
      @NonNull TextView price, @NonNull TextView priceLabel, @NonNull RatingBar rate,
      @NonNull ImageView route, @NonNull View secondHorizontal) {
    this.rootView = rootView;
    this.car = car;
    this.carPhoto = carPhoto;
    this.centerGuideline = centerGuideline;
    this.centerHalfGuideline = centerHalfGuideline;
    this.createdAt = createdAt;
    this.destination = destination;
    this.destinationIcon = destinationIcon;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.fourthHorizontal = fourthHorizontal;
    this.horizontal = horizontal;
    this.invoiceLabel = invoiceLabel;
    this.navigate = navigate;
    this.orderDate = orderDate;
    this.orderDateLabel = orderDateLabel;
    this.orderStatus = orderStatus;
    this.orderStatusLabel = orderStatusLabel;
    this.origin = origin;
    this.originIcon = originIcon;
    this.paymentMethod = paymentMethod;
    this.paymentMethodLabel = paymentMethodLabel;
    this.price = price;
    this.priceLabel = priceLabel;
    this.rate = rate;
    this.route = route;
    this.secondHorizontal = secondHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOrderHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params. With attach false the inflater
    // returns the layout root rather than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_user_order_history_details, parent, false);
    // Passing true here with a null parent reaches addView on null. The one-argument overload
    // passes false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOrderHistoryDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in alphabetical order of the id names, from car through secondHorizontal. The
    // reported id is therefore the alphabetically first missing one, not the first in screen
    // order. For example, if both price and rate are absent, price is checked first, the break
    // leaves id on R.id.price, and rate is never looked up.
    missingId: {
      id = R.id.car;
      TextView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.carPhoto;
      // The lookup's generic result is cast to the declared type on assignment, so a layout
      // element of another class raises ClassCastException in bind rather than a missing-view
      // error. The same holds for driverPhoto as CircleImageView.
      RoundCornerImageView carPhoto = ViewBindings.findChildViewById(rootView, id);
      if (carPhoto == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.centerHalfGuideline;
      Guideline centerHalfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHalfGuideline == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destinationIcon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverPhoto;
      CircleImageView driverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.fourthHorizontal;
      // A plain View lookup accepts an element of any view class, but the element must still be
      // present or bind stops here.
      View fourthHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (fourthHorizontal == null) {
        break missingId;
      }

      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.invoiceLabel;
      TextView invoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoiceLabel == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderDateLabel;
      TextView orderDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDateLabel == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderStatusLabel;
      TextView orderStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLabel == null) {
        break missingId;
      }

      id = R.id.origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.originIcon;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabel;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.rate;
      // The RatingBar is required like every other child; there is no optional view in this
      // layout, so any absent id ends in the exception below.
      RatingBar rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.route;
      ImageView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.secondHorizontal;
      View secondHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (secondHorizontal == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; another root type fails this cast only after
      // all 26 lookups have succeeded.
      return new ActivityUserOrderHistoryDetailsBinding((LinearLayout) rootView, car, carPhoto,
          centerGuideline, centerHalfGuideline, createdAt, destination, destinationIcon, driverName,
          driverPhoto, fourthHorizontal, horizontal, invoiceLabel, navigate, orderDate,
          orderDateLabel, orderStatus, orderStatusLabel, origin, originIcon, paymentMethod,
          paymentMethodLabel, price, priceLabel, rate, route, secondHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the failed view's resource name, for example package:id/price in the
    // case traced above. getResourceName needs an id that exists in the resources, and every id
    // here comes from R.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
