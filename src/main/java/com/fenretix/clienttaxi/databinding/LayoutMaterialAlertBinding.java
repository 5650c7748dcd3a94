/*
 * Wraps the alert card layout, a CardView root with an icon, a title and three texts named
 * positive, negative and neutral, each looked up once and kept in a final field. inflate builds
 * the view tree, optionally attaches it, then hands it to bind. bind returns a binding only when
 * all five children are found and otherwise throws with the first missing id.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class LayoutMaterialAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView neutral;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding only comes from bind, which has already checked every argument for null.
   */
  private LayoutMaterialAlertBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView negative, @NonNull TextView neutral, @NonNull TextView positive,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens through addView below,
    // so bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_material_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialAlertBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // The order is icon, negative, neutral, positive, title; a layout missing both neutral and
    // title reports neutral only.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neutral;
      TextView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView, even when all children
      // were found.
      return new LayoutMaterialAlertBinding((CardView) rootView, icon, negative, neutral, positive,
          title);
    }
    // id still holds the value from the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
