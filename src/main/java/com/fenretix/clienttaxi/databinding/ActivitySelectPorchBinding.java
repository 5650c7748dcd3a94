/*
 * Gives typed access to the views of the activity_select_porch layout: a ScrollView root holding a
 * label, an editable porch field and a process image. Both inflate overloads build the view tree
 * and pass it to bind, which can also be called on a tree inflated elsewhere. bind finds each
 * child by id and either returns a binding holding all three or throws, naming the first id it
 * could not find.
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

public final class ActivitySelectPorchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatEditText porch;

  @NonNull
  public final ImageView process;

  private ActivitySelectPorchBinding(@NonNull ScrollView rootView, @NonNull TextView label,
      @NonNull AppCompatEditText porch, @NonNull ImageView process) {
    this.rootView = rootView;
    this.label = label;
    this.porch = porch;
    this.process = process;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPorchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPorchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false because inflating with attach set would return the parent rather than the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_select_porch, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPorchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.porch;
      AppCompatEditText porch = ViewBindings.findChildViewById(rootView, id);
      if (porch == null) {
        break missingId;
      }

      id = R.id.process;
      ImageView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      // The passed view must itself be the layout's ScrollView root; any other type fails this
      // cast with ClassCastException.
      return new ActivitySelectPorchBinding((ScrollView) rootView, label, porch, process);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the porch field absent, id still holds R.id.porch, so the message ends
    // with that resource's name in the package:id/porch form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
