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
 * View binding for the layout {@code item_order_cost}.
 */
@SuppressWarnings("ALL")
public final class ItemOrderCostBinding implements ViewBinding {
  /**
   * ConstraintLayout root. icon, price, priceLabel, selectedIcon and type must all exist below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The xml file item_order_cost.xml has View with ID icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The xml file item_order_cost.xml has View with ID price.
   */
  @NonNull
  public final TextView price;

  /**
   * The xml file item_order_cost.xml has View with ID priceLabel.
   */
  @NonNull
  public final TextView priceLabel;

  /**
   * The xml file item_order_cost.xml has View with ID selectedIcon.
   */
  @NonNull
  public final ImageView selectedIcon;

  /**
   * The xml file item_order_cost.xml has View with ID type.
   */
  @NonNull
  public final TextView type;

  private ItemOrderCostBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final ImageView icon, @NonNull final TextView price,
                               @NonNull final TextView priceLabel,
                               @NonNull final ImageView selectedIcon, @NonNull final TextView type) {
    this.rootView = rootView;
    this.icon = icon;
    this.price = price;
    this.priceLabel = priceLabel;
    this.selectedIcon = selectedIcon;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCostBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflate. The layout root's layout_* attributes take no effect because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCostBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent. Attaching is left to the
    // explicit addView so bind receives the layout root.
    final View root = inflater.inflate(R.layout.item_order_cost, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCostBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // IDs are checked in this order, and the exception names the first absent one.
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      final TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      final TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      final ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.type;
      final TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new ItemOrderCostBinding((ConstraintLayout) rootView, icon, price, priceLabel,
          selectedIcon, type);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
