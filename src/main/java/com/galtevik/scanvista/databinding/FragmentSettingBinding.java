/*
 * Binds fragment_setting to typed final fields: a ConstraintLayout root, six SwitchButton views,
 * three LinearLayout views, a FrameLayout, a MyAdView and a TopSpaceView. Both inflate methods end
 * in bind, which finds the twelve children by id and builds the binding, or throws naming the
 * first absent id. The binding holds only these references.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.SwitchButton;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

import google.nativeview.MyAdView;

/**
 * getRoot exposes the same ConstraintLayout that is held in rootView.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton autoCopySb;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final SwitchButton batchSb;

  @NonNull
  public final LinearLayout colorSchemesLl;

  /**
   * bind assigns the view under R.id.mAdV to MyAdView, while the scan result binding assigns the
   * same id to MyBigAdView. Each layout must therefore declare the class its own binding expects.
   */
  @NonNull
  public final MyAdView mAdV;

  @NonNull
  public final LinearLayout patternLl;

  @NonNull
  public final SwitchButton retainDuplicatesSb;

  @NonNull
  public final SwitchButton scanAddHistorySb;

  @NonNull
  public final LinearLayout searchEngineLl;

  @NonNull
  public final SwitchButton shakeSb;

  @NonNull
  public final SwitchButton soundSb;

  @NonNull
  public final TopSpaceView topV;

  /**
   * Arguments follow the lookup order of bind, and the constructor checks none of them.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton autoCopySb, @NonNull FrameLayout backFl, @NonNull SwitchButton batchSb,
      @NonNull LinearLayout colorSchemesLl, @NonNull MyAdView mAdV, @NonNull LinearLayout patternLl,
      @NonNull SwitchButton retainDuplicatesSb, @NonNull SwitchButton scanAddHistorySb,
      @NonNull LinearLayout searchEngineLl, @NonNull SwitchButton shakeSb,
      @NonNull SwitchButton soundSb, @NonNull TopSpaceView topV) {
    this.rootView = rootView;
    this.autoCopySb = autoCopySb;
    this.backFl = backFl;
    this.batchSb = batchSb;
    this.colorSchemesLl = colorSchemesLl;
    this.mAdV = mAdV;
    this.patternLl = patternLl;
    this.retainDuplicatesSb = retainDuplicatesSb;
    this.scanAddHistorySb = scanAddHistorySb;
    this.searchEngineLl = searchEngineLl;
    this.shakeSb = shakeSb;
    this.soundSb = soundSb;
    this.topV = topV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The addView below does the
    // attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run from autoCopySb first to topV last. If autoCopySb is missing, the block is left
    // at once and the message names autoCopySb, whatever else is absent.
    missingId: {
      id = R.id.autoCopySb;
      // A view with this id whose class is not a SwitchButton fails on this assignment with a
      // ClassCastException, not through the null check.
      SwitchButton autoCopySb = ViewBindings.findChildViewById(rootView, id);
      if (autoCopySb == null) {
        break missingId;
      }

      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.batchSb;
      SwitchButton batchSb = ViewBindings.findChildViewById(rootView, id);
      if (batchSb == null) {
        break missingId;
      }

      id = R.id.colorSchemesLl;
      LinearLayout colorSchemesLl = ViewBindings.findChildViewById(rootView, id);
      if (colorSchemesLl == null) {
        break missingId;
      }

      id = R.id.mAdV;
      MyAdView mAdV = ViewBindings.findChildViewById(rootView, id);
      if (mAdV == null) {
        break missingId;
      }

      id = R.id.patternLl;
      LinearLayout patternLl = ViewBindings.findChildViewById(rootView, id);
      if (patternLl == null) {
        break missingId;
      }

      id = R.id.retainDuplicatesSb;
      SwitchButton retainDuplicatesSb = ViewBindings.findChildViewById(rootView, id);
      if (retainDuplicatesSb == null) {
        break missingId;
      }

      id = R.id.scanAddHistorySb;
      SwitchButton scanAddHistorySb = ViewBindings.findChildViewById(rootView, id);
      if (scanAddHistorySb == null) {
        break missingId;
      }

      id = R.id.searchEngineLl;
      LinearLayout searchEngineLl = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineLl == null) {
        break missingId;
      }

      id = R.id.shakeSb;
      SwitchButton shakeSb = ViewBindings.findChildViewById(rootView, id);
      if (shakeSb == null) {
        break missingId;
      }

      id = R.id.soundSb;
      SwitchButton soundSb = ViewBindings.findChildViewById(rootView, id);
      if (soundSb == null) {
        break missingId;
      }

      id = R.id.topV;
      TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups, so a wrong root type only shows once every
      // child is present.
      return new FragmentSettingBinding((ConstraintLayout) rootView, autoCopySb, backFl, batchSb,
          colorSchemesLl, mAdV, patternLl, retainDuplicatesSb, scanAddHistorySb, searchEngineLl,
          shakeSb, soundSb, topV);
    }
    // The name comes from the resources of rootView, using the id the last check left behind.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries that name; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
