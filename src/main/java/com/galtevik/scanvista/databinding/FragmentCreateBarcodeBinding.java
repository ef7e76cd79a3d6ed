/*
 * Binds the fragment_create_barcode layout, whose ConstraintLayout root holds seventeen referenced
 * children. These are FrameLayouts, ImageViews, TextViews, two EditTexts, a LinearLayout, a plain
 * View and a TopSpaceView. Both inflate overloads end in bind. bind looks up the children one by
 * one in a fixed order. It returns a binding with every field non-null, or throws at the first
 * absent id, naming it. The layout ids match the field names except topV, which fills
 * topSpaceView.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentCreateBarcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout collectFl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final FrameLayout editFl;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final EditText editNameEt;

  @NonNull
  public final FrameLayout editNameFl;

  @NonNull
  public final ImageView editSuccessIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * This is declared as a plain View, so any view class carrying the id topBg is accepted and no
   * cast can fail for it.
   */
  @NonNull
  public final View topBg;

  /**
   * This field is bound from the layout id topV, so lookup failures report topV rather than
   * topSpaceView.
   */
  @NonNull
  public final TopSpaceView topSpaceView;

  @NonNull
  public final ImageView typeIv;

  /**
   * The second EditText, next to editNameEt. Both are looked up separately, so either one missing
   * stops the bind.
   */
  @NonNull
  public final EditText valueEt;

  public FragmentCreateBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull FrameLayout collectFl, @NonNull ImageView collectIv,
      @NonNull LinearLayout contentLl, @NonNull TextView countTv, @NonNull TextView createTv,
      @NonNull FrameLayout editFl, @NonNull ImageView editIv, @NonNull EditText editNameEt,
      @NonNull FrameLayout editNameFl, @NonNull ImageView editSuccessIv, @NonNull TextView nameTv,
      @NonNull TextView timeTv, @NonNull View topBg, @NonNull TopSpaceView topSpaceView,
      @NonNull ImageView typeIv, @NonNull EditText valueEt) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.contentLl = contentLl;
    this.countTv = countTv;
    this.createTv = createTv;
    this.editFl = editFl;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topSpaceView = topSpaceView;
    this.typeIv = typeIv;
    this.valueEt = valueEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout params are not resolved against
    // any parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, and bind needs
    // that root to cast it. Attaching is done by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each of the seventeen lookups can break out of this labeled block to the throw below. The
    // final return is reached only when all seventeen succeed. A view that exists with the right
    // id but a different class throws ClassCastException at its assignment instead of breaking.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.collectFl;
      FrameLayout collectFl = ViewBindings.findChildViewById(rootView, id);
      if (collectFl == null) {
        break missingId;
      }

      id = R.id.collectIv;
      ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.createTv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.editFl;
      FrameLayout editFl = ViewBindings.findChildViewById(rootView, id);
      if (editFl == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      // editNameEt and editNameFl are separate ids. The EditText is resolved first, so if both are
      // absent the error names editNameEt.
      id = R.id.editNameEt;
      EditText editNameEt = ViewBindings.findChildViewById(rootView, id);
      if (editNameEt == null) {
        break missingId;
      }

      id = R.id.editNameFl;
      FrameLayout editNameFl = ViewBindings.findChildViewById(rootView, id);
      if (editNameFl == null) {
        break missingId;
      }

      id = R.id.editSuccessIv;
      ImageView editSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (editSuccessIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The layout id topV feeds the field topSpaceView. This view must be a TopSpaceView or a
      // subclass of it.
      id = R.id.topV;
      TopSpaceView topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.valueEt;
      EditText valueEt = ViewBindings.findChildViewById(rootView, id);
      if (valueEt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found, so a wrong
      // root class surfaces here and not at the first lookup.
      return new FragmentCreateBarcodeBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, contentLl, countTv, createTv, editFl, editIv, editNameEt, editNameFl,
          editSuccessIv, nameTv, timeTv, topBg, topSpaceView, typeIv, valueEt);
    }
    // id holds the id assigned just before the failing lookup. If only valueEt is absent, for
    // instance, the message ends with valueEt's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
