/*
 * Holds typed references to the root ConstraintLayout and nineteen child views of the
 * fragment_create_contact layout, so callers reach the contact form's edit fields, buttons and
 * labels without repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id and creates the instance only when every lookup
 * succeeds. A missing child makes bind throw a NullPointerException naming the first absent id;
 * otherwise each final field is set once by the constructor.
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

public final class FragmentCreateContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEt;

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
  public final EditText emailEt;

  @NonNull
  public final EditText fullNameEt;

  @NonNull
  public final LinearLayout importContactLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topBg;

  /**
   * The declared type is TopSpaceView, so the view with id topV must be that class or a subclass,
   * or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Only stores the references; it does no lookup and no null check, so the non-null promise on
   * the fields holds when callers pass results already checked, as bind does.
   */
  public FragmentCreateContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEt, @NonNull FrameLayout backFl, @NonNull FrameLayout collectFl,
      @NonNull ImageView collectIv, @NonNull LinearLayout contentLl, @NonNull TextView createTv,
      @NonNull ImageView editIv, @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull EditText emailEt, @NonNull EditText fullNameEt,
      @NonNull LinearLayout importContactLl, @NonNull TextView nameTv, @NonNull EditText phoneEt,
      @NonNull TextView timeTv, @NonNull View topBg, @NonNull TopSpaceView topV,
      @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.backFl = backFl;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.emailEt = emailEt;
    this.fullNameEt = fullNameEt;
    this.importContactLl = importContactLl;
    this.nameTv = nameTv;
    this.phoneEt = phoneEt;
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
  public static FragmentCreateContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container; use the
    // three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies matching layout params
    // here; attaching, when requested, happens in the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_create_contact, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this labeled block leaves id
    // holding the view that was not found. Lookups run in the fixed order below and stop at the
    // first miss: if emailEt and phoneEt were both absent, only emailEt is reported.
    missingId: {
      id = R.id.addressEt;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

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

      id = R.id.emailEt;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.fullNameEt;
      EditText fullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEt == null) {
        break missingId;
      }

      id = R.id.importContactLl;
      LinearLayout importContactLl = ViewBindings.findChildViewById(rootView, id);
      if (importContactLl == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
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

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCreateContactBinding((ConstraintLayout) rootView, addressEt, backFl,
          collectFl, collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv,
          emailEt, fullNameEt, importContactLl, nameTv, phoneEt, timeTv, topBg, topV, typeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, so a missing phone field reports
    // "com.galtevik.scanvista:id/phoneEt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
