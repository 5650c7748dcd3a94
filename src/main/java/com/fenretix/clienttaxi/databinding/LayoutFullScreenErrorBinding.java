/*
 * Wraps the full-screen error layout so callers reach its root ConstraintLayout and four child
 * views through typed final fields instead of repeated id lookups. Both inflate overloads end in
 * bind, which finds every child by id and either returns a complete binding or throws, so a
 * binding never holds a null view. The one-argument inflate passes no parent and never attaches.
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

public final class LayoutFullScreenErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDetails;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView retry;

  /**
   * Only bind calls this, after each view has been found, so every field is non-null from
   * construction on.
   */
  private LayoutFullScreenErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDetails, @NonNull ImageView errorImage, @NonNull TextView errorTitle,
      @NonNull TextView retry) {
    this.rootView = rootView;
    this.errorDetails = errorDetails;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is left to the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_full_screen_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenErrorBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Children are checked in this fixed order, so when several are missing only the first is
    // named; if errorDetails and errorImage are found but errorTitle is not, the exception names
    // errorTitle.
    missingId: {
      id = R.id.errorDetails;
      TextView errorDetails = ViewBindings.findChildViewById(rootView, id);
      if (errorDetails == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutFullScreenErrorBinding((ConstraintLayout) rootView, errorDetails, errorImage,
          errorTitle, retry);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
