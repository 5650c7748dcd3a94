/*
 * Binds the cancel-order dialog card: a title, a RadioGroup with four radio buttons, an "other"
 * container with a comment field, and a neutral text action. The root is a CardView, unlike the
 * ConstraintLayout roots elsewhere. The inflate overloads create the card and pass it to bind,
 * which looks up all nine children in order. It returns a complete binding or throws with the
 * first missing id.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class LayoutCancelOrderReasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText etComment;

  /**
   * The group is looked up separately from its buttons, so callers can read the checked id from it
   * or use each radio field directly.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView neutral;

  @NonNull
  public final FrameLayout other;

  /**
   * The ids use underscores (radio_1 to radio_4) while the fields drop them, so searching the
   * layout needs the id form, not the field name.
   */
  @NonNull
  public final AppCompatRadioButton radio1;

  @NonNull
  public final AppCompatRadioButton radio2;

  @NonNull
  public final AppCompatRadioButton radio3;

  @NonNull
  public final AppCompatRadioButton radio4;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private LayoutCancelOrderReasonBinding(@NonNull CardView rootView,
      @NonNull AppCompatEditText etComment, @NonNull RadioGroup group, @NonNull TextView neutral,
      @NonNull FrameLayout other, @NonNull AppCompatRadioButton radio1,
      @NonNull AppCompatRadioButton radio2, @NonNull AppCompatRadioButton radio3,
      @NonNull AppCompatRadioButton radio4, @NonNull TextView title) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.group = group;
    this.neutral = neutral;
    this.other = other;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns CardView, a narrower type than the View the interface asks for, so callers get card
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the branch below does the attaching, so the card is added at most once.
    View root = inflater.inflate(R.layout.layout_cancel_order_reason, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelOrderReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The first miss ends the block: if radio_2 and title are both absent, the message names
    // radio_2, because it is checked first.
    missingId: {
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, R.id.etComment);
      if (etComment == null) {
        id = R.id.etComment;
        break missingId;
      }

      RadioGroup group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        id = R.id.group;
        break missingId;
      }

      TextView neutral = ViewBindings.findChildViewById(rootView, R.id.neutral);
      if (neutral == null) {
        id = R.id.neutral;
        break missingId;
      }

      FrameLayout other = ViewBindings.findChildViewById(rootView, R.id.other);
      if (other == null) {
        id = R.id.other;
        break missingId;
      }

      AppCompatRadioButton radio1 = ViewBindings.findChildViewById(rootView, R.id.radio_1);
      if (radio1 == null) {
        id = R.id.radio_1;
        break missingId;
      }

      AppCompatRadioButton radio2 = ViewBindings.findChildViewById(rootView, R.id.radio_2);
      if (radio2 == null) {
        id = R.id.radio_2;
        break missingId;
      }

      AppCompatRadioButton radio3 = ViewBindings.findChildViewById(rootView, R.id.radio_3);
      if (radio3 == null) {
        id = R.id.radio_3;
        break missingId;
      }

      AppCompatRadioButton radio4 = ViewBindings.findChildViewById(rootView, R.id.radio_4);
      if (radio4 == null) {
        id = R.id.radio_4;
        break missingId;
      }

      // The title id also appears in other layouts, but the lookup is limited to this card's
      // descendants, so those do not interfere.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, or ClassCastException is thrown.
      return new LayoutCancelOrderReasonBinding((CardView) rootView, etComment, group, neutral,
          other, radio1, radio2, radio3, radio4, title);
    }
    // For a missing comment field the message reads "Missing required view with ID:
    // com.fenretix.clienttaxi:id/etComment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
