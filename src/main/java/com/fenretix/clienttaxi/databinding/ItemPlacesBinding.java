/*
 * Binds a place row, exposing two images (icon, navigate) and two texts (subtitle, title) over a
 * ConstraintLayout root. inflate creates the row detached and passes it to bind. bind resolves the
 * children in that order and constructs the binding only when all four exist, so every field of an
 * instance is non-null.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

/**
 * View binding for the layout {@code item_places}.
 */
@SuppressWarnings("ALL")
public final class ItemPlacesBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout at run time because bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The xml file item_places.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_places.xml has View with ID navigate.
   */
  @NonNull
  public final ImageView navigate;

  /**
   * The xml file item_places.xml has View with ID subtitle.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The xml file item_places.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  private ItemPlacesBinding(@NonNull final ConstraintLayout rootView,
                            @NonNull final ImageView icon, @NonNull final ImageView navigate,
                            @NonNull final TextView subtitle, @NonNull final TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.navigate = navigate;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlacesBinding inflate(@NonNull final LayoutInflater inflater) {
    // There is no parent and no attaching, so the row comes back detached with its root layout
    // attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlacesBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root; parent only lends
    // layout params.
    final View root = inflater.inflate(R.layout.item_places, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlacesBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.navigate;
      final ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root of another type throws
      // ClassCastException in this cast.
      return new ItemPlacesBinding((ConstraintLayout) rootView, icon, navigate, subtitle, title);
    }
    // id still holds the ID of the failed lookup. If only title is missing, then icon, navigate
    // and subtitle were found and id is R.id.title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
