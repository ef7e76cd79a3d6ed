/*
 * Binds the bottom-sheet layout that holds a TextView and two RecyclerViews, barRv and qrRv, under
 * a ConstraintLayout root. The only inflate entry takes a parent and an attach flag, then passes
 * the inflated root to bind. bind resolves the three children in order and either returns a fully
 * filled binding or throws, naming the first id it could not find.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;

public final class DialogFragmentBottomSheetSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final RecyclerView barRv;

  @NonNull
  public final RecyclerView qrRv;

  public DialogFragmentBottomSheetSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allTv, @NonNull RecyclerView barRv, @NonNull RecyclerView qrRv) {
    this.rootView = rootView;
    this.allTv = allTv;
    this.barRv = barRv;
    this.qrRv = qrRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBottomSheetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind casts. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBottomSheetSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A failed lookup breaks here to the throw after the block. Reaching the return means all
    // three views were found. A view that has the right id but another class throws
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.allTv;
      TextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.barRv;
      RecyclerView barRv = ViewBindings.findChildViewById(rootView, id);
      if (barRv == null) {
        break missingId;
      }

      id = R.id.qrRv;
      RecyclerView qrRv = ViewBindings.findChildViewById(rootView, id);
      if (qrRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // three lookups have succeeded.
      return new DialogFragmentBottomSheetSwitchBinding((ConstraintLayout) rootView, allTv, barRv,
          qrRv);
    }
    // id holds the failing id, for example the one for qrRv if only that view is absent.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
