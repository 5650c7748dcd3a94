/*
 * Holds typed references to the views of the activity_active_order layout, so callers reach them
 * as fields instead of repeating ID lookups. A binding comes from inflate, which inflates the
 * layout, adds it to a parent when asked, and then calls bind; bind can also take a tree that is
 * already inflated. bind resolves each required child by ID in a fixed order and throws as soon as
 * one is absent, so a returned instance never holds a null field. The root must be a
 * CoordinatorLayout, and it also fills the rootLayout field.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.image.RoundCornerImageView;
import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.maplibre.android.maps.MapView;

/**
 * Instances come only from the static factories because the constructor is private. Every view
 * field is final and set once, so a binding stays tied to the one view tree it was built from.
 */
@SuppressWarnings("all")
public final class ActivityActiveOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind passes the same cast root object for both
   * this field and rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView doneTitle;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final CircleImageView driverPhoto;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView feedBackLeft;

  @NonNull
  public final FrameLayout flPaymentDetails;

  @NonNull
  public final View horizontal;

  @NonNull
  public final TextView labelRate;

  @NonNull
  public final TextView leaveFeedback;

  @NonNull
  public final CheckBox like;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final View mapGradientShadow;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView payment;

  @NonNull
  public final LinearLayout paymentDoneView;

  @NonNull
  public final TextView process;

  @NonNull
  public final RoundCornerImageView rateCarPhoto;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * bind does not look this up among the children. It fills the field by casting the root view
   * itself, so this field and rootView hold one object.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ScrollView summary;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final LinearLayout waitPaymentView;

  /**
   * Stores the root and the 27 resolved views exactly as given, without checking them. bind has
   * already stopped on any null before it calls this.
   */
  private ActivityActiveOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull View center,
      @NonNull FrameLayout contentView, @NonNull LinearLayout details, @NonNull TextView distance,
      @NonNull TextView doneTitle, @NonNull TextView driverName, @NonNull CircleImageView driverPhoto,
      @NonNull TextView duration, @NonNull TextView feedBackLeft,
      @NonNull FrameLayout flPaymentDetails, @NonNull View horizontal, @NonNull TextView labelRate,
      @NonNull TextView leaveFeedback, @NonNull CheckBox like, @NonNull SpinKitView loading,
      @NonNull View mapGradientShadow, @NonNull MapView mapView, @NonNull ImageView navigate,
      @NonNull TextView payment, @NonNull LinearLayout paymentDoneView, @NonNull TextView process,
      @NonNull RoundCornerImageView rateCarPhoto, @NonNull RatingBar ratingBar,
      @NonNull CoordinatorLayout rootLayout, @NonNull ScrollView summary,
      @NonNull TextView totalPrice, @NonNull LinearLayout waitPaymentView) {
    this.rootView = rootView;
    this.center = center;
    this.contentView = contentView;
    this.details = details;
    this.distance = distance;
    this.doneTitle = doneTitle;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.duration = duration;
    this.feedBackLeft = feedBackLeft;
    this.flPaymentDetails = flPaymentDetails;
    this.horizontal = horizontal;
    this.labelRate = labelRate;
    this.leaveFeedback = leaveFeedback;
    this.like = like;
    this.loading = loading;
    this.mapGradientShadow = mapGradientShadow;
    this.mapView = mapView;
    this.navigate = navigate;
    this.payment = payment;
    this.paymentDoneView = paymentDoneView;
    this.process = process;
    this.rateCarPhoto = rateCarPhoto;
    this.ratingBar = ratingBar;
    this.rootLayout = rootLayout;
    this.summary = summary;
    this.totalPrice = totalPrice;
    this.waitPaymentView = waitPaymentView;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityActiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here. With attachment on, the inflater would return the parent
    // rather than the layout root, and bind needs the layout root. Passing parent still lets the
    // inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_active_order, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same attached result, while root keeps
      // pointing at the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView for the ID and assigns the result to the
   * declared type. A view whose class does not match that type fails with a ClassCastException,
   * not with the missing-view error.
   */
  @NonNull
  public static ActivityActiveOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it holds the ID
    // that just failed. For example, if center resolves but contentView does not, the message
    // names contentView.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.doneTitle;
      TextView doneTitle = ViewBindings.findChildViewById(rootView, id);
      if (doneTitle == null) {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.feedBackLeft;
      TextView feedBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (feedBackLeft == null) {
        break missingId;
      }

      id = R.id.flPaymentDetails;
      FrameLayout flPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentDetails == null) {
        break missingId;
      }

      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.labelRate;
      TextView labelRate = ViewBindings.findChildViewById(rootView, id);
      if (labelRate == null) {
        break missingId;
      }

      id = R.id.leaveFeedback;
      TextView leaveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedback == null) {
        break missingId;
      }

      id = R.id.like;
      CheckBox like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapGradientShadow;
      View mapGradientShadow = ViewBindings.findChildViewById(rootView, id);
      if (mapGradientShadow == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paymentDoneView;
      LinearLayout paymentDoneView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDoneView == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rateCarPhoto;
      RoundCornerImageView rateCarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rateCarPhoto == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This cast sits between the ratingBar and summary lookups. If the root is not a
      // CoordinatorLayout, it throws ClassCastException here, after the first 23 lookups have
      // passed and before the last 3 are tried.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.summary;
      ScrollView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.waitPaymentView;
      LinearLayout waitPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (waitPaymentView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have succeeded. rootView is cast again here to fill the
      // private root field.
      return new ActivityActiveOrderBinding((CoordinatorLayout) rootView, center, contentView,
          details, distance, doneTitle, driverName, driverPhoto, duration, feedBackLeft,
          flPaymentDetails, horizontal, labelRate, leaveFeedback, like, loading, mapGradientShadow,
          mapView, navigate, payment, paymentDoneView, process, rateCarPhoto, ratingBar, rootLayout,
          summary, totalPrice, waitPaymentView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, of
    // the form package:id/entry, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent view. A layout that lacks any required ID
    // therefore fails at bind time, not later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
