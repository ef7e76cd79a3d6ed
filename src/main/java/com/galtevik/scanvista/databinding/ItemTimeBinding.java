/*
 * Binds the item_time layout, whose root is a FrameLayout rather than a ConstraintLayout, holding
 * one required time text view. With a single child to find, bind checks it directly instead of
 * through a labeled block.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;

public final class ItemTimeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    
    @NonNull
    public final TextView timeView;

    public ItemTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params;
        // attachToParent true requires parent to be non-null for addView.
        View root = inflater.inflate(R.layout.item_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeBinding bind(@NonNull View rootView) {
        
        TextView timeView = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        // If tv_time is absent the exception names it; a root that is not a FrameLayout fails at
        // the cast below instead.
        if (timeView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_time);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemTimeBinding((FrameLayout) rootView, timeView);
    }
}
