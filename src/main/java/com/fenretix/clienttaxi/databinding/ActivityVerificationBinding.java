/*
 * Binds the verification screen's layout to typed fields. inflate builds the view tree from
 * activity_verification and hands its root to bind. bind looks up seven child views by ID and
 * passes them, with the root, to the private constructor. If any view is missing, bind throws a
 * NullPointerException that names it. Otherwise callers get direct access to the code field, its
 * input layout, the toolbar and the four text views.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds references to the views of the activity_verification layout. Instances come only from
 * bind, so every field below is non-null once constructed.
 */
public final class ActivityVerificationBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot(); it is the same object that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etVerificationCode;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextInputLayout tilVerificationCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvPhoneConfirmation;

  private ActivityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etVerificationCode, @NonNull TextView resend,
      @NonNull TextInputLayout tilVerificationCode, @NonNull Toolbar toolbar,
      @NonNull TextView tvContinue, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvPhoneConfirmation) {
    this.rootView = rootView;
    this.etVerificationCode = etVerificationCode;
    this.resend = resend;
    this.tilVerificationCode = tilVerificationCode;
    this.toolbar = toolbar;
    this.tvContinue = tvContinue;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvPhoneConfirmation = tvPhoneConfirmation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to apply to and the view
    // is not attached; the caller must set it as content or add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. parent, when
    // given, only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      // Added only after inflation, so bind still receives this layout's root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block lets each failed lookup jump to the error code below with id still naming
    // the view not found; e.g. if tvContinue is missing, the break runs while id holds
    // R.id.tvContinue.
    missingId: {
      id = R.id.etVerificationCode;
      // The generic result is cast to the declared type, so a view of another class with this ID
      // throws ClassCastException instead of reaching the null check.
      TextInputEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tilVerificationCode;
      TextInputLayout tilVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVerificationCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvPhoneConfirmation;
      TextView tvPhoneConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneConfirmation == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVerificationBinding((ConstraintLayout) rootView, etVerificationCode,
          resend, tilVerificationCode, toolbar, tvContinue, tvCountDownTimer, tvPhoneConfirmation);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor never runs on this path, so no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
