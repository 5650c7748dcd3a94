package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

/**
 * View binding for the layout {@code item_promotional_code}.
 */
@SuppressWarnings("ALL")
public final class ItemPromotionalCodeBinding implements ViewBinding {
  /**
   * ConstraintLayout root. All eight child views below are required.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The xml file item_promotional_code.xml has View with ID applyButton.
   */
  @NonNull
  public final Button applyButton;

  /**
   * The xml file item_promotional_code.xml has View with ID description.
   */
  @NonNull
  public final TextView description;

  /**
   * The xml file item_promotional_code.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_promotional_code.xml has View with ID itemSelected.
   */
  @NonNull
  public final TextView itemSelected;

  /**
   * The xml file item_promotional_code.xml has View with ID price.
   */
  @NonNull
  public final TextView price;

  /**
   * The xml file item_promotional_code.xml has View with ID rightBarrier.
   */
  @NonNull
  public final Barrier rightBarrier;

  /**
   * The xml file item_promotional_code.xml has View with ID status.
   */
  @NonNull
  public final TextView status;

  /**
   * The xml file item_promotional_code.xml has View with ID validUntil.
   */
  @NonNull
  public final TextView validUntil;

  /**
   * Private, so only bind constructs it, and only after every lookup has returned non-null.
   */
  private ItemPromotionalCodeBinding(@NonNull final ConstraintLayout rootView,
                                     @NonNull final Button applyButton,
                                     @NonNull final TextView description, @NonNull final ImageView icon,
                                     @NonNull final TextView itemSelected, @NonNull final TextView price,
                                     @NonNull final Barrier rightBarrier, @NonNull final TextView status,
                                     @NonNull final TextView validUntil) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.description = description;
    this.icon = icon;
    this.itemSelected = itemSelected;
    this.price = price;
    this.rightBarrier = rightBarrier;
    this.status = status;
    this.validUntil = validUntil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionalCodeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionalCodeBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent is used only for
    // layout params.
    final View root = inflater.inflate(R.layout.item_promotional_code, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionalCodeBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Checks run in field order, so the first absent ID in that order is the one reported.
    missingId: {
      id = R.id.applyButton;
      // applyButton must be a Button or subclass. Another view type with this ID causes
      // ClassCastException here instead of the missing-ID error.
      final Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.description;
      final TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemSelected;
      final TextView itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      id = R.id.price;
      final TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      // A Barrier is a View subclass, so it is looked up like any other child and is required too.
      final Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.status;
      final TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.validUntil;
      final TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new ItemPromotionalCodeBinding((ConstraintLayout) rootView, applyButton, description,
          icon, itemSelected, price, rightBarrier, status, validUntil);
    }
    // Builds the message from the resource name of the first missing ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
