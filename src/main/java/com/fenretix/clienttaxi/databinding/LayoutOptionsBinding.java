/*
 * Wraps the options layout, a FlexboxLayout root holding two LinearLayouts, animals and noSmoking,
 * exposed as final fields. The inflate overloads lead into bind, which looks both up by id and
 * throws, naming the first one that is absent.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LayoutOptionsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a FlexboxLayout.
   */
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final LinearLayout animals;

  @NonNull
  public final LinearLayout noSmoking;

  private LayoutOptionsBinding(@NonNull FlexboxLayout rootView, @NonNull LinearLayout animals,
      @NonNull LinearLayout noSmoking) {
    this.rootView = rootView;
    this.animals = animals;
    this.noSmoking = noSmoking;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // animals is checked before noSmoking, so a layout lacking both reports animals.
    missingId: {
      id = R.id.animals;
      LinearLayout animals = ViewBindings.findChildViewById(rootView, id);
      if (animals == null) {
        break missingId;
      }

      id = R.id.noSmoking;
      LinearLayout noSmoking = ViewBindings.findChildViewById(rootView, id);
      if (noSmoking == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FlexboxLayout.
      return new LayoutOptionsBinding((FlexboxLayout) rootView, animals, noSmoking);
    }
    // id holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
