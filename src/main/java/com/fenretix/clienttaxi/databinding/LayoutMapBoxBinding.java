/*
 * Wraps the map layout, a FrameLayout root holding a MapLibre MapView, a Lottie center marker and
 * a shadow view, and exposes them as typed fields. Both inflate overloads funnel into bind, which
 * finds each child by id and throws, naming the first missing one, so a returned binding always
 * has all three views.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretix.clienttaxi.R;

import org.maplibre.android.maps.MapView;

public final class LayoutMapBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView centerMarker;

  @NonNull
  public final View mapGradientShadow;

  /**
   * Exposed as is; the binding only holds the MapView reference and does nothing with its
   * lifecycle.
   */
  @NonNull
  public final MapView mapView;

  private LayoutMapBoxBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView centerMarker, @NonNull View mapGradientShadow,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.centerMarker = centerMarker;
    this.mapGradientShadow = mapGradientShadow;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params; with attachToParent
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapBoxBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Lookups run centerMarker, then mapGradientShadow, then mapView; if both the shadow and the
    // map are absent, the message names mapGradientShadow.
    missingId: {
      id = R.id.centerMarker;
      LottieAnimationView centerMarker = ViewBindings.findChildViewById(rootView, id);
      if (centerMarker == null) {
        break missingId;
      }

      id = R.id.mapGradientShadow;
      // Typed as plain View, so any widget kind under this id satisfies the check.
      View mapGradientShadow = ViewBindings.findChildViewById(rootView, id);
      if (mapGradientShadow == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutMapBoxBinding((FrameLayout) rootView, centerMarker, mapGradientShadow,
          mapView);
    }
    // Converts the id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
