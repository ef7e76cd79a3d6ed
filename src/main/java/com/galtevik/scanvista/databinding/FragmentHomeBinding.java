/*
 * Binds the views of the fragment_home layout to typed final fields, so callers reach the CameraX
 * PreviewView, the SeekBar, the ad view and the other children without their own lookups. Either
 * inflate overload creates the layout and hands its root to bind. bind finds every required child
 * by id, then builds the binding with one constructor call. Calling bind directly on an already
 * inflated root takes the same path. The root ConstraintLayout is stored twice, as rootView and as
 * rootCl, and a missing child stops binding with a NullPointerException that names the missing id.
 */
package com.galtevik.scanvista.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtevik.scanvista.R;
import com.galtevik.scanvista.ui.customview.TopSpaceView;

import google.nativeview.MyAdView;

/**
 * {@code FragmentHomeBinding} 是布局文件 {@code fragment_home.xml} 对应的视图绑定类。
 * 它为布局中的各个视图提供了类型安全的访问方式，无需使用 {@code findViewById} 方法进行视图查找。
 */
public final class FragmentHomeBinding implements ViewBinding {  // 实现了 ViewBinding 接口
    /**
     * Set from the view passed to bind after a cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;  // 存储根视图，通常是布局的最外层视图

    /**
     * 包含 {@link R.id#addIv} 的帧布局。
     */
    @NonNull
    public final FrameLayout addIv;

    /**
     * 包含 {@link R.id#batchClickCl} 的约束布局。
     */
    @NonNull
    public final ConstraintLayout batchClickCl;

    /**
     * 包含 {@link R.id#batchCountTv} 的文本视图。
     */
    @NonNull
    public final TextView batchCountTv;

    /**
     * 包含 {@link R.id#batchIv} 的图像视图。
     */
    @NonNull
    public final ImageView batchIv;

    /**
     * 包含 {@link R.id#batchTipsTv} 的文本视图。
     */
    @NonNull
    public final TextView batchTipsTv;

    /**
     * 包含 {@link R.id#batchTitleTv} 的文本视图。
     */
    @NonNull
    public final TextView batchTitleTv;

    /**
     * 包含 {@link R.id#batchV} 的帧布局。
     */
    @NonNull
    public final FrameLayout batchV;

    /**
     * 包含 {@link R.id#batchValueTv} 的文本视图。
     */
    @NonNull
    public final TextView batchValueTv;

    /**
     * 包含 {@link R.id#convertIv} 的图像视图。
     */
    @NonNull
    public final ImageView convertIv;

    /**
     * 包含 {@link R.id#countTv} 的文本视图。
     */
    @NonNull
    public final TextView countTv;

    /**
     * 包含 {@link R.id#flashLampIv} 的图像视图。
     */
    @NonNull
    public final ImageView flashLampIv;

    /**
     * 包含 {@link R.id#imgIv} 的图像视图。
     */
    @NonNull
    public final ImageView imgIv;

    /**
     * 包含 {@link R.id#loadingIv} 的图像视图。
     */
    @NonNull
    public final ImageView loadingIv;

    /**
     * 包含 {@link R.id#mAdV} 的广告视图。
     */
    @NonNull
    public final MyAdView mAdV;

    /**
     * 包含 {@link R.id#moreIv} 的图像视图。
     */
    @NonNull
    public final ImageView moreIv;

    /**
     * 根布局本身，与 {@link #rootView} 是同一个视图。
     */
    @NonNull
    public final ConstraintLayout rootCl;

    /**
     * 包含 {@link R.id#otherIv} 的图像视图。
     */
    @NonNull
    public final ImageView otherIv;

    /**
     * 一个预览视图，用于显示相机预览。
     */
    @NonNull
    public final PreviewView previewView;

    /**
     * 包含 {@link R.id#reduceIv} 的帧布局。
     */
    @NonNull
    public final FrameLayout reduceIv;

    /**
     * 一个包含 {@link R.id#seekBar} 的进度条。
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * 包含 {@link R.id#seekbarLl} 的线性布局。
     */
    @NonNull
    public final LinearLayout seekbarLl;

    /**
     * 一个包含 {@link R.id#titleTv} 的文本视图，通常用来展示标题。
     */
    @NonNull
    public final TextView titleTv;

    /**
     * 一个包含 {@link R.id#topV} 的视图。
     */
    @NonNull
    public final TopSpaceView topV;

    /**
     * 包含 {@link R.id#typeIv} 的图像视图。
     */
    @NonNull
    public final ImageView typeIv;

    /**
     * 包含 {@link R.id#v} 的视图。
     */
    @NonNull
    public final View v;

    public FragmentHomeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout addIv,
            @NonNull ConstraintLayout batchClickCl,
            @NonNull TextView batchCountTv,
            @NonNull ImageView batchIv,
            @NonNull TextView batchTipsTv,
            @NonNull TextView batchTitleTv,
            @NonNull FrameLayout batchV,
            @NonNull TextView batchValueTv,
            @NonNull ImageView convertIv,
            @NonNull TextView countTv,
            @NonNull ImageView flashLampIv,
            @NonNull ImageView imgIv,
            @NonNull ImageView loadingIv,
            @NonNull MyAdView mAdV,
            @NonNull ImageView moreIv,
            @NonNull ConstraintLayout rootCl,
            @NonNull ImageView otherIv,
            @NonNull PreviewView previewView,
            @NonNull FrameLayout reduceIv,
            @NonNull SeekBar seekBar,
            @NonNull LinearLayout seekbarLl,
            @NonNull TextView titleTv,
            @NonNull TopSpaceView topV,
            @NonNull ImageView typeIv,
            @NonNull View v) {


        this.rootView = rootView;   // 将传入的 rootView 赋值给成员变量 rootView
        this.addIv = addIv;   // 将传入的 addIv 赋值给成员变量 addIv
        this.batchClickCl = batchClickCl;   // 将传入的 batchClickCl 赋值给成员变量 batchClickCl
        this.batchCountTv = batchCountTv;   // 将传入的 batchCountTv 赋值给成员变量 batchCountTv
        this.batchIv = batchIv;   // 将传入的 batchIv 赋值给成员变量 batchIv
        this.batchTipsTv = batchTipsTv;   // 将传入的 batchTipsTv 赋值给成员变量 batchTipsTv
        this.batchTitleTv = batchTitleTv;   // 将传入的 batchTitleTv 赋值给成员变量 batchTitleTv
        this.batchV = batchV;   // 将传入的 batchV 赋值给成员变量 batchV
        this.batchValueTv = batchValueTv;   // 将传入的 batchValueTv 赋值给成员变量 batchValueTv
        this.convertIv = convertIv;   // 将传入的 convertIv 赋值给成员变量 convertIv
        this.countTv = countTv;   // 将传入的 countTv 赋值给成员变量 countTv
        this.flashLampIv = flashLampIv;   // 将传入的 flashLampIv 赋值给成员变量 flashLampIv
        this.imgIv = imgIv;   // 将传入的 imgIv 赋值给成员变量 imgIv
        this.loadingIv = loadingIv;   // 将传入的 loadingIv 赋值给成员变量 loadingIv
        this.mAdV = mAdV;   // 将传入的 mAdV 赋值给成员变量 mAdV
        this.moreIv = moreIv;   // 将传入的 moreIv 赋值给成员变量 moreIv
        this.rootCl = rootCl;   // 将传入的 rootCl 赋值给成员变量 rootCl
        this.otherIv = otherIv;   // 将传入的 otherIv 赋值给成员变量 otherIv
        this.previewView = previewView;   // 将传入的 previewView 赋值给成员变量 previewView
        this.reduceIv = reduceIv;   // 将传入的 reduceIv 赋值给成员变量 reduceIv
        this.seekBar = seekBar;   // 将传入的 seekBar 赋值给成员变量 seekBar
        this.seekbarLl = seekbarLl;   // 将传入的 seekbarLl 赋值给成员变量 seekbarLl
        this.titleTv = titleTv;   // 将传入的 titleTv 赋值给成员变量 titleTv
        this.topV = topV;  // 将传入的 topV 赋值给成员变量 topV
        this.typeIv = typeIv;   // 将传入的 typeIv 赋值给成员变量 typeIv
        this.v = v;   // 将传入的 v 赋值给成员变量 v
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
        // When the binding came from bind, this is the same object that rootCl holds.
        return rootView;  // 返回根视图
    }

    /**
     * With no parent, the layout root's layout_ attributes are not turned into LayoutParams from
     * any parent type, and nothing is attached.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent. It also
        // makes inflate return the layout's own root rather than the parent, which bind needs for
        // its child lookups and root cast.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching happens by hand after inflation. If attachToParent is true, parent must not be
        // null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching, so if a lookup fails in bind, the view tree has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup sets id before its null check, so after a break, id names the view that was
        // not found.
        int id;
        // The labeled block acts as a single exit: any null lookup breaks out to the throw below,
        // and only a complete set of views reaches the return inside it.
        missingId:
        {
            id = R.id.addIv;
            // findChildViewById searches below rootView for the id and returns null if it is
            // absent. The generic result is cast to the declared type at assignment, so a view of
            // another class under this id throws ClassCastException instead of taking the null
            // path.
            FrameLayout addIv = ViewBindings.findChildViewById(rootView, id);

            if (addIv == null) {
                break missingId;
            }


            id = R.id.batchClickCl;
            ConstraintLayout batchClickCl = ViewBindings.findChildViewById(rootView, id);
            if (batchClickCl == null) {

                break missingId;
            }


            id = R.id.batchCountTv;
            TextView batchCountTv = ViewBindings.findChildViewById(rootView, id);
            if (batchCountTv == null) {
                break missingId;
            }

            // Example: if the layout lacks batchIv, the four lookups before it succeed, id is set
            // to R.id.batchIv here, the check breaks out, and the thrown message ends with
            // id/batchIv.
            id = R.id.batchIv;
            ImageView batchIv = ViewBindings.findChildViewById(rootView, id);
            if (batchIv == null) {
                break missingId;
            }

            id = R.id.batchTipsTv;
            TextView batchTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (batchTipsTv == null) {
                break missingId;
            }

            id = R.id.batchTitleTv;
            TextView batchTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (batchTitleTv == null) {
                break missingId;
            }

            id = R.id.batchV;
            FrameLayout batchV = ViewBindings.findChildViewById(rootView, id);
            if (batchV == null) {
                break missingId;
            }

            id = R.id.batchValueTv;
            TextView batchValueTv = ViewBindings.findChildViewById(rootView, id);
            if (batchValueTv == null) {
                break missingId;
            }

            id = R.id.convertIv;
            ImageView convertIv = ViewBindings.findChildViewById(rootView, id);
            if (convertIv == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.flashLampIv;
            ImageView flashLampIv = ViewBindings.findChildViewById(rootView, id);
            if (flashLampIv == null) {
                break missingId;
            }

            id = R.id.imgIv;
            ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.id.loadingIv;
            ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingIv == null) {
                break missingId;
            }

            id = R.id.mAdV;
            MyAdView mAdV = ViewBindings.findChildViewById(rootView, id);
            if (mAdV == null) {
                break missingId;
            }

            id = R.id.moreIv;
            ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
            if (moreIv == null) {
                break missingId;
            }

            // 根布局同时作为带 id 的子视图字段
            ConstraintLayout rootCl = (ConstraintLayout) rootView;

            // rootCl was taken above by casting rootView itself rather than by a lookup, so it
            // sets no id and cannot reach the missing-view path. A root that is not a
            // ConstraintLayout throws ClassCastException there instead.
            id = R.id.otherIv;
            ImageView otherIv = ViewBindings.findChildViewById(rootView, id);
            if (otherIv == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.reduceIv;
            FrameLayout reduceIv = ViewBindings.findChildViewById(rootView, id);
            if (reduceIv == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.seekbarLl;
            LinearLayout seekbarLl = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLl == null) {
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

            id = R.id.typeIv;
            ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
            if (typeIv == null) {
                break missingId;
            }

            // v is typed as plain View, so a view of any class with this id is accepted, and only
            // its absence fails.
            id = R.id.v;
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            // The root goes in twice, as rootView and as rootCl, and the other views follow
            // constructor order. Many share a type, such as the ImageViews, so swapping two of
            // them here would still compile but wire the wrong widgets.
            return new FragmentHomeBinding(rootCl, addIv, batchClickCl,
                    batchCountTv, batchIv, batchTipsTv, batchTitleTv, batchV, batchValueTv, convertIv,
                    countTv, flashLampIv, imgIv, loadingIv, mAdV, moreIv, rootCl, otherIv, previewView,
                    reduceIv, seekBar, seekbarLl, titleTv, topV, typeIv, v);
        }
        // getResourceName turns the numeric id into its full name with package, type and entry,
        // such as a name ending in id/batchIv. It throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so bind and inflate declare nothing and the failure reaches
        // whoever asked for the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
