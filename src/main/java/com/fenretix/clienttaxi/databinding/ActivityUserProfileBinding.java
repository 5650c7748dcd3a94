/*
 * Turns an inflated activity_user_profile view tree into typed references to its name, email and
 * phone fields, their row containers, buttons and profile photo. inflate builds the tree without
 * attaching it during inflation, optionally adds it to parent, then passes it to bind; callers
 * that already hold the tree call bind directly. bind looks up eleven child views in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names that view's
 * resource. The root must be a CoordinatorLayout, and it serves both as getRoot() and as the
 * rootLayout field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references to the views of the activity_user_profile layout. Instances come only from
 * bind, so every field below is non-null once constructed.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llLastName;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView process;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * Same object as rootView, since bind takes both from one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Only stores references; bind is the sole caller and has already checked every argument for
   * null.
   */
  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView email,
      @NonNull TextView firstName, @NonNull TextView lastName, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llLastName, @NonNull ImageView navigate, @NonNull TextView phoneNumber,
      @NonNull TextView process, @NonNull CircleImageView profileImage,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.llDelete = llDelete;
    this.llEmail = llEmail;
    this.llFirstName = llFirstName;
    this.llLastName = llLastName;
    this.navigate = navigate;
    this.phoneNumber = phoneNumber;
    this.process = process;
    this.profileImage = profileImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root. parent, when
    // given, only supplies layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // The view is added before bind runs, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.email;
      // The generic lookup casts to the declared type at this assignment, so an email id placed on
      // a view of another type throws ClassCastException here rather than reaching the missing-ID
      // path.
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFirstName;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.llLastName;
      LinearLayout llLastName = ViewBindings.findChildViewById(rootView, id);
      if (llLastName == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.profileImage;
      // Same rule as the other lookups: a view with this id that is not a CircleImageView throws
      // ClassCastException at this assignment.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. id is not updated here, so the
      // missing-ID report can never name this view.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // rootView was already cast for rootLayout above, so this second cast cannot fail at this
      // point.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, email, firstName,
          lastName, llDelete, llEmail, llFirstName, llLastName, navigate, phoneNumber, process,
          profileImage, rootLayout);
    }
    // id still holds the value set just before the failed lookup; for example, a missing email
    // leaves R.id.email, which resolves to a name such as com.fenretix.clienttaxi:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
