/*
 * Binds the children of the fragment_create_message layout to typed final fields, so callers reach
 * each view without doing their own lookups. A caller either uses an inflate overload, which
 * passes the new root to bind, or hands an already inflated root straight to bind. bind looks up
 * sixteen children by id in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws with the first absent id. The instance keeps no other state, and getRoot
 * returns the same root it was built from.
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

public final class FragmentCreateMessageBinding implements ViewBinding {
  /**
   * The very object given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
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
  public final EditText messageEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText ssidEt;

  @NonNull
  public final TextView timeTv;

  /**
   * Declared as plain View, so the lookup in bind accepts a child of any view class for this id.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Stores each argument as given with no checks, since the annotations are not enforced at run
   * time; only bind verifies that every view was actually found.
   */
  public FragmentCreateMessageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull FrameLayout collectFl, @NonNull ImageView collectIv, @NonNull LinearLayout contentLl,
      @NonNull TextView createTv, @NonNull ImageView editIv, @NonNull EditText editNameEt,
      @NonNull FrameLayout editNameFl, @NonNull ImageView editSuccessIv, @NonNull EditText messageEt,
      @NonNull TextView nameTv, @NonNull EditText ssidEt, @NonNull TextView timeTv,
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
    this.messageEt = messageEt;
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
   * With a null parent the inflater has no container to build layout params for the root, and
   * nothing attaches it.
   */
  @NonNull
  public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent only
    // supplies layout params here, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_create_message, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception comes after the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first null, so if collectIv and typeIv are both absent only the id of
    // collectIv is reported.
    missingId: {
      id = R.id.backFl;
      // The search covers rootView's children and their subtrees, not rootView itself, and the
      // result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead.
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

      id = R.id.messageEt;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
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

      // Reached only when all sixteen lookups returned views; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentCreateMessageBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv, messageEt,
          nameTv, ssidEt, timeTv, topBg, topV, typeIv);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never has an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
