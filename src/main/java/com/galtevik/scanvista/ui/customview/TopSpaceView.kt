package com.galtevik.scanvista.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Spacer as tall as the status bar, so content under the transparent status bar starts below it.
 */
class TopSpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            ImmersionBar.getStatusBarHeight(context)
        )
    }
}
