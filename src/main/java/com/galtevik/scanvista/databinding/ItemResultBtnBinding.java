/*
 * Binds the item_result_btn layout: inflate builds the view tree and hands it to bind, which finds
 * the required image and name children and stores them with the root in final fields. A missing
 * child makes bind throw a NullPointerException naming that id, so a layout edit that drops or
 * renames imageIv or nameTv fails when the row is bound rather than later.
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

public final class ItemResultBtnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameView;

    public ItemResultBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                            @NonNull TextView nameView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_result_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultBtnBinding bind(@NonNull View rootView) {
        
        int id;
        // The labeled block records the first missing id and breaks to the error path; checks run
        // image then name, so if both children are absent the message names imageIv.
        missingId: {
            
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageIv);
            if (imageView == null) {
                id = R.id.imageIv;
                break missingId;
            }
            
            TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameTv);
            if (nameView == null) {
                id = R.id.nameTv;
                break missingId;
            }

            return new ItemResultBtnBinding((ConstraintLayout) rootView, imageView, nameView);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
