/*
 * Holds typed references to the root ConstraintLayout and seventeen child views of the
 * fragment_create_email layout, which include the address, subject and body edit fields of an
 * email form. Either inflate overload builds the layout and then calls bind. bind looks up each
 * child by id in a fixed order and constructs the binding only if none is missing. If a child is
 * missing, bind throws a NullPointerException whose message holds that child's resource name.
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

public final class FragmentCreateEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final EditText bodyEt;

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
  public final TextView nameTv;

  @NonNull
  public final EditText subjectEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topBg;

  /**
   * Typed as TopSpaceView, so the matching view must be that class or a subclass; any other type
   * makes bind fail with ClassCastException at the assignment.
   */
  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Assigns the given views as they are, without checks; bind calls it only after confirming every
   * reference is non-null.
   */
  public FragmentCreateEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull EditText bodyEt, @NonNull FrameLayout collectFl,
      @NonNull ImageView collectIv, @NonNull LinearLayout contentLl, @NonNull TextView createTv,
      @NonNull ImageView editIv, @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull EditText emailEt, @NonNull TextView nameTv,
      @NonNull EditText subjectEt, @NonNull TextView timeTv, @NonNull View topBg,
      @NonNull TopSpaceView topV, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.bodyEt = bodyEt;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.emailEt = emailEt;
    this.nameTv = nameTv;
    this.subjectEt = subjectEt;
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
  public static FragmentCreateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only shapes the layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_create_email, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView is called on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEmailBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if bodyEt is absent, backFl is found, id becomes R.id.bodyEt, that lookup returns
    // null and the break skips every later step. The exception then names bodyEt even when later
    // views such as subjectEt are also missing.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.bodyEt;
      EditText bodyEt = ViewBindings.findChildViewById(rootView, id);
      if (bodyEt == null) {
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

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.subjectEt;
      EditText subjectEt = ViewBindings.findChildViewById(rootView, id);
      if (subjectEt == null) {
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

      // Runs only after all seventeen lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentCreateEmailBinding((ConstraintLayout) rootView, backFl, bodyEt, collectFl,
          collectIv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv, emailEt,
          nameTv, subjectEt, timeTv, topBg, topV, typeIv);
    }
    // getResourceName turns the int id left by the failed step back into a package-qualified name,
    // for example "com.galtevik.scanvista:id/subjectEt", so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
