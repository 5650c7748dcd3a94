/*
 * Gives typed access to the views of the fragment_prepare_order layout, whose root is a CardView.
 * inflate creates the layout and hands its root to bind, and bind can also be called on a view
 * tree built elsewhere. bind searches the tree for twenty-seven required children by ID, one after
 * another. It either constructs the binding with all of them or stops at the first missing one and
 * throws a NullPointerException carrying that ID's resource name. Fields are final and set once,
 * so a binding stays tied to the tree it was built from.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

/**
 * Every public field refers to a view inside the same tree as getRoot, and none is null once the
 * constructor has run, because bind rejects an incomplete tree first.
 */
public final class FragmentPrepareOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final ImageView addWayPoint;

  /**
   * Declared as a plain View, so no specific widget class is required under this ID; divider is
   * declared the same way.
   */
  @NonNull
  public final View arrivalDivider;

  @NonNull
  public final TextView arrivalStreet;

  @NonNull
  public final LinearLayout breakpointContainer;

  @NonNull
  public final TextView breakpointsCount;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final ImageView conditioner;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager, so the caller
   * must attach them.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView departureStreet;

  @NonNull
  public final LinearLayout destination;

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
  public final ImageView solidCircle1;

  @NonNull
  public final ImageView solidCircle2;

  @NonNull
  public final ImageView solidCircle3;

  @NonNull
  public final ImageView yellow;

  /**
   * Arguments arrive in the same order as the lookups in bind. Many share the ImageView or
   * TextView type, so swapping two would still compile. The call at the end of bind must therefore
   * match this list exactly.
   */
  private FragmentPrepareOrderBinding(@NonNull CardView rootView, @NonNull TextView addComment,
      @NonNull ImageView addWayPoint, @NonNull View arrivalDivider, @NonNull TextView arrivalStreet,
      @NonNull LinearLayout breakpointContainer, @NonNull TextView breakpointsCount,
      @NonNull ImageView circle, @NonNull ImageView conditioner,
      @NonNull RecyclerView contentView, @NonNull TextView departureStreet,
      @NonNull LinearLayout destination, @NonNull View divider, @NonNull ImageView noSmoking,
      @NonNull LinearLayout optionList, @NonNull ConstraintLayout origin,
      @NonNull LinearLayout payment, @NonNull ImageView paymentIcon,
      @NonNull TextView paymentType, @NonNull ImageView pets, @NonNull TextView porch,
      @NonNull LinearLayout prepareLayout, @NonNull TextView process, @NonNull ImageView purple,
      @NonNull ImageView solidCircle1, @NonNull ImageView solidCircle2,
      @NonNull ImageView solidCircle3, @NonNull ImageView yellow) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.addWayPoint = addWayPoint;
    this.arrivalDivider = arrivalDivider;
    this.arrivalStreet = arrivalStreet;
    this.breakpointContainer = breakpointContainer;
    this.breakpointsCount = breakpointsCount;
    this.circle = circle;
    this.conditioner = conditioner;
    this.contentView = contentView;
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
    this.solidCircle1 = solidCircle1;
    this.solidCircle2 = solidCircle2;
    this.solidCircle3 = solidCircle3;
    this.yellow = yellow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView rather than by the inflater, so parent
    // here only shapes layout parameters. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_prepare_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks in bind run whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareOrderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so its resource name can be reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a failed lookup leaves the right ID behind. With
      // two views missing, such as porch and yellow, only porch is reported because it is checked
      // first.
      id = R.id.addComment;
      TextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.addWayPoint;
      ImageView addWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (addWayPoint == null) {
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

      id = R.id.breakpointContainer;
      LinearLayout breakpointContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakpointContainer == null) {
        break missingId;
      }

      id = R.id.breakpointsCount;
      TextView breakpointsCount = ViewBindings.findChildViewById(rootView, id);
      if (breakpointsCount == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.conditioner;
      ImageView conditioner = ViewBindings.findChildViewById(rootView, id);
      if (conditioner == null) {
        break missingId;
      }

      id = R.id.contentView;
      // findChildViewById is generic, so the local's declared type decides the cast. A view under
      // this ID that is not a RecyclerView fails with ClassCastException rather than yielding
      // null.
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.departureStreet;
      TextView departureStreet = ViewBindings.findChildViewById(rootView, id);
      if (departureStreet == null) {
        break missingId;
      }

      id = R.id.destination;
      LinearLayout destination = ViewBindings.findChildViewById(rootView, id);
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

      // The three solid circles each have their own ID and lookup, so all three must exist in the
      // layout for bind to succeed.
      id = R.id.solidCircle1;
      ImageView solidCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (solidCircle1 == null) {
        break missingId;
      }

      id = R.id.solidCircle2;
      ImageView solidCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (solidCircle2 == null) {
        break missingId;
      }

      id = R.id.solidCircle3;
      ImageView solidCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (solidCircle3 == null) {
        break missingId;
      }

      id = R.id.yellow;
      ImageView yellow = ViewBindings.findChildViewById(rootView, id);
      if (yellow == null) {
        break missingId;
      }

      // The argument order mirrors the constructor, and the root must be a CardView or this cast
      // throws ClassCastException.
      return new FragmentPrepareOrderBinding((CardView) rootView, addComment, addWayPoint,
          arrivalDivider, arrivalStreet, breakpointContainer, breakpointsCount, circle, conditioner,
          contentView, departureStreet, destination, divider, noSmoking, optionList, origin,
          payment, paymentIcon, paymentType, pets, porch, prepareLayout, process, purple,
          solidCircle1, solidCircle2, solidCircle3, yellow);
    }
    // Reached only via break, with id holding the first ID that was not found; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
