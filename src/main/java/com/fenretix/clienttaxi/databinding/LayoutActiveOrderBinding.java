/*
 * Binds the active-order panel: driver and car photos, name, rating, licence and car text, a
 * status line, action buttons, and an embedded taximeter. All sixteen children are looked up under
 * a ConstraintLayout root and kept in final public fields. The taximeter section is an included
 * layout, so after its view is found it is wrapped in its own LayoutTaxiMeterBinding, and callers
 * reach its views through that nested object. The inflate overloads build the panel and pass it to
 * bind; bind returns a complete binding or throws with the first id it cannot find.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.view.common.image.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutActiveOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * call, cancel, delay and goingOut are LinearLayout containers, not buttons, so callers set
   * click listeners on the whole group.
   */
  @NonNull
  public final LinearLayout call;

  @NonNull
  public final LinearLayout cancel;

  /**
   * Custom image view types: the lookup casts to them, so replacing either view in the layout with
   * another class breaks bind with a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView carPhoto;

  @NonNull
  public final View center;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout delay;

  @NonNull
  public final CircleImageView driverPhoto;

  @NonNull
  public final LinearLayout goingOut;

  /**
   * A CardView, so a callback written for an ordinary container still works here, since CardView
   * is itself a FrameLayout.
   */
  @NonNull
  public final CardView interaction;

  @NonNull
  public final TextView license;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView status;

  /**
   * Holds a nested binding rather than a view, so the taximeter's own children are reached as
   * taximeter.<field> without a second lookup.
   */
  @NonNull
  public final LayoutTaxiMeterBinding taximeter;

  /**
   * Private, so only bind creates instances, after every lookup and the nested taximeter binding
   * have succeeded.
   */
  private LayoutActiveOrderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout call,
      @NonNull LinearLayout cancel, @NonNull RoundCornerImageView carPhoto, @NonNull View center,
      @NonNull FrameLayout container, @NonNull LinearLayout delay,
      @NonNull CircleImageView driverPhoto, @NonNull LinearLayout goingOut,
      @NonNull CardView interaction, @NonNull TextView license, @NonNull LinearLayout llContainer,
      @NonNull TextView mark, @NonNull TextView name, @NonNull TextView rate,
      @NonNull TextView status, @NonNull LayoutTaxiMeterBinding taximeter) {
    this.rootView = rootView;
    this.call = call;
    this.cancel = cancel;
    this.carPhoto = carPhoto;
    this.center = center;
    this.container = container;
    this.delay = delay;
    this.driverPhoto = driverPhoto;
    this.goingOut = goingOut;
    this.interaction = interaction;
    this.license = license;
    this.llContainer = llContainer;
    this.mark = mark;
    this.name = name;
    this.rate = rate;
    this.status = status;
    this.taximeter = taximeter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout size attributes have nothing to resolve against, and the
    // panel is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the branch below adds it to the parent, so passing true here as well
    // would attach it twice.
    View root = inflater.inflate(R.layout.layout_active_order, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss: if both name and status are absent,
    // the message names name, because it is checked earlier.
    missingId: {
      LinearLayout call = ViewBindings.findChildViewById(rootView, R.id.call);
      if (call == null) {
        id = R.id.call;
        break missingId;
      }

      LinearLayout cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      RoundCornerImageView carPhoto = ViewBindings.findChildViewById(rootView, R.id.carPhoto);
      if (carPhoto == null) {
        id = R.id.carPhoto;
        break missingId;
      }

      View center = ViewBindings.findChildViewById(rootView, R.id.center);
      if (center == null) {
        id = R.id.center;
        break missingId;
      }

      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      LinearLayout delay = ViewBindings.findChildViewById(rootView, R.id.delay);
      if (delay == null) {
        id = R.id.delay;
        break missingId;
      }

      CircleImageView driverPhoto = ViewBindings.findChildViewById(rootView, R.id.driverPhoto);
      if (driverPhoto == null) {
        id = R.id.driverPhoto;
        break missingId;
      }

      LinearLayout goingOut = ViewBindings.findChildViewById(rootView, R.id.goingOut);
      if (goingOut == null) {
        id = R.id.goingOut;
        break missingId;
      }

      CardView interaction = ViewBindings.findChildViewById(rootView, R.id.interaction);
      if (interaction == null) {
        id = R.id.interaction;
        break missingId;
      }

      TextView license = ViewBindings.findChildViewById(rootView, R.id.license);
      if (license == null) {
        id = R.id.license;
        break missingId;
      }

      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, R.id.llContainer);
      if (llContainer == null) {
        id = R.id.llContainer;
        break missingId;
      }

      TextView mark = ViewBindings.findChildViewById(rootView, R.id.mark);
      if (mark == null) {
        id = R.id.mark;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView rate = ViewBindings.findChildViewById(rootView, R.id.rate);
      if (rate == null) {
        id = R.id.rate;
        break missingId;
      }

      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        id = R.id.status;
        break missingId;
      }

      // Found as a plain View because the included layout's root type is checked by the nested
      // binding, not here.
      View taximeter = ViewBindings.findChildViewById(rootView, R.id.taximeter);
      if (taximeter == null) {
        id = R.id.taximeter;
        break missingId;
      }
      // The nested binding is built before the outer object, so any failure inside it surfaces
      // from this call, not from the missing-id branch below.
      LayoutTaxiMeterBinding binding_taximeter = LayoutTaxiMeterBinding.bind(taximeter);

      // The cast requires the panel's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new LayoutActiveOrderBinding((ConstraintLayout) rootView, call, cancel, carPhoto,
          center, container, delay, driverPhoto, goingOut, interaction, license, llContainer, mark,
          name, rate, status, binding_taximeter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
