/*
 * Holds the views of the fragment_scan_result layout as typed final fields, so a caller can reach
 * each one without doing its own lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated tree to bind. Both paths end in bind, which
 * finds all twenty-nine child views by id and passes them, with the root, to the constructor. The
 * binding keeps no state beyond these references. When a required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

import google.nativeview.MyBigAdView;

/**
 * Implements ViewBinding, so code written against that interface can reach the tree through
 * getRoot alone.
 */
public final class FragmentScanResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final RecyclerView btnRv;

  @NonNull
  public final LinearLayout buttonLl;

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
  public final FrameLayout deleteFl;

  /**
   * A Space draws nothing, but bind still requires it like every other field, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Space downloads;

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
   * bind assigns the view found under R.id.mAdV to MyBigAdView, so the layout must declare that
   * class or a subclass for this id.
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

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topBg;

  @NonNull
  public final TopSpaceView topV;

  @NonNull
  public final ImageView typeIv;

  /**
   * Takes the root plus one argument per field, in the order bind looks them up. Each reference is
   * stored as given with no null check, so non-null fields depend on callers building the binding
   * through bind.
   */
  public FragmentScanResultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout backFl,
      @NonNull RecyclerView btnRv, @NonNull LinearLayout buttonLl, @NonNull ImageView codeIv,
      @NonNull FrameLayout collectFl, @NonNull ImageView collectIv,
      @NonNull LinearLayout commonConsoleLl, @NonNull LinearLayout contentLl,
      @NonNull TextView contentTv, @NonNull ImageView copyIv, @NonNull FrameLayout deleteFl,
      @NonNull Space downloads, @NonNull ImageView downloadv, @NonNull ImageView editIv,
      @NonNull EditText editNameEt, @NonNull FrameLayout editNameFl,
      @NonNull ImageView editSuccessIv, @NonNull MyBigAdView mAdV, @NonNull FrameLayout moreFl,
      @NonNull TextView nameTv, @NonNull FrameLayout resultFl, @NonNull ImageView saveCsvIv,
      @NonNull ImageView saveTxtIv, @NonNull ImageView shareTxtIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull View topBg, @NonNull TopSpaceView topV,
      @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.btnRv = btnRv;
    this.buttonLl = buttonLl;
    this.codeIv = codeIv;
    this.collectFl = collectFl;
    this.collectIv = collectIv;
    this.commonConsoleLl = commonConsoleLl;
    this.contentLl = contentLl;
    this.contentTv = contentTv;
    this.copyIv = copyIv;
    this.deleteFl = deleteFl;
    this.downloads = downloads;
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
    this.titleTv = titleTv;
    this.topBg = topBg;
    this.topV = topV;
    this.typeIv = typeIv;
  }

  /**
   * Returns the stored root with the narrower ConstraintLayout type, which Java allows in an
   * override of ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has nothing to
   * build layout parameters from, so the root's layout_ attributes are not applied until some
   * container adds the view.
   */
  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent is dereferenced to add the view;
   * with false, parent may be null.
   */
  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false here, so the inflater uses parent only to build layout
    // parameters for the root. Any requested attach happens one step later through addView.
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    // Attaching before bind means the view is already in the parent even if bind then throws for a
    // missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required id in turn and returns a binding only when all twenty-nine are found.
   * The given view must be the root of fragment_scan_result, or a tree with the same ids and a
   * ConstraintLayout at its top.
   */
  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes the id before searching, so when a break leaves the block, id names exactly
    // the view that was not found. For example, if backFl and btnRv are found but buttonLl is not,
    // the checks stop at the third step and id holds R.id.buttonLl.
    missingId: {
      id = R.id.backFl;
      // findChildViewById returns its result already typed as the receiving variable. A view with
      // this id but an incompatible class therefore fails on this assignment with a
      // ClassCastException, not through the null check.
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.btnRv;
      RecyclerView btnRv = ViewBindings.findChildViewById(rootView, id);
      if (btnRv == null) {
        break missingId;
      }

      id = R.id.buttonLl;
      LinearLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonLl == null) {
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

      id = R.id.deleteFl;
      FrameLayout deleteFl = ViewBindings.findChildViewById(rootView, id);
      if (deleteFl == null) {
        break missingId;
      }

      id = R.id.downloads;
      Space downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      // Reached only when every lookup succeeded. The root cast comes last, so a root of another
      // type fails with a ClassCastException even though all children were found.
      return new FragmentScanResultBinding((ConstraintLayout) rootView, backFl, btnRv, buttonLl,
          codeIv, collectFl, collectIv, commonConsoleLl, contentLl, contentTv, copyIv, deleteFl,
          downloads, downloadv, editIv, editNameEt, editNameFl, editSuccessIv, mAdV, moreFl, nameTv,
          resultFl, saveCsvIv, saveTxtIv, shareTxtIv, timeTv, titleTv, topBg, topV, typeIv);
    }
    // Turns the numeric id left by the failed check into its resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull promise of bind: a caller never receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
