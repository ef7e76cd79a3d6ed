/*
 * Wraps the root ConstraintLayout of the item_ad_layout layout behind the ViewBinding interface;
 * no child views are looked up, so inflate only inflates and optionally attaches, and bind only
 * checks for null and casts.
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

public final class ItemAdLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemAdLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets a non-null parent supply layout params
        // without attaching; addView below does the attaching, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a ConstraintLayout.
        return new ItemAdLayoutBinding((ConstraintLayout) rootView);
    }
}
