/*
 * Holds typed references to the views of the activity_prepare_order layout, so callers look each
 * one up only once. Both inflate overloads inflate that layout and pass its root to bind. bind
 * searches beneath the root for twenty-four ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, so each public field of a returned instance is non-null. The root must be a
 * FrameLayout, and it is exposed both through getRoot and as rootLayout.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class ActivityPrepareOrderBinding implements ViewBinding {
  /**
   * The view passed to bind. In this class rootLayout refers to the same FrameLayout object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final ImageView addWayPoint;

  @NonNull
  public final TextView arrivalDetails;

  @NonNull
  public final View arrivalDivider;

  @NonNull
  public final TextView arrivalStreet;

  @NonNull
  public final TextView breakpointsCount;

  @NonNull
  public final ImageView conditioner;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView departureDetails;

  @NonNull
  public final TextView departureStreet;

  @NonNull
  public final ConstraintLayout destination;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView noSmoking;

  @NonNull
  public final LinearLayout optionList;

  @NonNull
  public final ConstraintLayout origin;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final ImageView pets;

  @NonNull
  public final TextView porch;

  @NonNull
  public final LinearLayout prepareLayout;

  @NonNull
  public final TextView process;

  @NonNull
  public final ImageView purple;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView yellow;

  /**
   * Private, so instances come only from bind after all lookups have passed; it only stores the
   * references it receives.
   */
  private ActivityPrepareOrderBinding(@NonNull FrameLayout rootView, @NonNull TextView addComment,
      @NonNull ImageView addWayPoint, @NonNull TextView arrivalDetails,
      @NonNull View arrivalDivider, @NonNull TextView arrivalStreet,
      @NonNull TextView breakpointsCount, @NonNull ImageView conditioner,
      @NonNull RecyclerView contentView, @NonNull TextView departureDetails,
      @NonNull TextView departureStreet, @NonNull ConstraintLayout destination,
      @NonNull View divider, @NonNull ImageView noSmoking, @NonNull LinearLayout optionList,
      @NonNull ConstraintLayout origin, @NonNull LinearLayout payment,
      @NonNull ImageView paymentIcon, @NonNull TextView paymentType, @NonNull ImageView pets,
      @NonNull TextView porch, @NonNull LinearLayout prepareLayout, @NonNull TextView process,
      @NonNull ImageView purple, @NonNull FrameLayout rootLayout, @NonNull ImageView yellow) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addWayPoint = addWayPoint;
    this.arrivalDetails = arrivalDetails;
    this.arrivalDivider = arrivalDivider;
    this.arrivalStreet = arrivalStreet;
    this.breakpointsCount = breakpointsCount;
    this.conditioner = conditioner;
    this.contentView = contentView;
    this.departureDetails = departureDetails;
    this.departureStreet = departureStreet;
    this.destination = destination;
    this.divider = divider;
    this.noSmoking = noSmoking;
    this.optionList = optionList;
    this.origin = origin;
    this.payment = payment;
    this.paymentIcon = paymentIcon;
    this.paymentType = paymentType;
    this.pets = pets;
    this.porch = porch;
    this.prepareLayout = prepareLayout;
    this.process = process;
    this.purple = purple;
    this.rootLayout = rootLayout;
    this.yellow = yellow;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityPrepareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation. Attachment is done
   * separately by addView, after inflating and before binding. Passing attachToParent true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityPrepareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prepare_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as long as it is a FrameLayout holding every id below. A
   * root of another type fails with ClassCastException at the rootLayout cast, and only after the
   * first twenty-three lookups have passed.
   */
  @NonNull
  public static ActivityPrepareOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found, and the
    // error path reads it.
    int id;
    // Labelled block used as a forward jump: any missing view breaks out to the shared error code
    // after the block, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.addComment;
      // findChildViewById searches only beneath rootView, and its generic result is cast to the
      // declared type. A view that has this id but a different class raises ClassCastException
      // rather than returning null.
      TextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.addWayPoint;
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
      // Declared as a plain View, so a view of any class with this id is accepted.
      View arrivalDivider = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDivider == null) {
        break missingId;
      }

      id = R.id.arrivalStreet;
      TextView arrivalStreet = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStreet == null) {
        break missingId;
      }

      id = R.id.breakpointsCount;
      TextView breakpointsCount = ViewBindings.findChildViewById(rootView, id);
      if (breakpointsCount == null) {
        break missingId;
      }

      id = R.id.conditioner;
      ImageView conditioner = ViewBindings.findChildViewById(rootView, id);
      if (conditioner == null) {
        break missingId;
      }

      id = R.id.contentView;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.noSmoking;
      ImageView noSmoking = ViewBindings.findChildViewById(rootView, id);
      if (noSmoking == null) {
        break missingId;
      }

      id = R.id.optionList;
      LinearLayout optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.origin;
      ConstraintLayout origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paymentIcon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.pets;
      ImageView pets = ViewBindings.findChildViewById(rootView, id);
      if (pets == null) {
        break missingId;
      }

      id = R.id.porch;
      TextView porch = ViewBindings.findChildViewById(rootView, id);
      if (porch == null) {
        break missingId;
      }

      id = R.id.prepareLayout;
      LinearLayout prepareLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepareLayout == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.purple;
      ImageView purple = ViewBindings.findChildViewById(rootView, id);
      if (purple == null) {
        break missingId;
      }

      // The root is not looked up by id, because the child search never matches rootView itself.
      // It is cast directly instead.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.yellow;
      ImageView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootLayout and getRoot() return the same
      // object.
      return new ActivityPrepareOrderBinding((FrameLayout) rootView, addComment, addWayPoint,
          arrivalDetails, arrivalDivider, arrivalStreet, breakpointsCount, conditioner, contentView,
          departureDetails, departureStreet, destination, divider, noSmoking, optionList, origin,
          payment, paymentIcon, paymentType, pets, porch, prepareLayout, process, purple,
          rootLayout, yellow);
    }
    // Turns the numeric id left by the failed step into its resource name. For example, if only
    // yellow is missing, the message ends with com.fenretix.clienttaxi:id/yellow.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown even though nothing was dereferenced, so a missing view surfaces as an unchecked
    // exception and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
