/*
 * Binds the activity_card_verification_code layout: a LinearLayout root holding card detail text
 * views, a card type image, a code entry field, its TextInputLayout, and further text views.
 * Callers get an instance from inflate, which inflates the layout, attaches it when asked and then
 * delegates, or from bind on an existing tree. bind checks the eleven children in field order and
 * throws on the first absent one, so no field of a returned binding is null.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
public final class ActivityCardVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardExpiredAt;

  /**
   * Typed as LinearLayout, not TextView, so no text can be set on this field directly. bind
   * requires the view with this ID to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout cardNumber;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final TextView labelCardNumber;

  @NonNull
  public final TextView labelExpiredAt;

  @NonNull
  public final TextView maskFirstFour;

  @NonNull
  public final TextView maskLastFour;

  @NonNull
  public final TextView otherCard;

  @NonNull
  public final TextView process;

  /**
   * Resolved by its own ID, separately from code, so bind needs both IDs present in the tree.
   */
  @NonNull
  public final TextInputLayout tilCVCode;

  /**
   * Takes views that bind has already resolved and stores them without further checks.
   */
  private ActivityCardVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardExpiredAt, @NonNull LinearLayout cardNumber,
      @NonNull ImageView cardType, @NonNull AppCompatEditText code,
      @NonNull TextView labelCardNumber, @NonNull TextView labelExpiredAt,
      @NonNull TextView maskFirstFour, @NonNull TextView maskLastFour, @NonNull TextView otherCard,
      @NonNull TextView process, @NonNull TextInputLayout tilCVCode) {
    this.rootView = rootView;
    this.cardExpiredAt = cardExpiredAt;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.code = code;
    this.labelCardNumber = labelCardNumber;
    this.labelExpiredAt = labelExpiredAt;
    this.maskFirstFour = maskFirstFour;
    this.maskLastFour = maskLastFour;
    this.otherCard = otherCard;
    this.process = process;
    this.tilCVCode = tilCVCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ActivityCardVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the inflated LinearLayout and not the
    // parent. When attachToParent is true, a non-null parent is added to afterwards.
    View root = inflater.inflate(R.layout.activity_card_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the result to the declared type, so a view of the wrong class throws
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityCardVerificationCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // id holds the ID being tried when a break leaves the block. For example, if only maskLastFour
    // is missing, the seven lookups before it pass and the message names maskLastFour.
    missingId: {
      id = R.id.cardExpiredAt;
      TextView cardExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiredAt == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      LinearLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.labelCardNumber;
      TextView labelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelCardNumber == null) {
        break missingId;
      }

      id = R.id.labelExpiredAt;
      TextView labelExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiredAt == null) {
        break missingId;
      }

      id = R.id.maskFirstFour;
      TextView maskFirstFour = ViewBindings.findChildViewById(rootView, id);
      if (maskFirstFour == null) {
        break missingId;
      }

      id = R.id.maskLastFour;
      TextView maskLastFour = ViewBindings.findChildViewById(rootView, id);
      if (maskLastFour == null) {
        break missingId;
      }

      id = R.id.otherCard;
      TextView otherCard = ViewBindings.findChildViewById(rootView, id);
      if (otherCard == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.tilCVCode;
      TextInputLayout tilCVCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCVCode == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityCardVerificationCodeBinding((LinearLayout) rootView, cardExpiredAt,
          cardNumber, cardType, code, labelCardNumber, labelExpiredAt, maskFirstFour, maskLastFour,
          otherCard, process, tilCVCode);
    }
    // Reached only through a break. getResourceName converts the failing numeric ID into its
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
