/*
 * Binds the web-view about-service layout, whose root is a LinearLayout, to typed fields for its
 * WebView, navigate image and title text. inflate creates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up the three children in order and throws with
 * the name of the first missing id.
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

public final class ActivityAboutServiceWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView contentView;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView titleView;

  private ActivityAboutServiceWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView contentView, @NonNull ImageView navigate, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.navigate = navigate;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutServiceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutServiceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand; with attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about_service_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutServiceWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout shows up as a ClassCastException rather than a missing-view error.
      return new ActivityAboutServiceWebViewBinding((LinearLayout) rootView, contentView, navigate,
          titleView);
    }
    // id holds whatever was assigned last before the break; for example, it is R.id.titleView when
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
