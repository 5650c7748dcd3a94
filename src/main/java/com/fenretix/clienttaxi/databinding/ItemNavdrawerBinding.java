/*
 * Wraps an inflated drawer row and exposes its icon and title as typed fields. Both inflate
 * overloads end in bind, which finds icon and then title below the root and builds the binding
 * only when both exist. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

/**
 * View binding for the layout {@code item_navdrawer}.
 */
@SuppressWarnings("ALL")
public final class ItemNavdrawerBinding implements ViewBinding {
  /**
   * bind casts the root view, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The xml file item_navdrawer.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_navdrawer.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  private ItemNavdrawerBinding(@NonNull final LinearLayout rootView,
                               @NonNull final ImageView icon, @NonNull final TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavdrawerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavdrawerBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // adding it. The add happens below, and only on request.
    final View root = inflater.inflate(R.layout.item_navdrawer, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavdrawerBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line runs only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemNavdrawerBinding((LinearLayout) rootView, icon, title);
    }
    // getResourceName turns the integer ID into a readable name; if only title is missing, id is
    // R.id.title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
