/*
 * A binding whose FrameLayout root is held in a mutable field; getRoot returns whatever rootView
 * currently holds.
 */
package com.galtevik.scanvista.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomViewSwitchButtonBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
