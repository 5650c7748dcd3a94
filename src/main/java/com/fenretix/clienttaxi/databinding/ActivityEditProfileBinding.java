/*
 * Binds the activity_edit_profile layout: a ScrollView root holding one text input inside a
 * TextInputLayout, a navigation image, a title and a process text view. inflate inflates the
 * layout, attaches it when asked, and calls bind. bind resolves the five children by ID in order
 * and throws, naming the first one that is absent.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final ImageView navigate;

  @NonNull
  public final TextView process;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the root and the five views from bind, which has already rejected any null lookup.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etInput, @NonNull TextInputLayout inputContainer,
      @NonNull ImageView navigate, @NonNull TextView process, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputContainer = inputContainer;
    this.navigate = navigate;
    this.process = process;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that root is the ScrollView of the layout; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Only the first missing ID is reported. For example, if etInput and inputContainer are both
    // absent, the break after etInput ends the search and the message names etInput.
    missingId: {
      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      TextInputLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached after all five lookups pass. The root must be a ScrollView, or this cast throws
      // ClassCastException.
      return new ActivityEditProfileBinding((ScrollView) rootView, etInput, inputContainer,
          navigate, process, titleView);
    }
    // Reached only through a break. getResourceName turns the failing ID into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
