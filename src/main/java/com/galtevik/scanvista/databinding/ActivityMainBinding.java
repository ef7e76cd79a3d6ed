/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for its
 * FrameLayout entries, text views, a LinearLayout, a ConstraintLayout container and a fragment
 * container. Both inflate overloads end in bind. bind resolves each child by id in a fixed order
 * and stops at the first one that is absent. On success every field is non-null. On failure it
 * throws with the resource name of the missing id, so a partly filled binding is never returned.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final FrameLayout collectFl;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout createFl;

  /**
   * This is the same object as root. bind fills it by casting the root view rather than looking it
   * up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final FrameLayout historyFl;

  /**
   * This field is bound from the layout id nav_view, so a failed lookup reports that name and not
   * navView.
   */
  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final TextView ourApps;

  @NonNull
  public final FrameLayout scanFl;

  @NonNull
  public final FrameLayout settingFl;

  @NonNull
  public final TextView shareTv;

  public ActivityMainBinding(@NonNull DrawerLayout root, @NonNull FrameLayout collectFl,
      @NonNull ConstraintLayout container, @NonNull FrameLayout createFl,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull FrameLayout historyFl, @NonNull LinearLayout navView, @NonNull TextView ourApps,
      @NonNull FrameLayout scanFl, @NonNull FrameLayout settingFl, @NonNull TextView shareTv) {
    this.root = root;
    this.collectFl = collectFl;
    this.container = container;
    this.createFl = createFl;
    this.drawerLayout = drawerLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.historyFl = historyFl;
    this.navView = navView;
    this.ourApps = ourApps;
    this.scanFl = scanFl;
    this.settingFl = settingFl;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view receives no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the DrawerLayout itself rather
    // than the parent, which bind casts. Attaching is then done by hand. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Full success returns
    // from inside the block, so the code after it runs only when a view is missing.
    // findChildViewById casts to the declared type at assignment, so a view that has the right id
    // but the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.collectFl;
      FrameLayout collectFl = ViewBindings.findChildViewById(rootView, id);
      if (collectFl == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.createFl;
      FrameLayout createFl = ViewBindings.findChildViewById(rootView, id);
      if (createFl == null) {
        break missingId;
      }

      // This view needs no lookup, so it can never raise the missing-view error. If the root is
      // not a DrawerLayout, this cast throws before any later lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.historyFl;
      FrameLayout historyFl = ViewBindings.findChildViewById(rootView, id);
      if (historyFl == null) {
        break missingId;
      }

      id = R.id.nav_view;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.ourApps;
      TextView ourApps = ViewBindings.findChildViewById(rootView, id);
      if (ourApps == null) {
        break missingId;
      }

      id = R.id.scanFl;
      FrameLayout scanFl = ViewBindings.findChildViewById(rootView, id);
      if (scanFl == null) {
        break missingId;
      }

      id = R.id.settingFl;
      FrameLayout settingFl = ViewBindings.findChildViewById(rootView, id);
      if (settingFl == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, as root and as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, collectFl, container, createFl,
          drawerLayout, fragmentContainerView, historyFl, navView, ourApps, scanFl, settingFl,
          shareTv);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into its package:id/name form, so a missing shareTv is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
