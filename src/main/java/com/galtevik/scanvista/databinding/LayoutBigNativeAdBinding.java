/*
 * Nothing here sets rootView, so callers assign it; getRoot returns null until then.
 */
package com.galtevik.scanvista.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBigNativeAdBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
