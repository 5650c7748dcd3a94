/*
 * Wraps the taxi meter layout, a ConstraintLayout root with six TextViews: f, l, s, t, textPoint
 * and totalDuration, each bound once into a final field. Control goes through inflate, an optional
 * addView, then bind. bind looks up the six ids in order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

public final class LayoutTaxiMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView textPoint;

  @NonNull
  public final TextView totalDuration;

  /**
   * All six parameters are TextViews, so a swapped argument in bind would compile yet bind the
   * wrong view; the order here must match the call there.
   */
  private LayoutTaxiMeterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView f,
      @NonNull TextView l, @NonNull TextView s, @NonNull TextView t, @NonNull TextView textPoint,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.f = f;
    this.l = l;
    this.s = s;
    this.t = t;
    this.textPoint = textPoint;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaxiMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaxiMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies layout params; if attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_taxi_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaxiMeterBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Each step sets id before searching, so after a break id names the view that failed; if s and
    // textPoint are both missing, the exception names s.
    missingId: {
      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.textPoint;
      TextView textPoint = ViewBindings.findChildViewById(rootView, id);
      if (textPoint == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutTaxiMeterBinding((ConstraintLayout) rootView, f, l, s, t, textPoint,
          totalDuration);
    }
    // Using the resource name rather than the raw integer makes the failing id readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
