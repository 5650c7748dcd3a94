/*
 * Binds the activity_card_3d_secure layout, whose LinearLayout root holds a WebView, a navigation
 * image and a title. inflate inflates the layout, adds it to a parent when asked, and passes it to
 * bind. bind resolves the three children by ID and throws, naming the first one that is missing.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

@SuppressWarnings("all")
public final class ActivityCard3dSecureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView contentView;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView title;

  /**
   * Receives views that bind has already checked, so nothing here tests for null.
   */
  private ActivityCard3dSecureBinding(@NonNull LinearLayout rootView,
      @NonNull WebView contentView, @NonNull ImageView navigate, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.navigate = navigate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCard3dSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCard3dSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that root is the layout's own LinearLayout. The parent is used only
    // to produce layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_3d_secure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is contentView, navigate, title. If two or more are missing, only the first in
   * that order is reported.
   */
  @NonNull
  public static ActivityCard3dSecureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.contentView;
      WebView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root throws
      // ClassCastException here, after all three lookups have passed.
      return new ActivityCard3dSecureBinding((LinearLayout) rootView, contentView, navigate,
          title);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
