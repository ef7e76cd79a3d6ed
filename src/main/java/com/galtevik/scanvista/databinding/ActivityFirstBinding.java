/*
 * Wraps the inflated activity_first layout, whose ConstraintLayout root is the only view it
 * references. Callers can inflate through either overload or wrap an existing view, and both
 * routes end in bind.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtevik.scanvista.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ActivityFirstBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs. The parent still supplies layout params. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this test gives a named
    // NullPointerException. A root that is not a ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFirstBinding((ConstraintLayout) rootView);
  }
}
