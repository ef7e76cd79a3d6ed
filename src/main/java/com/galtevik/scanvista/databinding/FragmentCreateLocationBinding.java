/*
 * Holds typed references to the root ConstraintLayout and seventeen child views of the
 * fragment_create_location layout, including latitude, longitude and query edit fields. The
 * inflate overloads produce the view tree and hand its root to bind. bind resolves each child by
 * id, one after another, and builds the binding only when all are present. If any child is
 * missing, bind stops at the first one and throws a NullPointerException that names it. Fields are
 * final and assigned only in the constructor.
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

public final class FragmentCreateLocationBinding implements ViewBinding {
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
  public final EditText latitudeEt;

  @NonNull
  public final EditText longitudeEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText queryEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topBg;

  /**
   * Declared as TopSpaceView; the view with id topV must be of that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Stores references only and performs no lookup; the non-null guarantee comes from bind, which
   * calls it only after every child is found.
   */
  public FragmentCreateLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull FrameLayout collectFl, @NonNull ImageView collectIv,
      @NonNull LinearLayout contentLl, @NonNull TextView createTv, @NonNull ImageView editIv,
      @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull EditText latitudeEt, @NonNull EditText longitudeEt,
      @NonNull TextView nameTv, @NonNull EditText queryEt, @NonNull TextView timeTv,
      @NonNull View topBg, @NonNull TopSpaceView topV, @NonNull ImageView typeIv) {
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
    this.latitudeEt = latitudeEt;
    this.longitudeEt = longitudeEt;
    this.nameTv = nameTv;
    this.queryEt = queryEt;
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

  @NonNull
  public static FragmentCreateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container; prefer the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attaching so the inflater only uses parent for layout params; the
    // optional addView below is the single place the root is attached.
    View root = inflater.inflate(R.layout.fragment_create_location, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateLocationBinding bind(@NonNull View rootView) {
    int id;
    // Example: with latitudeEt and longitudeEt both absent, the first nine lookups pass, id
    // becomes R.id.latitudeEt, its lookup returns null and the break leaves that id in place.
    // longitudeEt is never looked up, so only latitudeEt appears in the message.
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

      id = R.id.latitudeEt;
      EditText latitudeEt = ViewBindings.findChildViewById(rootView, id);
      if (latitudeEt == null) {
        break missingId;
      }

      id = R.id.longitudeEt;
      EditText longitudeEt = ViewBindings.findChildViewById(rootView, id);
      if (longitudeEt == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.queryEt;
      EditText queryEt = ViewBindings.findChildViewById(rootView, id);
      if (queryEt == null) {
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

      // Reached only after every lookup returned a view; the cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new FragmentCreateLocationBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv, latitudeEt,
          longitudeEt, nameTv, queryEt, timeTv, topBg, topV, typeIv);
    }
    // id still holds the value written by the step that broke out of the block, so the resource
    // name belongs to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The error message ends with the full resource name, for example
    // "com.galtevik.scanvista:id/latitudeEt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
