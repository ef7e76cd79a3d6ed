/*
 * Binds the fifteen named children of the fragment_create_phone layout to final fields and exposes
 * the layout's ConstraintLayout root. The fields match the create-message binding except that
 * messageEt is absent. The inflate overloads create the view tree and delegate to bind. bind
 * searches the tree for each id in order, and it either returns a complete binding or throws
 * naming the first id it could not find. After construction every field is fixed, so the binding
 * stays tied to one inflated tree.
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

public final class FragmentCreatePhoneBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; a root of any class other than ConstraintLayout fails the
   * cast there.
   */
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
  public final TextView createTv;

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
  public final EditText ssidEt;

  @NonNull
  public final TextView timeTv;

  /**
   * Typed only as View, so whatever class carries this id in the layout passes the lookup.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Assigns the views without validation; callers outside bind must supply matching non-null
   * children themselves, because the annotations alone do not stop a null.
   */
  public FragmentCreatePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull FrameLayout collectFl, @NonNull ImageView collectIv, @NonNull LinearLayout contentLl,
      @NonNull TextView createTv, @NonNull ImageView editIv, @NonNull EditText editNameEt,
      @NonNull FrameLayout editNameFl, @NonNull ImageView editSuccessIv, @NonNull TextView nameTv,
      @NonNull EditText ssidEt, @NonNull TextView timeTv, @NonNull View topBg,
      @NonNull TopSpaceView topV, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.nameTv = nameTv;
    this.ssidEt = ssidEt;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topV = topV;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root receives no container layout params and
   * is not added anywhere.
   */
  @NonNull
  public static FragmentCreatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when parent is non-null it still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_phone, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePhoneBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup records its id before searching, which lets the code after the block report
    // exactly which view was missing; if nameTv and timeTv are both missing, nameTv is reported
    // because it is checked first.
    missingId: {
      id = R.id.backFl;
      // The search covers descendants of rootView, and the result is cast to FrameLayout, so a
      // same-id view of another class raises ClassCastException instead of the missing-view error.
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

      id = R.id.createTv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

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

      id = R.id.ssidEt;
      EditText ssidEt = ViewBindings.findChildViewById(rootView, id);
      if (ssidEt == null) {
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

      id = R.id.topV;
      TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point, and rootView is cast to the declared root
      // type.
      return new FragmentCreatePhoneBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv, nameTv,
          ssidEt, timeTv, topBg, topV, typeIv);
    }
    // id holds the failed lookup's id; getResourceName expands it into a package:type/entry name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null guarantees callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
