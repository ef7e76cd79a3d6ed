/*
 * Binds the item_switch layout: inflate produces the tree and defers to bind, which requires an
 * icon, a name text and a divider under the root ConstraintLayout before building the binding. The
 * divider is held as a plain View, so any widget class can carry id v; the icon and name are cast
 * on assignment and throw ClassCastException if their ids name other types. A missing child ends
 * bind with a NullPointerException naming it.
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

public final class ItemSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;
    
    @NonNull
    public final View divider;

    public ItemSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, 
                         @NonNull TextView nameView, @NonNull View divider) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends layout params to the inflated root without attaching it; addView
        // below attaches it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSwitchBinding bind(@NonNull View rootView) {
        
        int id;
        // The first null lookup sets id and breaks past the return: with iv present but nameTv and
        // v both missing, the message names nameTv.
        missingId: {
            
            ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iv);
            if (iconView == null) {
                id = R.id.iv;
                break missingId;
            }
            
            TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameTv);
            if (nameView == null) {
                id = R.id.nameTv;
                break missingId;
            }
            
            View divider = ViewBindings.findChildViewById(rootView, R.id.v);
            if (divider == null) {
                id = R.id.v;
                break missingId;
            }

            return new ItemSwitchBinding((ConstraintLayout) rootView, iconView, nameView, divider);
        }
        // getResourceName gives the id's package:type/entry name, which the exception message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
