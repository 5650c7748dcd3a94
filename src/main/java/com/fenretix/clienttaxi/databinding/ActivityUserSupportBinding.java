package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * References to the views of activity_user_support. bind builds it only when every view is
 * found.
 */
public final class ActivityUserSupportBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextInputEditText etFeedback;

  @NonNull
  public final TextInputEditText etTopic;

  @NonNull
  public final TextInputLayout feedback;

  @NonNull
  public final NavdrawerBinding navdrawer;

  @NonNull
  public final TextView process;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout topic;

  private ActivityUserSupportBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TextInputEditText etFeedback,
      @NonNull TextInputEditText etTopic, @NonNull TextInputLayout feedback,
      @NonNull NavdrawerBinding navdrawer, @NonNull TextView process,
      @NonNull CoordinatorLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout topic) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.etFeedback = etFeedback;
    this.etTopic = etTopic;
    this.feedback = feedback;
    this.navdrawer = navdrawer;
    this.process = process;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.topic = topic;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. parent, when
    // given, only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSupportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The root itself is the drawer, so no lookup is done here. This field and getRoot() return
      // the same object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etFeedback;
      TextInputEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.etTopic;
      TextInputEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextInputLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.navdrawer;
      View navdrawer = ViewBindings.findChildViewById(rootView, id);
      if (navdrawer == null) {
        break missingId;
      }
      // The included navdrawer layout is bound through its own binding class rather than kept as a
      // plain View.
      NavdrawerBinding binding_navdrawer = NavdrawerBinding.bind(navdrawer);

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic;
      TextInputLayout topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a DrawerLayout.
      return new ActivityUserSupportBinding((DrawerLayout) rootView, drawerLayout, etFeedback,
          etTopic, feedback, binding_navdrawer, process, rootLayout, toolbar, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
