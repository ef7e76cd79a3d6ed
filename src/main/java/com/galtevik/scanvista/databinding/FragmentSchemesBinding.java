/*
 * Holds the nine child views of fragment_schemes and its ConstraintLayout root as final fields.
 * Either inflate method builds the tree and hands it to bind. bind looks up each id in turn, then
 * either constructs the binding or throws naming the first id that is absent.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

public final class FragmentSchemesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final ImageView darkIv;

  @NonNull
  public final LinearLayout darkLl;

  @NonNull
  public final ImageView lightIv;

  @NonNull
  public final LinearLayout lightLl;

  @NonNull
  public final FrameLayout systemFl;

  @NonNull
  public final ImageView systemIv;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final TextView tv;

  /**
   * Stores the ten references unchecked; bind is what guarantees that none is null.
   */
  public FragmentSchemesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull ImageView darkIv, @NonNull LinearLayout darkLl, @NonNull ImageView lightIv,
      @NonNull LinearLayout lightLl, @NonNull FrameLayout systemFl, @NonNull ImageView systemIv,
      @NonNull TopSpaceView topV, @NonNull TextView tv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.darkIv = darkIv;
    this.darkLl = darkLl;
    this.lightIv = lightIv;
    this.lightLl = lightLl;
    this.systemFl = systemFl;
    this.systemIv = systemIv;
    this.topV = topV;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so no layout parameters come from a
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the addView just below does
    // the attaching, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout that contains all nine ids. The check order
   * (backFl, darkIv, darkLl and so on) decides which id the exception names when several are
   * missing.
   */
  @NonNull
  public static FragmentSchemesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both lightIv and systemIv are absent, the block is left at lightIv and the message names
    // only that one. The second missing id shows up only after the first is restored.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.darkIv;
      ImageView darkIv = ViewBindings.findChildViewById(rootView, id);
      if (darkIv == null) {
        break missingId;
      }

      id = R.id.darkLl;
      LinearLayout darkLl = ViewBindings.findChildViewById(rootView, id);
      if (darkLl == null) {
        break missingId;
      }

      id = R.id.lightIv;
      ImageView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.lightLl;
      LinearLayout lightLl = ViewBindings.findChildViewById(rootView, id);
      if (lightLl == null) {
        break missingId;
      }

      id = R.id.systemFl;
      FrameLayout systemFl = ViewBindings.findChildViewById(rootView, id);
      if (systemFl == null) {
        break missingId;
      }

      id = R.id.systemIv;
      ImageView systemIv = ViewBindings.findChildViewById(rootView, id);
      if (systemIv == null) {
        break missingId;
      }

      id = R.id.topV;
      TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // All nine lookups passed. The root cast comes after them, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than as a missing-id message.
      return new FragmentSchemesBinding((ConstraintLayout) rootView, backFl, darkIv, darkLl,
          lightIv, lightLl, systemFl, systemIv, topV, tv);
    }
    // id still holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
