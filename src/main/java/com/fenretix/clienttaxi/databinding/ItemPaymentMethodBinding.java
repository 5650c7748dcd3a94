/*
 * Binds a payment-method row, exposing a check image, a divider, an icon and a title as typed
 * fields over a ConstraintLayout root. Both inflate overloads end in bind, which looks up the four
 * children in the order checked, divider, icon, title. It builds the binding only if all four are
 * present. A missing child stops the lookups and raises NullPointerException naming that child's
 * ID.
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

/**
 * View binding for the layout {@code item_payment_method}.
 */
@SuppressWarnings("ALL")
public final class ItemPaymentMethodBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The xml file item_payment_method.xml has View with ID checked.
   */
  @NonNull
  public final ImageView checked;

  /**
   * The xml file item_payment_method.xml has View with ID divider.
   */
  @NonNull
  public final View divider;

  /**
   * The xml file item_payment_method.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_payment_method.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  private ItemPaymentMethodBinding(@NonNull final ConstraintLayout rootView,
                                   @NonNull final ImageView checked, @NonNull final View divider,
                                   @NonNull final ImageView icon, @NonNull final TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row root itself; parent, if given,
    // only provides layout params.
    final View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.checked;
      final ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is looked up as a plain View, so any view type carrying this ID satisfies the
      // lookup.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, checked, divider, icon,
          title);
    }
    // id names the first child not found. If checked and divider are present but icon is absent,
    // id holds R.id.icon and title is skipped.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
