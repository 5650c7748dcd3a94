/*
 * Binds the activity_comments layout: a ScrollView root holding a comment field inside a
 * TextInputLayout, a navigation image, a title, a process text view, and an included options
 * section. bind resolves the children in field order and throws on the first one missing. It wraps
 * the included section's root in a LayoutOptionsBinding, so callers reach those nested views
 * through the options field.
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
public final class ActivityCommentsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final ImageView navigate;

  /**
   * Holds a nested binding, not a raw view. The included layout's root is found by the options ID
   * and passed to LayoutOptionsBinding.bind.
   */
  @NonNull
  public final LayoutOptionsBinding options;

  @NonNull
  public final TextView process;

  @NonNull
  public final TextView title;

  /**
   * Stores the resolved views and the nested options binding as given; bind has already checked
   * them for null.
   */
  private ActivityCommentsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etComment, @NonNull TextInputLayout inputContainer,
      @NonNull ImageView navigate, @NonNull LayoutOptionsBinding options,
      @NonNull TextView process, @NonNull TextView title) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.inputContainer = inputContainer;
    this.navigate = navigate;
    this.options = options;
    this.process = process;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that root is the ScrollView of the layout. A true attachToParent
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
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

      id = R.id.options;
      // Looked up as a plain View because only its ID is needed here; the nested binding holds
      // typed access to its contents.
      View options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }
      // Runs before process and title are checked. If LayoutOptionsBinding.bind throws, that
      // exception surfaces before any missing-view error for those two.
      LayoutOptionsBinding binding_options = LayoutOptionsBinding.bind(options);

      id = R.id.process;
      TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all five lookups and the nested bind succeed. The root must be a ScrollView,
      // or this cast throws.
      return new ActivityCommentsBinding((ScrollView) rootView, etComment, inputContainer, navigate,
          binding_options, process, title);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
