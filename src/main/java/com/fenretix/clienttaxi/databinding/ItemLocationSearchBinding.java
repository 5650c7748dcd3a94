/*
 * Wraps an inflated search row and exposes its icon and two text children as typed fields. Both
 * inflate overloads end in bind, which looks up the children once and passes them to the private
 * constructor, so an instance exists only when every child was found.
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
 * View binding for the layout {@code item_location_search}.
 */
@SuppressWarnings("ALL")
public final class ItemLocationSearchBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The xml file item_location_search.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_location_search.xml has View with ID subtitle.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The xml file item_location_search.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  private ItemLocationSearchBinding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final ImageView icon, @NonNull final TextView subtitle,
                                    @NonNull final TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSearchBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSearchBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching is done below, so
    // the returned binding always wraps the row root rather than parent.
    final View root = inflater.inflate(R.layout.item_location_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSearchBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      return new ItemLocationSearchBinding((ConstraintLayout) rootView, icon, subtitle, title);
    }
    // id still holds the child that was not found. If icon is present and subtitle is absent, id
    // is R.id.subtitle and title is never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
