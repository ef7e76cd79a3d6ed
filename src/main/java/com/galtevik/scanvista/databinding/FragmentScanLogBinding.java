/*
 * Binds the views of the fragment_scan_log layout to typed final fields, including a RecyclerView,
 * a Space, an ad view and a TopSpaceView. inflate creates the layout and passes its root to bind.
 * bind looks up each of the sixteen required children by id in a fixed order, then builds the
 * binding in one constructor call. The root is not searched for; it is cast to ConstraintLayout
 * and kept as rootView for getRoot. A child that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import google.nativeview.MyAdView;

/**
 * {@code FragmentScanLogBinding} 是布局文件 {@code fragment_scan_log.xml} 对应的视图绑定类。
 * 它为布局中的各个视图提供了类型安全的访问方式，无需使用 {@code findViewById} 方法进行视图查找。
 */
public final class FragmentScanLogBinding implements ViewBinding {  // 实现了 ViewBinding 接口
    /**
     * Holds the cast root that bind receives, and no other field in this binding repeats this
     * view.
     */
    @NonNull
    public final ConstraintLayout rootView;  // 存储根视图

    /**
     * 包含 {@link R.id#backFl} 的帧布局。
     */
    @NonNull
    public final FrameLayout backFl;

    /**
     * 包含 {@link R.id#commonConsoleLl} 的线性布局。
     */
    @NonNull
    public final LinearLayout commonConsoleLl;

    /**
     * 包含 {@link R.id#deleteIv} 的图像视图。
     */
    @NonNull
    public final ImageView deleteIv;

    /**
     * 一个包含 {@link R.id#emptyCl} 的容器布局。
     */
    @NonNull
    public final ConstraintLayout emptyCl;

    /**
     * 包含 {@link R.id#emptyTv} 的文本视图。
     */
    @NonNull
    public final TextView emptyTv;

    /**
     * 包含 {@link R.id#importCsvIv} 的图像视图。
     */
    @NonNull
    public final ImageView importCsvIv;

    /**
     * 空白的用于间隔的控件。
     */
    @NonNull
    public final Space importS;

    /**
     * 包含 {@link R.id#iv} 的图像视图。
     */
    @NonNull
    public final ImageView iv;

    /**
     * 包含 {@link R.id#mAdV} 的广告视图。
     */
    @NonNull
    public final MyAdView mAdV;

    /**
     * 包含 {@link R.id#moreFl} 的帧布局。
     */
    @NonNull
    public final FrameLayout moreFl;

    /**
     * 包含 {@link R.id#rv} 的列表视图。
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * 包含 {@link R.id#saveCsvIv} 的图像视图。
     */
    @NonNull
    public final ImageView saveCsvIv;

    /**
     * 包含 {@link R.id#saveTxtIv} 的图像视图。
     */
    @NonNull
    public final ImageView saveTxtIv;

    /**
     * 包含 {@link R.id#switchFl} 的帧布局。
     */
    @NonNull
    public final FrameLayout switchFl;

    /**
     * 包含 {@link R.id#titleTv} 的文本视图。
     */
    @NonNull
    public final TextView titleTv;

    /**
     * 一个包含 {@link R.id#topV} 的视图。
     */
    @NonNull
    public final TopSpaceView topV;

    /**
     * Stores its seventeen arguments without checks. Order must match the call in bind: five
     * parameters are ImageViews and three are FrameLayouts, so a swap would still compile but bind
     * the wrong views.
     */
    public FragmentScanLogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backFl,
            @NonNull LinearLayout commonConsoleLl,
            @NonNull ImageView deleteIv,
            @NonNull ConstraintLayout emptyCl,
            @NonNull TextView emptyTv,
            @NonNull ImageView importCsvIv,
            @NonNull Space importS,
            @NonNull ImageView iv,
            @NonNull MyAdView mAdV,
            @NonNull FrameLayout moreFl,
            @NonNull RecyclerView rv,
            @NonNull ImageView saveCsvIv,
            @NonNull ImageView saveTxtIv,
            @NonNull FrameLayout switchFl,
            @NonNull TextView titleTv,
            @NonNull TopSpaceView topV) {

        this.rootView = rootView;// 将传入的 rootView 赋值给成员变量 rootView
        this.backFl = backFl;   // 将传入的 backFl 赋值给成员变量 backFl
        this.commonConsoleLl = commonConsoleLl;   // 将传入的 commonConsoleLl 赋值给成员变量 commonConsoleLl
        this.deleteIv = deleteIv;   // 将传入的 deleteIv 赋值给成员变量 deleteIv
        this.emptyCl = emptyCl;   // 将传入的 emptyCl 赋值给成员变量 emptyCl
        this.emptyTv = emptyTv;  // 将传入的 emptyTv 赋值给成员变量 emptyTv
        this.importCsvIv = importCsvIv;   // 将传入的 importCsvIv 赋值给成员变量 importCsvIv
        this.importS = importS;   // 将传入的 importS 赋值给成员变量 importS
        this.iv = iv;  // 将传入的 iv 赋值给成员变量 iv
        this.mAdV = mAdV;   // 将传入的 mAdV 赋值给成员变量 mAdV
        this.moreFl = moreFl;   // 将传入的 moreFl 赋值给成员变量 moreFl
        this.rv = rv;   // 将传入的 rv 赋值给成员变量 rv
        this.saveCsvIv = saveCsvIv;   // 将传入的 saveCsvIv 赋值给成员变量 saveCsvIv
        this.saveTxtIv = saveTxtIv;   // 将传入的 saveTxtIv 赋值给成员变量 saveTxtIv
        this.switchFl = switchFl;   // 将传入的 switchFl 赋值给成员变量 switchFl
        this.titleTv = titleTv;   // 将传入的 titleTv 赋值给成员变量 titleTv
        this.topV = topV;  // 将传入的 topV 赋值给成员变量 topV
    }

    /**
     * 获取最外层视图数据绑定的根视图。
     *
     * @return 包含绑定根布局的 {@code ConstraintLayout}。
     */
    // 返回 ViewBinding 的根视图（通常是布局的最外层视图，如 ConstraintLayout）
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;  // 返回根视图
    }

    @NonNull
    public static FragmentScanLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not derived from any container,
        // and returns the bound tree unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanLogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using false while still passing parent keeps the returned view as the layout's own root,
        // which bind casts and searches, while the parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_scan_log, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException before any binding happens.
            parent.addView(root);
        }
        // Lookups run after attaching, so a missing child throws only after the tree is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentScanLogBinding bind(@NonNull View rootView) {
        // Each lookup sets id just before its null check, so at the throw, id is the first
        // required view that was missing.
        int id;
        // Any null result breaks out of this labeled block to the throw after it, and only a full
        // set of sixteen views reaches the return.
        missingId:
        {
            id = R.id.backFl;
            // findChildViewById looks below rootView for the id and returns null if it is absent.
            // A view of a different class under this id fails the implied cast with
            // ClassCastException instead.
            FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
            if (backFl == null) {
                break missingId;
            }

            id = R.id.commonConsoleLl;
            LinearLayout commonConsoleLl = ViewBindings.findChildViewById(rootView, id);
            if (commonConsoleLl == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.emptyCl;
            ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
            if (emptyCl == null) {
                break missingId;
            }

            id = R.id.emptyTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.importCsvIv;
            ImageView importCsvIv = ViewBindings.findChildViewById(rootView, id);
            if (importCsvIv == null) {
                break missingId;
            }

            id = R.id.importS;
            // Space draws nothing, but it is still required: without a view of this id, binding
            // fails like any other lookup.
            Space importS = ViewBindings.findChildViewById(rootView, id);
            if (importS == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.mAdV;
            MyAdView mAdV = ViewBindings.findChildViewById(rootView, id);
            if (mAdV == null) {
                break missingId;
            }

            id = R.id.moreFl;
            FrameLayout moreFl = ViewBindings.findChildViewById(rootView, id);
            if (moreFl == null) {
                break missingId;
            }

            id = R.id.rv;
            // Example: if rv is missing, the ten lookups before it pass, id becomes R.id.rv, the
            // check breaks out, and the thrown message ends with id/rv.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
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

            id = R.id.switchFl;
            FrameLayout switchFl = ViewBindings.findChildViewById(rootView, id);
            if (switchFl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.topV;
            TopSpaceView topV = ViewBindings.findChildViewById(rootView, id);
            if (topV == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            // The remaining arguments follow constructor order.
            return new FragmentScanLogBinding((ConstraintLayout) rootView, backFl, commonConsoleLl,
                    deleteIv, emptyCl, emptyTv, importCsvIv, importS, iv, mAdV, moreFl, rv, saveCsvIv,
                    saveTxtIv, switchFl, titleTv, topV);
        }
        // getResourceName expands the numeric id into its package, type and entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception travels out through bind and inflate to the caller that
        // requested the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
