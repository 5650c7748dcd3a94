/*
 * Binds a logout row of the drawer, exposing its icon and title as typed fields beside a
 * LinearLayout root. inflate creates the row and hands it to bind. bind checks icon first, then
 * title, and constructs the binding only once both are found, so a caller never sees a partly
 * filled instance.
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
 * View binding for the layout {@code item_navdrawer_logout}.
 */
@SuppressWarnings("ALL")
public final class ItemNavdrawerLogoutBinding implements ViewBinding {
  /**
   * Must be a LinearLayout at run time, since bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The xml file item_navdrawer_logout.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_navdrawer_logout.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  private ItemNavdrawerLogoutBinding(@NonNull final LinearLayout rootView,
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
  public static ItemNavdrawerLogoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // There is no parent and no attaching, so the row comes back detached and its root layout
    // attributes stay unresolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavdrawerLogoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
    // The layout is always inflated detached; parent, when given, only supplies layout params.
    final View root = inflater.inflate(R.layout.item_navdrawer_logout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavdrawerLogoutBinding bind(@NonNull final View rootView) {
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

      return new ItemNavdrawerLogoutBinding((LinearLayout) rootView, icon, title);
    }
    // Reached only by a break. If icon is missing, id is R.id.icon and title is never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
