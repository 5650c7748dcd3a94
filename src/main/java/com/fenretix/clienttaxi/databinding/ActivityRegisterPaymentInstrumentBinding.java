/*
 * Binds the activity_register_payment_instrument layout, whose root must be a LinearLayout, to
 * sixteen typed fields found beneath that root. Both inflate overloads inflate the layout and call
 * bind. bind checks the ids in a fixed order and returns a fully populated instance only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id. No public
 * field refers to the root, so it is reachable only through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRegisterPaymentInstrumentBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. Its type is checked only by the cast at the constructor call,
   * after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final MaterialCheckBox cbTerms;

  @NonNull
  public final AppCompatEditText etCardExpiredAt;

  @NonNull
  public final AppCompatEditText etCreditCardNumber;

  @NonNull
  public final AppCompatEditText etVerificationValue;

  @NonNull
  public final TextView expiredAt;

  @NonNull
  public final TextView labelCardNumber;

  @NonNull
  public final TextView labelVerificationCode;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView process;

  @NonNull
  public final TextInputLayout tilCardExpiredAt;

  @NonNull
  public final TextInputLayout tilCreditCardNumber;

  @NonNull
  public final TextInputLayout tilVerificationCode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOfferLink;

  /**
   * Reached only from bind, so every argument has already been null-checked; it only stores the
   * references.
   */
  private ActivityRegisterPaymentInstrumentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardContainer, @NonNull ImageView cardType,
      @NonNull MaterialCheckBox cbTerms, @NonNull AppCompatEditText etCardExpiredAt,
      @NonNull AppCompatEditText etCreditCardNumber, @NonNull AppCompatEditText etVerificationValue,
      @NonNull TextView expiredAt, @NonNull TextView labelCardNumber,
      @NonNull TextView labelVerificationCode, @NonNull ImageView navigate,
      @NonNull TextView process, @NonNull TextInputLayout tilCardExpiredAt,
      @NonNull TextInputLayout tilCreditCardNumber, @NonNull TextInputLayout tilVerificationCode,
      @NonNull TextView title, @NonNull TextView tvOfferLink) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardType = cardType;
    this.cbTerms = cbTerms;
    this.etCardExpiredAt = etCardExpiredAt;
    this.etCreditCardNumber = etCreditCardNumber;
    this.etVerificationValue = etVerificationValue;
    this.expiredAt = expiredAt;
    this.labelCardNumber = labelCardNumber;
    this.labelVerificationCode = labelVerificationCode;
    this.navigate = navigate;
    this.process = process;
    this.tilCardExpiredAt = tilCardExpiredAt;
    this.tilCreditCardNumber = tilCreditCardNumber;
    this.tilVerificationCode = tilVerificationCode;
    this.title = title;
    this.tvOfferLink = tvOfferLink;
  }

  /**
   * Returns the root as LinearLayout, narrowing ViewBinding's View type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller must place getRoot() in a hierarchy and the root
   * gets no layout params from a container.
   */
  @NonNull
  public static ActivityRegisterPaymentInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, and it is added with addView only when
   * attachToParent is true. That case needs a non-null parent, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityRegisterPaymentInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_payment_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view. If it is not a ViewGroup, the first lookup already finds nothing, and the
   * error names cardContainer.
   */
  @NonNull
  public static ActivityRegisterPaymentInstrumentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error path knows which view was
    // missing.
    int id;
    // Labelled block: a missing view breaks to the shared error code below, and the only normal
    // exit is the return at the end.
    missingId: {
      id = R.id.cardContainer;
      // The result is cast to the declared type. A view under this id of a different class raises
      // ClassCastException rather than returning null.
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      MaterialCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etCardExpiredAt;
      // The three text inputs are each looked up as AppCompatEditText, separately from their
      // TextInputLayout wrappers found further down. Both the input and its wrapper must be
      // present.
      AppCompatEditText etCardExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (etCardExpiredAt == null) {
        break missingId;
      }

      id = R.id.etCreditCardNumber;
      AppCompatEditText etCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.etVerificationValue;
      AppCompatEditText etVerificationValue = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationValue == null) {
        break missingId;
      }

      id = R.id.expiredAt;
      TextView expiredAt = ViewBindings.findChildViewById(rootView, id);
      if (expiredAt == null) {
        break missingId;
      }

      id = R.id.labelCardNumber;
      TextView labelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelCardNumber == null) {
        break missingId;
      }

      id = R.id.labelVerificationCode;
      TextView labelVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (labelVerificationCode == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.tilCardExpiredAt;
      TextInputLayout tilCardExpiredAt = ViewBindings.findChildViewById(rootView, id);
      if (tilCardExpiredAt == null) {
        break missingId;
      }

      id = R.id.tilCreditCardNumber;
      TextInputLayout tilCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.tilVerificationCode;
      TextInputLayout tilVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVerificationCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOfferLink;
      TextView tvOfferLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferLink == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all sixteen lookups. A root of another type
      // that holds every id therefore fails with ClassCastException, not with the missing-id
      // error.
      return new ActivityRegisterPaymentInstrumentBinding((LinearLayout) rootView, cardContainer,
          cardType, cbTerms, etCardExpiredAt, etCreditCardNumber, etVerificationValue, expiredAt,
          labelCardNumber, labelVerificationCode, navigate, process, tilCardExpiredAt,
          tilCreditCardNumber, tilVerificationCode, title, tvOfferLink);
    }
    // Turns the failed numeric id into its name. For example, if only tvOfferLink is absent, the
    // text ends with com.fenretix.clienttaxi:id/tvOfferLink.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so bind never returns null or a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
