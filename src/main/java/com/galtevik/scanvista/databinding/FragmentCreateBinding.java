/*
 * Holds typed references to the views of the fragment_create layout, so callers reach them through
 * fields instead of repeated ID lookups. Both inflate overloads end in bind, which looks up every
 * required child by ID and passes them all to the constructor in one call. The one-argument
 * inflate forwards with no parent and no attachment. The three-argument one inflates the layout
 * detached, attaches it if asked, then binds. Every field is final and set once, so a binding
 * reflects exactly one view tree, and a missing child stops bind with a NullPointerException
 * instead of a partly filled binding.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

import google.nativeview.MyAdView;

public final class FragmentCreateBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the view it receives to
   * this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each FrameLayout field is a descendant of rootView, found by bind under the resource ID of the
   * same name.
   */
  @NonNull
  public final FrameLayout aztec;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final FrameLayout calendarFl;

  @NonNull
  public final FrameLayout codabar;

  @NonNull
  public final FrameLayout code128;

  @NonNull
  public final FrameLayout code39;

  @NonNull
  public final FrameLayout code93;

  @NonNull
  public final FrameLayout codeItf;

  @NonNull
  public final FrameLayout contactFl;

  @NonNull
  public final FrameLayout dataMatrix;

  @NonNull
  public final FrameLayout ean13;

  @NonNull
  public final FrameLayout ean8;

  @NonNull
  public final FrameLayout emailFl;

  @NonNull
  public final FrameLayout locationFl;

  /**
   * mAdV and topV are looked up with their declared types rather than FrameLayout; the assignment
   * in bind fails with ClassCastException if the layout declares a different view class under
   * either ID.
   */
  @NonNull
  public final MyAdView mAdV;

  @NonNull
  public final FrameLayout messageFl;

  @NonNull
  public final FrameLayout pdf417;

  @NonNull
  public final FrameLayout phoneFl;

  @NonNull
  public final FrameLayout textFl;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final FrameLayout upca;

  @NonNull
  public final FrameLayout upce;

  @NonNull
  public final FrameLayout urlFl;

  @NonNull
  public final FrameLayout wifiFl;

  public FragmentCreateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout aztec,
      @NonNull FrameLayout backFl, @NonNull FrameLayout calendarFl, @NonNull FrameLayout codabar,
      @NonNull FrameLayout code128, @NonNull FrameLayout code39, @NonNull FrameLayout code93,
      @NonNull FrameLayout codeItf, @NonNull FrameLayout contactFl, @NonNull FrameLayout dataMatrix,
      @NonNull FrameLayout ean13, @NonNull FrameLayout ean8, @NonNull FrameLayout emailFl,
      @NonNull FrameLayout locationFl, @NonNull MyAdView mAdV, @NonNull FrameLayout messageFl,
      @NonNull FrameLayout pdf417, @NonNull FrameLayout phoneFl, @NonNull FrameLayout textFl,
      @NonNull TopSpaceView topV, @NonNull FrameLayout upca, @NonNull FrameLayout upce,
      @NonNull FrameLayout urlFl, @NonNull FrameLayout wifiFl) {
    this.rootView = rootView;
    this.aztec = aztec;
    this.backFl = backFl;
    this.calendarFl = calendarFl;
    this.codabar = codabar;
    this.code128 = code128;
    this.code39 = code39;
    this.code93 = code93;
    this.codeItf = codeItf;
    this.contactFl = contactFl;
    this.dataMatrix = dataMatrix;
    this.ean13 = ean13;
    this.ean8 = ean8;
    this.emailFl = emailFl;
    this.locationFl = locationFl;
    this.mAdV = mAdV;
    this.messageFl = messageFl;
    this.pdf417 = pdf417;
    this.phoneFl = phoneFl;
    this.textFl = textFl;
    this.topV = topV;
    this.upca = upca;
    this.upce = upce;
    this.urlFl = urlFl;
    this.wifiFl = wifiFl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers needing layout methods
   * on the root avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so the root is neither attached nor given
   * layout params built from a parent.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the inflater build the root's layout params
    // from parent, and leaves attachment to the check below so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the first ID, in the order
    // below, with no matching view, and the code after the block reports it.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; for example, if
    // aztec is found but backFl is not, id is R.id.backFl when the break runs.
    missingId: {
      id = R.id.aztec;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the ID.
      FrameLayout aztec = ViewBindings.findChildViewById(rootView, id);
      if (aztec == null) {
        break missingId;
      }

      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.calendarFl;
      FrameLayout calendarFl = ViewBindings.findChildViewById(rootView, id);
      if (calendarFl == null) {
        break missingId;
      }

      id = R.id.codabar;
      FrameLayout codabar = ViewBindings.findChildViewById(rootView, id);
      if (codabar == null) {
        break missingId;
      }

      id = R.id.code128;
      FrameLayout code128 = ViewBindings.findChildViewById(rootView, id);
      if (code128 == null) {
        break missingId;
      }

      id = R.id.code39;
      FrameLayout code39 = ViewBindings.findChildViewById(rootView, id);
      if (code39 == null) {
        break missingId;
      }

      id = R.id.code93;
      FrameLayout code93 = ViewBindings.findChildViewById(rootView, id);
      if (code93 == null) {
        break missingId;
      }

      id = R.id.codeItf;
      FrameLayout codeItf = ViewBindings.findChildViewById(rootView, id);
      if (codeItf == null) {
        break missingId;
      }

      id = R.id.contactFl;
      FrameLayout contactFl = ViewBindings.findChildViewById(rootView, id);
      if (contactFl == null) {
        break missingId;
      }

      id = R.id.dataMatrix;
      FrameLayout dataMatrix = ViewBindings.findChildViewById(rootView, id);
      if (dataMatrix == null) {
        break missingId;
      }

      id = R.id.ean13;
      FrameLayout ean13 = ViewBindings.findChildViewById(rootView, id);
      if (ean13 == null) {
        break missingId;
      }

      id = R.id.ean8;
      FrameLayout ean8 = ViewBindings.findChildViewById(rootView, id);
      if (ean8 == null) {
        break missingId;
      }

      id = R.id.emailFl;
      FrameLayout emailFl = ViewBindings.findChildViewById(rootView, id);
      if (emailFl == null) {
        break missingId;
      }

      id = R.id.locationFl;
      FrameLayout locationFl = ViewBindings.findChildViewById(rootView, id);
      if (locationFl == null) {
        break missingId;
      }

      id = R.id.mAdV;
      MyAdView mAdV = ViewBindings.findChildViewById(rootView, id);
      if (mAdV == null) {
        break missingId;
      }

      id = R.id.messageFl;
      FrameLayout messageFl = ViewBindings.findChildViewById(rootView, id);
      if (messageFl == null) {
        break missingId;
      }

      id = R.id.pdf417;
      FrameLayout pdf417 = ViewBindings.findChildViewById(rootView, id);
      if (pdf417 == null) {
        break missingId;
      }

      id = R.id.phoneFl;
      FrameLayout phoneFl = ViewBindings.findChildViewById(rootView, id);
      if (phoneFl == null) {
        break missingId;
      }

      id = R.id.textFl;
      FrameLayout textFl = ViewBindings.findChildViewById(rootView, id);
      if (textFl == null) {
        break missingId;
      }

      id = R.id.topV;
      TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      id = R.id.upca;
      FrameLayout upca = ViewBindings.findChildViewById(rootView, id);
      if (upca == null) {
        break missingId;
      }

      id = R.id.upce;
      FrameLayout upce = ViewBindings.findChildViewById(rootView, id);
      if (upce == null) {
        break missingId;
      }

      id = R.id.urlFl;
      FrameLayout urlFl = ViewBindings.findChildViewById(rootView, id);
      if (urlFl == null) {
        break missingId;
      }

      id = R.id.wifiFl;
      FrameLayout wifiFl = ViewBindings.findChildViewById(rootView, id);
      if (wifiFl == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter list: most arguments are FrameLayouts, so a swap would still compile but bind
      // the wrong views.
      return new FragmentCreateBinding((ConstraintLayout) rootView, aztec, backFl, calendarFl,
          codabar, code128, code39, code93, codeItf, contactFl, dataMatrix, ean13, ean8, emailFl,
          locationFl, mAdV, messageFl, pdf417, phoneFl, textFl, topV, upca, upce, urlFl, wifiFl);
    }
    // Reached only through a break. getResourceName gives the package:type/name form for the
    // message, e.g. "com.galtevik.scanvista:id/wifiFl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
