/*
 * Binds the views of the fragment_create_url layout to typed final fields so callers can use them
 * directly. Both inflate overloads create the layout from its resource and hand the root to bind;
 * a caller that already has the root can call bind itself. bind looks up twenty-one child views
 * one at a time in a fixed sequence and records the current ID before each search. The first
 * lookup that returns null jumps to a single error path that reports that ID. When every view is
 * present, the constructor receives them all together with the root cast to ConstraintLayout.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentCreateUrlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root view, so the layout's top element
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

  /**
   * Filled from the view whose ID is R.id.com, not R.id.comTv; renaming either the field or the
   * layout ID must keep that pairing in bind.
   */
  @NonNull
  public final TextView comTv;

  /**
   * Typed as ConstraintLayout in this layout, while the text and wifi bindings type their
   * contentLl as LinearLayout; bind's lookup type must match the layout element.
   */
  @NonNull
  public final ConstraintLayout contentLl;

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
  public final TextView httpTv;

  @NonNull
  public final TextView httpsTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText textEt;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final View v;

  @NonNull
  public final TextView www;

  public FragmentCreateUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull FrameLayout collectFl, @NonNull ImageView collectIv,
      @NonNull TextView comTv, @NonNull ConstraintLayout contentLl, @NonNull TextView createTv,
      @NonNull ImageView editIv, @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull TextView httpTv, @NonNull TextView httpsTv,
      @NonNull TextView nameTv, @NonNull EditText textEt, @NonNull TextView timeTv,
      @NonNull View topBg, @NonNull TopSpaceView topV, @NonNull TextView tv,
      @NonNull ImageView typeIv, @NonNull View v, @NonNull TextView www) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.comTv = comTv;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.httpTv = httpTv;
    this.httpsTv = httpsTv;
    this.nameTv = nameTv;
    this.textEt = textEt;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topV = topV;
    this.tv = tv;
    this.typeIv = typeIv;
    this.v = v;
    this.www = www;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; nothing from a container shapes its
   * layout params.
   */
  @NonNull
  public static FragmentCreateUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. When a parent is
    // given, it still supplies the layout params that root receives.
    View root = inflater.inflate(R.layout.fragment_create_url, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are bound after attaching, so the fields refer to the same objects that now sit in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUrlBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. It is overwritten just before each lookup, so on failure it
    // holds the ID of the first view that was absent.
    int id;
    // Breaking out of this labeled block skips the constructor and goes to the exception below.
    // The lookup order decides which ID is reported when several views are absent: missing both
    // com and www, for example, reports com.
    missingId: {
      id = R.id.backFl;
      // findChildViewById looks among the descendants of rootView.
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

      // The lookup uses R.id.com even though the result is stored as comTv.
      id = R.id.com;
      TextView comTv = ViewBindings.findChildViewById(rootView, id);
      if (comTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      ConstraintLayout contentLl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.httpTv;
      TextView httpTv = ViewBindings.findChildViewById(rootView, id);
      if (httpTv == null) {
        break missingId;
      }

      id = R.id.httpsTv;
      TextView httpsTv = ViewBindings.findChildViewById(rootView, id);
      if (httpsTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.textEt;
      EditText textEt = ViewBindings.findChildViewById(rootView, id);
      if (textEt == null) {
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.www;
      TextView www = ViewBindings.findChildViewById(rootView, id);
      if (www == null) {
        break missingId;
      }

      // Passes the views in constructor-parameter order. The cast throws ClassCastException if the
      // root is some other view type, and the missing-ID message does not apply then.
      return new FragmentCreateUrlBinding((ConstraintLayout) rootView, backFl, collectFl,
          collectIv, comTv, contentLl, createTv, editIv, editNameEt, editNameFl, editSuccessIv,
          httpTv, httpsTv, nameTv, textEt, timeTv, topBg, topV, tv, typeIv, v, www);
    }
    // Gives the resource name in the message, e.g. "com.galtevik.scanvista:id/backFl", not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
