/*
 * Binds the item_search_engine layout: inflate builds the view tree and passes it to bind, which
 * looks up the image, name and select children by id and wraps them with the root
 * ConstraintLayout. The name child shares the nameTv id with other item layouts, but each lookup
 * is confined to the given root, so those ids do not clash. Any missing child makes bind throw a
 * NullPointerException naming it.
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

public final class ItemSearchEngineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView selectIcon;

    public ItemSearchEngineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                    @NonNull TextView nameView, @NonNull ImageView selectIcon) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.selectIcon = selectIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchEngineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params;
        // addView attaches afterwards and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_engine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchEngineBinding bind(@NonNull View rootView) {
        
        int id;
        // Checks run image, nameTv, selectIv; the first null sets id and breaks out, so a layout
        // lacking only selectIv passes two checks and then reports selectIv.
        missingId: {
            
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image);
            if (imageView == null) {
                id = R.id.image;
                break missingId;
            }
            
            TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameTv);
            if (nameView == null) {
                id = R.id.nameTv;
                break missingId;
            }
            
            ImageView selectIcon = ViewBindings.findChildViewById(rootView, R.id.selectIv);
            if (selectIcon == null) {
                id = R.id.selectIv;
                break missingId;
            }

            // imageView and selectIcon are both ImageView, so swapping them here would compile;
            // the order must match the constructor.
            return new ItemSearchEngineBinding((ConstraintLayout) rootView, imageView, nameView,
                    selectIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
