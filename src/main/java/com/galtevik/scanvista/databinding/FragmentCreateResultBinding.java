/*
 * Gives typed access to the twenty-five identified children of the fragment_create_result layout
 * plus its ConstraintLayout root. Many of its fields share names with the create-message and
 * create-phone bindings, and it adds views such as codeIv, contentTv, copyIv, resultFl, moreFl and
 * mAdV. Control flows the same way as in those bindings: the inflate overloads build the tree
 * without attaching, optionally add it to a parent, then call bind. bind resolves every id in a
 * fixed order and either returns a fully populated instance or throws for the first id not found.
 * No state is held beyond the final view references.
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

import google.nativeview.MyBigAdView;

public final class FragmentCreateResultBinding implements ViewBinding {
  /**
   * The root view passed into bind, narrowed to ConstraintLayout; getRoot returns this exact
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final ImageView codeIv;

  @NonNull
  public final FrameLayout collectFl;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout commonConsoleLl;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final ImageView downloadv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final EditText editNameEt;

  @NonNull
  public final FrameLayout editNameFl;

  @NonNull
  public final ImageView editSuccessIv;

  /**
   * Declared as MyBigAdView, so the child carrying this id must be of that class or the implicit
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyBigAdView mAdV;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout resultFl;

  @NonNull
  public final ImageView saveCsvIv;

  @NonNull
  public final ImageView saveTxtIv;

  @NonNull
  public final ImageView shareTxtIv;

  @NonNull
  public final TextView timeTv;

  /**
   * Plain View type, so the lookup succeeds for a child of any class that has this id.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Takes twenty-six views in the same order bind gathers them and stores them unchecked; callers
   * outside bind are responsible for passing the right non-null children, since the annotations
   * are not enforced at run time.
   */
  public FragmentCreateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull TextView backTv, @NonNull ImageView codeIv,
      @NonNull FrameLayout collectFl, @NonNull ImageView collectIv,
      @NonNull LinearLayout commonConsoleLl, @NonNull LinearLayout contentLl,
      @NonNull TextView contentTv, @NonNull ImageView copyIv, @NonNull ImageView downloadv,
      @NonNull ImageView editIv, @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull MyBigAdView mAdV, @NonNull FrameLayout moreFl,
      @NonNull TextView nameTv, @NonNull FrameLayout resultFl, @NonNull ImageView saveCsvIv,
      @NonNull ImageView saveTxtIv, @NonNull ImageView shareTxtIv, @NonNull TextView timeTv,
      @NonNull View topBg, @NonNull TopSpaceView topV, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.backTv = backTv;
    this.codeIv = codeIv;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.commonConsoleLl = commonConsoleLl;
    this.contentLl = contentLl;
    this.contentTv = contentTv;
    this.copyIv = copyIv;
    this.downloadv = downloadv;
    this.editIv = editIv;
    this.editNameEt = editNameEt;
    this.editNameFl = editNameFl;
    this.editSuccessIv = editSuccessIv;
    this.mAdV = mAdV;
    this.moreFl = moreFl;
    this.nameTv = nameTv;
    this.resultFl = resultFl;
    this.saveCsvIv = saveCsvIv;
    this.saveTxtIv = saveTxtIv;
    this.shareTxtIv = shareTxtIv;
    this.timeTv = timeTv;
    this.topBg = topBg;
    this.topV = topV;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: no parent means the root gets no layout params from a container and
   * is not attached.
   */
  @NonNull
  public static FragmentCreateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, when present, only supplies layout params, and
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_create_result, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it and a
    // null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so when a required child is missing the root has already been added
    // to parent before the exception.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateResultBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The order of the lookups below decides which id is reported: with backTv and mAdV both
    // missing, backTv is checked first and breaks out of the block, so mAdV is never searched.
    missingId: {
      id = R.id.backFl;
      // ViewBindings searches the children of rootView and their subtrees rather than rootView
      // itself, and the found view is cast to the variable's type, so a wrong class for this id
      // yields ClassCastException, not the missing-view message.
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.backTv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.codeIv;
      ImageView codeIv = ViewBindings.findChildViewById(rootView, id);
      if (codeIv == null) {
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

      id = R.id.commonConsoleLl;
      LinearLayout commonConsoleLl = ViewBindings.findChildViewById(rootView, id);
      if (commonConsoleLl == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.downloadv;
      ImageView downloadv = ViewBindings.findChildViewById(rootView, id);
      if (downloadv == null) {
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

      id = R.id.mAdV;
      // The lookup is generic, so this is where a child with this id but not of type MyBigAdView
      // fails.
      MyBigAdView mAdV = ViewBindings.findChildViewById(rootView, id);
      if (mAdV == null) {
        break missingId;
      }

      id = R.id.moreFl;
      FrameLayout moreFl = ViewBindings.findChildViewById(rootView, id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.resultFl;
      FrameLayout resultFl = ViewBindings.findChildViewById(rootView, id);
      if (resultFl == null) {
        break missingId;
      }

      id = R.id.saveCsvIv;
      ImageView saveCsvIv = ViewBindings.findChildViewById(rootView, id);
      if (saveCsvIv == null) {
        break missingId;
      }

      id = R.id.saveTxtIv;
      ImageView saveTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (saveTxtIv == null) {
        break missingId;
      }

      id = R.id.shareTxtIv;
      ImageView shareTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (shareTxtIv == null) {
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

      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups produced views; casting rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout, and the arguments must
      // stay in the constructor's parameter order.
      return new FragmentCreateResultBinding((ConstraintLayout) rootView, backFl, backTv, codeIv,
          collectFl, collectIv, commonConsoleLl, contentLl, contentTv, copyIv, downloadv, editIv,
          editNameEt, editNameFl, editSuccessIv, mAdV, moreFl, nameTv, resultFl, saveCsvIv,
          saveTxtIv, shareTxtIv, timeTv, topBg, topV, typeIv);
    }
    // Every lookup sets id before searching, so id here is the one that returned null;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller either gets every field populated or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
