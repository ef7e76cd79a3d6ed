/*
 * Binds the confirm-delete dialog layout, which has three TextViews and an ImageView under a
 * ConstraintLayout root. The single inflate overload requires a parent argument and an attach
 * flag, and hands the inflated root to bind. bind looks up cancelTv, cutIv, deleteTv and titleTv
 * in that order and stops at the first one missing. It either returns a binding with every field
 * non-null or throws with that view's resource name.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;

public final class DialogFragmentConfirmDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView cutIv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView titleTv;

  public DialogFragmentConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull ImageView cutIv, @NonNull TextView deleteTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.cutIv = cutIv;
    this.deleteTv = deleteTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, while the
    // parent still provides layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each break jumps past the return to the error code. A successful pass never reaches that
    // code, because the return exits inside the block. findChildViewById's result is cast on
    // assignment, so a wrong view class throws ClassCastException rather than breaking.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cutIv;
      ImageView cutIv = ViewBindings.findChildViewById(rootView, id);
      if (cutIv == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast happens last. A non-ConstraintLayout root therefore fails only after every
      // child was found.
      return new DialogFragmentConfirmDeleteBinding((ConstraintLayout) rootView, cancelTv, cutIv,
          deleteTv, titleTv);
    }
    // id is the last id assigned before the break, so the message names exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
