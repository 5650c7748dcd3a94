/*
 * Binds one waypoint row: the address text and the drag and remove icons under a ConstraintLayout
 * root. The inflate overloads create the row and pass it to bind, which looks up the three
 * children in order. It returns a binding only when all three are found; otherwise it throws with
 * the first missing id.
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

public final class ItemWayPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Both icons are ImageView fields, so callers attach their own listeners; nothing here reacts to
   * taps or drags.
   */
  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView remove;

  private ItemWayPointBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ImageView drag, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.address = address;
    this.drag = drag;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWayPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWayPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the branch below does any attaching, so the row
    // is not added twice.
    View root = inflater.inflate(R.layout.item_way_point, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWayPointBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The first failed lookup ends the block: with both drag and remove absent, the message names
    // drag, because it is checked first.
    missingId: {
      TextView address = ViewBindings.findChildViewById(rootView, R.id.address);
      if (address == null) {
        id = R.id.address;
        break missingId;
      }

      ImageView drag = ViewBindings.findChildViewById(rootView, R.id.drag);
      if (drag == null) {
        id = R.id.drag;
        break missingId;
      }

      ImageView remove = ViewBindings.findChildViewById(rootView, R.id.remove);
      if (remove == null) {
        id = R.id.remove;
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new ItemWayPointBinding((ConstraintLayout) rootView, address, drag, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
