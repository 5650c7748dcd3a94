package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

/**
 * Views of activity_on_map_location. The map, its center marker and gradient come from the
 * included layout_map_box, reached through mapLayout.
 */
public final class ActivityOnMapLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView currentAddress;

  @NonNull
  public final LayoutMapBoxBinding mapLayout;

  @NonNull
  public final TextView process;

  private ActivityOnMapLocationBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout contentView, @NonNull TextView currentAddress,
      @NonNull LayoutMapBoxBinding mapLayout, @NonNull TextView process) {
    this.rootView = rootView;
    this.close = close;
    this.contentView = contentView;
    this.currentAddress = currentAddress;
    this.mapLayout = mapLayout;
    this.process = process;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. parent, when
    // given, only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnMapLocationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currentAddress;
      TextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      // The view under mapLayout is handed to LayoutMapBoxBinding.bind, so the field holds that
      // binding rather than the raw view.
      LayoutMapBoxBinding binding_mapLayout = LayoutMapBoxBinding.bind(mapLayout);

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a FrameLayout.
      return new ActivityOnMapLocationBinding((FrameLayout) rootView, close, contentView,
          currentAddress, binding_mapLayout, process);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
