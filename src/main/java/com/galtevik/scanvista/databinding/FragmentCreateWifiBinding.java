/*
 * Gives typed access to the views of the fragment_create_wifi layout, including its name, SSID and
 * password text fields. The inflate overloads create the layout from its resource and delegate to
 * bind, which a caller can also use on a root it already has. bind resolves nineteen child views
 * in a set order, writing each ID into a shared local before searching. The first null result
 * exits to one failure path that names that ID, so an instance exists only when all nineteen views
 * were found. After construction the fields are final, and every later read returns the same view
 * objects.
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

public final class FragmentCreateWifiBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind produces it by casting its argument, so the layout root
   * must be a ConstraintLayout.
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
  public final TextView noneTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText ssidEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final TextView wepTv;

  @NonNull
  public final TextView wwTv;

  public FragmentCreateWifiBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull FrameLayout collectFl, @NonNull ImageView collectIv, @NonNull LinearLayout contentLl,
      @NonNull TextView createTv, @NonNull ImageView editIv, @NonNull EditText editNameEt,
      @NonNull FrameLayout editNameFl, @NonNull ImageView editSuccessIv, @NonNull TextView nameTv,
      @NonNull TextView noneTv, @NonNull EditText passwordEt, @NonNull EditText ssidEt,
      @NonNull TextView timeTv, @NonNull View topBg, @NonNull TopSpaceView topV,
      @NonNull ImageView typeIv, @NonNull TextView wepTv, @NonNull TextView wwTv) {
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
    this.noneTv = noneTv;
    this.passwordEt = passwordEt;
    this.ssidEt = ssidEt;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topV = topV;
    this.typeIv = typeIv;
    this.wepTv = wepTv;
    this.wwTv = wwTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout detached and without a parent's layout params.
   */
  @NonNull
  public static FragmentCreateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent. The parent only shapes
    // layout params, and attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_create_wifi, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching keeps the fields pointing at the views now inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWifiBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed.
    int id;
    // A failed lookup breaks from this labeled block straight to the exception, skipping
    // construction. Because the lookups run in sequence, a layout lacking both passwordEt and wwTv
    // reports only passwordEt.
    missingId: {
      id = R.id.backFl;
      // findChildViewById searches the descendants of rootView.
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

      id = R.id.noneTv;
      TextView noneTv = ViewBindings.findChildViewById(rootView, id);
      if (noneTv == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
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

      id = R.id.wepTv;
      TextView wepTv = ViewBindings.findChildViewById(rootView, id);
      if (wepTv == null) {
        break missingId;
      }

      id = R.id.wwTv;
      TextView wwTv = ViewBindings.findChildViewById(rootView, id);
      if (wwTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, outside the
      // missing-view path.
      return new FragmentCreateWifiBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv, nameTv,
          noneTv, passwordEt, ssidEt, timeTv, topBg, topV, typeIv, wepTv, wwTv);
    }
    // Converts the numeric ID to its full resource name for the message, e.g.
    // "com.galtevik.scanvista:id/ssidEt".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller sees a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
