/*
 * Binds the fragment_color_schemes layout: a ConstraintLayout root with a back FrameLayout, a
 * commit TextView, five ImageViews and a TopSpaceView. Two inflate overloads lead to bind. bind
 * resolves the eight children by id in a fixed order. If all are found, it builds a binding whose
 * fields are all non-null. Otherwise it throws a NullPointerException naming the first absent id.
 * Several fields take names that differ from their layout ids, so error messages use the layout
 * names.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

public final class FragmentColorSchemesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final ImageView firstIv;

  @NonNull
  public final ImageView secondIv;

  @NonNull
  public final ImageView thirdIv;

  /**
   * This field is bound from the layout id topV, so a missing view is reported as topV.
   */
  @NonNull
  public final TopSpaceView topSpaceView;

  public FragmentColorSchemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull ImageView circleIv, @NonNull TextView commitTv,
      @NonNull ImageView contentIv, @NonNull ImageView firstIv, @NonNull ImageView secondIv,
      @NonNull ImageView thirdIv, @NonNull TopSpaceView topSpaceView) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.circleIv = circleIv;
    this.commitTv = commitTv;
    this.contentIv = contentIv;
    this.firstIv = firstIv;
    this.secondIv = secondIv;
    this.thirdIv = thirdIv;
    this.topSpaceView = topSpaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent until it
    // is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ConstraintLayout root itself, which bind
    // casts. When attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_color_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorSchemesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A missing view breaks out of this labeled block to the throw below. The return inside the
    // block is reached only when all eight lookups succeed. A view with a matching id but a
    // different class throws ClassCastException at its assignment.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.circleIv;
      ImageView circleIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.contentIv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      // The ids iv1, iv2 and iv3 feed firstIv, secondIv and thirdIv. A failure on the second
      // image, for example, is reported as iv2, not secondIv.
      id = R.id.iv1;
      ImageView firstIv = ViewBindings.findChildViewById(rootView, id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView secondIv = ViewBindings.findChildViewById(rootView, id);
      if (secondIv == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView thirdIv = ViewBindings.findChildViewById(rootView, id);
      if (thirdIv == null) {
        break missingId;
      }

      // The declared type is the project's TopSpaceView, so the view with id topV must be of that
      // class or a subclass.
      id = R.id.topV;
      TopSpaceView topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root of another class throws ClassCastException
      // only once every child has been found.
      return new FragmentColorSchemesBinding((ConstraintLayout) rootView, backFl, circleIv, commitTv,
          contentIv, firstIv, secondIv, thirdIv, topSpaceView);
    }
    // id is whichever id was assigned just before the failing lookup. getResourceName converts it
    // to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
