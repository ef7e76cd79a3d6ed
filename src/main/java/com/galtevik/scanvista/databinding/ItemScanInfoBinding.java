/*
 * Binds the item_scan_info layout, a ConstraintLayout root with fourteen required child views:
 * frames and icons, a LinearLayout container, two texts and a divider. inflate creates the tree
 * and delegates to bind, which resolves each child in turn and calls the constructor only after
 * all fourteen lookups succeed, so every field of a returned binding is non-null. All fields are
 * final and the binding keeps no other state, so one instance can be held for a row's lifetime.
 * Any absent child aborts bind with a NullPointerException naming the first id not found.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemScanInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout collectLayout;

    @NonNull
    public final ImageView collectIcon;

    @NonNull
    public final LinearLayout consoleLayout;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final FrameLayout moreLayout;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView saveCsvIcon;

    @NonNull
    public final ImageView saveTxtIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView typeIcon;

    /**
     * Typed as plain View, so the layout may use any widget class for id v without a cast failing.
     */
    @NonNull
    public final View divider;

    /**
     * The constructor stores the views as given and checks none of them; bind is the path that
     * guarantees they are non-null.
     */
    public ItemScanInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout collectLayout, @NonNull ImageView collectIcon,
            @NonNull LinearLayout consoleLayout, @NonNull ImageView deleteIcon,
            @NonNull ImageView editIcon, @NonNull FrameLayout moreLayout,
            @NonNull ImageView moreIcon, @NonNull TextView nameText, @NonNull ImageView saveCsvIcon,
            @NonNull ImageView saveTxtIcon, @NonNull ImageView shareIcon,
            @NonNull TextView timeText, @NonNull ImageView typeIcon, @NonNull View divider) {
        this.rootView = rootView;
        this.collectLayout = collectLayout;
        this.collectIcon = collectIcon;
        this.consoleLayout = consoleLayout;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.moreLayout = moreLayout;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
        this.saveCsvIcon = saveCsvIcon;
        this.saveTxtIcon = saveTxtIcon;
        this.shareIcon = shareIcon;
        this.timeText = timeText;
        this.typeIcon = typeIcon;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets a non-null parent supply layout params;
        // addView then attaches, which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_scan_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanInfoBinding bind(@NonNull View rootView) {

        int id;
        // Checks run in field order and stop at the first failure: if both deleteIv and shareIv
        // are missing, the scan stops at deleteIv, the fourth check, and only that id is reported;
        // restore it and the next bind reports shareIv.
        missingId: {

            // Each lookup is generic, so its result is cast to the declared type on assignment; an
            // id attached to a different widget class throws ClassCastException here rather than
            // yielding null.
            FrameLayout collectLayout = ViewBindings.findChildViewById(rootView, R.id.collectFl);
            if (collectLayout == null) {
                id = R.id.collectFl;
                break missingId;
            }

            ImageView collectIcon = ViewBindings.findChildViewById(rootView, R.id.collect_iv);
            if (collectIcon == null) {
                id = R.id.collect_iv;
                break missingId;
            }

            LinearLayout consoleLayout = ViewBindings.findChildViewById(rootView,
                    R.id.commonConsoleLl);
            if (consoleLayout == null) {
                id = R.id.commonConsoleLl;
                break missingId;
            }

            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, R.id.deleteIv);
            if (deleteIcon == null) {
                id = R.id.deleteIv;
                break missingId;
            }

            ImageView editIcon = ViewBindings.findChildViewById(rootView, R.id.editIv);
            if (editIcon == null) {
                id = R.id.editIv;
                break missingId;
            }

            FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, R.id.moreFl);
            if (moreLayout == null) {
                id = R.id.moreFl;
                break missingId;
            }

            ImageView moreIcon = ViewBindings.findChildViewById(rootView, R.id.moreIv);
            if (moreIcon == null) {
                id = R.id.moreIv;
                break missingId;
            }

            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameTxt);
            if (nameText == null) {
                id = R.id.nameTxt;
                break missingId;
            }

            ImageView saveCsvIcon = ViewBindings.findChildViewById(rootView, R.id.saveCsvIv);
            if (saveCsvIcon == null) {
                id = R.id.saveCsvIv;
                break missingId;
            }

            ImageView saveTxtIcon = ViewBindings.findChildViewById(rootView, R.id.saveTxtIv);
            if (saveTxtIcon == null) {
                id = R.id.saveTxtIv;
                break missingId;
            }

            ImageView shareIcon = ViewBindings.findChildViewById(rootView, R.id.shareIv);
            if (shareIcon == null) {
                id = R.id.shareIv;
                break missingId;
            }

            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeTxt);
            if (timeText == null) {
                id = R.id.timeTxt;
                break missingId;
            }

            ImageView typeIcon = ViewBindings.findChildViewById(rootView, R.id.typeImg);
            if (typeIcon == null) {
                id = R.id.typeImg;
                break missingId;
            }

            View divider = ViewBindings.findChildViewById(rootView, R.id.v);
            if (divider == null) {
                id = R.id.v;
                break missingId;
            }

            // Argument order must match the constructor's parameters; eight of them are ImageView,
            // so swapping two would still compile and quietly bind the wrong icons.
            return new ItemScanInfoBinding((ConstraintLayout) rootView, collectLayout, collectIcon,
                    consoleLayout, deleteIcon, editIcon, moreLayout, moreIcon, nameText, saveCsvIcon,
                    saveTxtIcon, shareIcon, timeText, typeIcon, divider);
        }
        // id is definitely assigned here because every break sets it first, as Java's
        // definite-assignment rules require.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
