/*
 * View binding for the navigation drawer layout: inflate() builds the view tree from
 * R.layout.navdrawer and hands it to bind(), which looks up the four required children by ID and
 * stores them with the root in an immutable holder. Callers then reach the drawer widgets through
 * the public final fields instead of repeated lookups, and getRoot() returns the ScrollView at the
 * top of the layout.
 */
package com.fenretix.clienttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenretix.clienttaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavdrawerBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind() casts the view it receives to ScrollView, so the layout's
   * root element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout drawerItemsList;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView username;

  private NavdrawerBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout drawerItemsList,
      @NonNull TextView editProfile, @NonNull CircleImageView profileImage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.drawerItemsList = drawerItemsList;
    this.editProfile = editProfile;
    this.profileImage = profileImage;
    this.username = username;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavdrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavdrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachToParent is applied separately below; a non-null
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.navdrawer, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavdrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the missing view's
    // ID, so the constructor is never reached.
    missingId: {
      id = R.id.drawerItemsList;
      RelativeLayout drawerItemsList = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemsList == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new NavdrawerBinding((ScrollView) rootView, drawerItemsList, editProfile, profileImage,
          username);
    }
    // Converts the numeric ID to its resource name, so a missing username view gives a message
    // ending in a name of the form package:id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
