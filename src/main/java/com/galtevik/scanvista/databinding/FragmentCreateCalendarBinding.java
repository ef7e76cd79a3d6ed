/*
 * Holds typed references to the views of the fragment_create_calendar layout, built the same way:
 * both inflate overloads end in bind, which resolves each required child by ID in a fixed order
 * and passes them all to the constructor. The fields are final and set once per view tree. The
 * first ID that resolves to no view stops binding with a NullPointerException carrying that ID's
 * resource name, so a partly filled binding is never returned.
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

public final class FragmentCreateCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  /**
   * Declared as TextView, not EditText, as is endEt; code using these fields gets only the
   * TextView interface.
   */
  @NonNull
  public final TextView beginEt;

  @NonNull
  public final FrameLayout collectFl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final EditText editNameEt;

  @NonNull
  public final FrameLayout editNameFl;

  @NonNull
  public final ImageView editSuccessIv;

  @NonNull
  public final TextView endEt;

  @NonNull
  public final FrameLayout endTimeFl;

  @NonNull
  public final EditText eventNameEt;

  @NonNull
  public final EditText locationEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout startTimeFl;

  @NonNull
  public final TextView timeTv;

  /**
   * Declared as plain View, so a view of any class under this ID satisfies bind.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Assigns in parameter order. Neighbouring parameters often share a type (descEt, editNameEt,
   * eventNameEt and locationEt are all EditText), so a reordered call compiles but binds the wrong
   * views.
   */
  public FragmentCreateCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull TextView beginEt, @NonNull FrameLayout collectFl,
      @NonNull ImageView collectIv, @NonNull LinearLayout contentLl, @NonNull TextView createTv,
      @NonNull EditText descEt, @NonNull ImageView editIv, @NonNull EditText editNameEt,
      @NonNull FrameLayout editNameFl, @NonNull ImageView editSuccessIv, @NonNull TextView endEt,
      @NonNull FrameLayout endTimeFl, @NonNull EditText eventNameEt, @NonNull EditText locationEt,
      @NonNull TextView nameTv, @NonNull FrameLayout startTimeFl, @NonNull TextView timeTv,
      @NonNull View topBg, @NonNull TopSpaceView topV, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.beginEt = beginEt;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.contentLl = contentLl;
    this.createTv = createTv;
    this.descEt = descEt;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.endEt = endEt;
    this.endTimeFl = endTimeFl;
    this.eventNameEt = eventNameEt;
    this.locationEt = locationEt;
    this.nameTv = nameTv;
    this.startTimeFl = startTimeFl;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topV = topV;
    this.typeIv = typeIv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent: the root is neither attached nor given
   * layout params from a parent.
   */
  @NonNull
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the check below so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_create_calendar, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attachment, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCalendarBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the error path can name the view that failed.
    int id;
    // Every failed lookup breaks out of this block to the shared error path, skipping the
    // constructor call.
    missingId: {
      id = R.id.backFl;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the ID.
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.beginEt;
      TextView beginEt = ViewBindings.findChildViewById(rootView, id);
      if (beginEt == null) {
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

      id = R.id.descEt;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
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

      id = R.id.endEt;
      TextView endEt = ViewBindings.findChildViewById(rootView, id);
      if (endEt == null) {
        break missingId;
      }

      id = R.id.endTimeFl;
      FrameLayout endTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeFl == null) {
        break missingId;
      }

      id = R.id.eventNameEt;
      EditText eventNameEt = ViewBindings.findChildViewById(rootView, id);
      if (eventNameEt == null) {
        break missingId;
      }

      id = R.id.locationEt;
      EditText locationEt = ViewBindings.findChildViewById(rootView, id);
      if (locationEt == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.startTimeFl;
      FrameLayout startTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeFl == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.topBg;
      // Typed as View, so this lookup fails only when the ID is absent, never on the view's class.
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentCreateCalendarBinding((ConstraintLayout) rootView, backFl, beginEt,
          collectFl, collectIv, contentLl, createTv, descEt, editIv, editNameEt, editNameFl,
          editSuccessIv, endEt, endTimeFl, eventNameEt, locationEt, nameTv, startTimeFl, timeTv,
          topBg, topV, typeIv);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // every view before topBg was found, the message names topBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
