/*
 * Binds fragment_search_engine, a ConstraintLayout root with three required children, to typed
 * final fields. inflate creates the tree, and bind checks and collects backFl, rv and topV in that
 * order.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

public final class FragmentSearchEngineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TopSpaceView topV;

  /**
   * Keeps the four references as passed; non-null values depend on construction through bind.
   */
  public FragmentSearchEngineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull RecyclerView rv, @NonNull TopSpaceView topV) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.rv = rv;
    this.topV = topV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment, if requested, is done by the
    // addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_search_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEngineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If backFl and rv are found but topV is missing, id was last set to R.id.topV, so the
    // exception message names topV.
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topV;
      TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
      if (topV == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found.
      return new FragmentSearchEngineBinding((ConstraintLayout) rootView, backFl, rv, topV);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
