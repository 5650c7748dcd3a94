package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.expandable.ExpandableLayout;
import com.fenretix.clienttaxi.view.common.image.RoundCornerImageView;

/**
 * View binding for the layout {@code item_offer}.
 */
@SuppressWarnings("ALL")
public final class ItemOfferBinding implements ViewBinding {
  /**
   * CardView root. Every one of the twenty child views below is required, and bind fails on the
   * first one not found.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The xml file item_offer.xml has View with ID conditioner.
   */
  @NonNull
  public final ImageView conditioner;

  /**
   * The xml file item_offer.xml has View with ID delivery.
   */
  @NonNull
  public final TextView delivery;

  /**
   * The xml file item_offer.xml has View with ID divider.
   */
  @NonNull
  public final View divider;

  /**
   * The xml file item_offer.xml has View with ID duration.
   */
  @NonNull
  public final TextView duration;

  /**
   * The xml file item_offer.xml has View with ID expand.
   */
  @NonNull
  public final ImageView expand;

  /**
   * The xml file item_offer.xml has View with ID favorite.
   */
  @NonNull
  public final ImageView favorite;

  /**
   * The xml file item_offer.xml has View with ID icon.
   */
  @NonNull
  public final RoundCornerImageView icon;

  /**
   * The xml file item_offer.xml has View with ID labelDelivery.
   */
  @NonNull
  public final TextView labelDelivery;

  /**
   * The xml file item_offer.xml has View with ID labelTariffInside.
   */
  @NonNull
  public final TextView labelTariffInside;

  /**
   * The xml file item_offer.xml has View with ID labelTariffOutside.
   */
  @NonNull
  public final TextView labelTariffOutside;

  /**
   * The xml file item_offer.xml has View with ID noSmoking.
   */
  @NonNull
  public final ImageView noSmoking;

  /**
   * The xml file item_offer.xml has View with ID optionList.
   */
  @NonNull
  public final LinearLayout optionList;

  /**
   * The xml file item_offer.xml has View with ID pets.
   */
  @NonNull
  public final ImageView pets;

  /**
   * The xml file item_offer.xml has View with ID price.
   */
  @NonNull
  public final TextView price;

  /**
   * The xml file item_offer.xml has View with ID process.
   */
  @NonNull
  public final TextView process;

  /**
   * The xml file item_offer.xml has View with ID rate.
   */
  @NonNull
  public final TextView rate;

  /**
   * The xml file item_offer.xml has View with ID tariffGroup.
   */
  @NonNull
  public final ExpandableLayout tariffGroup;

  /**
   * The xml file item_offer.xml has View with ID tariffInside.
   */
  @NonNull
  public final TextView tariffInside;

  /**
   * The xml file item_offer.xml has View with ID tariffOutside.
   */
  @NonNull
  public final TextView tariffOutside;

  /**
   * The xml file item_offer.xml has View with ID title.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes no null arguments.
   */
  private ItemOfferBinding(@NonNull final CardView rootView,
                           @NonNull final ImageView conditioner, @NonNull final TextView delivery,
                           @NonNull final View divider, @NonNull final TextView duration,
                           @NonNull final ImageView expand, @NonNull final ImageView favorite,
                           @NonNull final RoundCornerImageView icon,
                           @NonNull final TextView labelDelivery,
                           @NonNull final TextView labelTariffInside,
                           @NonNull final TextView labelTariffOutside,
                           @NonNull final ImageView noSmoking, @NonNull final LinearLayout optionList,
                           @NonNull final ImageView pets, @NonNull final TextView price,
                           @NonNull final TextView process, @NonNull final TextView rate,
                           @NonNull final ExpandableLayout tariffGroup,
                           @NonNull final TextView tariffInside, @NonNull final TextView tariffOutside,
                           @NonNull final TextView title) {
    this.rootView = rootView;
    this.conditioner = conditioner;
    this.delivery = delivery;
    this.divider = divider;
    this.duration = duration;
    this.expand = expand;
    this.favorite = favorite;
    this.icon = icon;
    this.labelDelivery = labelDelivery;
    this.labelTariffInside = labelTariffInside;
    this.labelTariffOutside = labelTariffOutside;
    this.noSmoking = noSmoking;
    this.optionList = optionList;
    this.pets = pets;
    this.price = price;
    this.process = process;
    this.rate = rate;
    this.tariffGroup = tariffGroup;
    this.tariffInside = tariffInside;
    this.tariffOutside = tariffOutside;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull final LayoutInflater inflater,
                                         @Nullable final ViewGroup parent,
                                         final boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself. The parent is used only to
    // resolve layout params.
    final View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull final View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups run in field order. If several IDs are missing, only the first one in this order is
    // reported.
    missingId: {
      id = R.id.conditioner;
      final ImageView conditioner = ViewBindings.findChildViewById(rootView, id);
      if (conditioner == null) {
        break missingId;
      }

      id = R.id.delivery;
      final TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so the layout may use any view class for divider.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      final TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expand;
      final ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.favorite;
      final ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      // The result is cast on assignment, so it must be a RoundCornerImageView. A plain ImageView
      // with this ID throws ClassCastException instead of reaching the missing-ID path.
      final RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelDelivery;
      final TextView labelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (labelDelivery == null) {
        break missingId;
      }

      id = R.id.labelTariffInside;
      final TextView labelTariffInside = ViewBindings.findChildViewById(rootView, id);
      if (labelTariffInside == null) {
        break missingId;
      }

      id = R.id.labelTariffOutside;
      final TextView labelTariffOutside = ViewBindings.findChildViewById(rootView, id);
      if (labelTariffOutside == null) {
        break missingId;
      }

      id = R.id.noSmoking;
      final ImageView noSmoking = ViewBindings.findChildViewById(rootView, id);
      if (noSmoking == null) {
        break missingId;
      }

      id = R.id.optionList;
      // optionList must be a LinearLayout itself, not just any ViewGroup.
      final LinearLayout optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.pets;
      final ImageView pets = ViewBindings.findChildViewById(rootView, id);
      if (pets == null) {
        break missingId;
      }

      id = R.id.price;
      final TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.process;
      final TextView process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.rate;
      final TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.tariffGroup;
      // The same type rule applies here: the view with ID tariffGroup must be an ExpandableLayout.
      final ExpandableLayout tariffGroup = ViewBindings.findChildViewById(rootView, id);
      if (tariffGroup == null) {
        break missingId;
      }

      id = R.id.tariffInside;
      final TextView tariffInside = ViewBindings.findChildViewById(rootView, id);
      if (tariffInside == null) {
        break missingId;
      }

      id = R.id.tariffOutside;
      final TextView tariffOutside = ViewBindings.findChildViewById(rootView, id);
      if (tariffOutside == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView or this cast throws.
      return new ItemOfferBinding((CardView) rootView, conditioner, delivery, divider, duration,
          expand, favorite, icon, labelDelivery, labelTariffInside, labelTariffOutside, noSmoking,
          optionList, pets, price, process, rate, tariffGroup, tariffInside, tariffOutside, title);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
