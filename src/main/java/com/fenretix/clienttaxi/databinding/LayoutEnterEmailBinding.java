/*
 * Binds the enter-email dialog card: a title, an email field inside a TextInputLayout, and
 * positive and negative text actions. The inflate overloads build the card and hand it to bind.
 * bind looks up the five children in field order and returns a CardView-rooted binding only when
 * every one is present; otherwise it throws with the first missing id.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutEnterEmailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The edit field and its TextInputLayout are kept separately, so text is read from etEmail while
   * inputContainer, as a TextInputLayout, can show an error or hint around it.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final TextInputLayout inputContainer;

  /**
   * positive and negative are plain TextViews, so callers attach the click handling for both
   * actions themselves.
   */
  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  private LayoutEnterEmailBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etEmail,
      @NonNull TextInputLayout inputContainer, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.inputContainer = inputContainer;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's size attributes have nothing to resolve against, and the card is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching here too would add the card
    // twice.
    View root = inflater.inflate(R.layout.layout_enter_email, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Stops at the first lookup that fails: with both inputContainer and title absent, the message
    // names inputContainer.
    missingId: {
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, R.id.etEmail);
      if (etEmail == null) {
        id = R.id.etEmail;
        break missingId;
      }

      TextInputLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.inputContainer);
      if (inputContainer == null) {
        id = R.id.inputContainer;
        break missingId;
      }

      TextView negative = ViewBindings.findChildViewById(rootView, R.id.negative);
      if (negative == null) {
        id = R.id.negative;
        break missingId;
      }

      TextView positive = ViewBindings.findChildViewById(rootView, R.id.positive);
      if (positive == null) {
        id = R.id.positive;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, or ClassCastException is thrown
      // instead of the missing-view error.
      return new LayoutEnterEmailBinding((CardView) rootView, etEmail, inputContainer, negative,
          positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
