/*
 * A two-state toggle built from an inflated layout in which the circleIv view slides sideways and
 * the selectedV view is shown only while on. The control ignores taps until setCheckedWithCallback
 * is called, because that method looks up both child views, places them for the given state and
 * installs the click handler. Each tap then flips the shared checked flag, animates the circle and
 * reports the new state. onMeasure puts a fixed 200-pixel size on any side measured as
 * wrap_content.
 */
package com.galtevik.scanvista.ui.customview

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.galtevik.scanvista.R
import com.galtevik.scanvista.utils.dpToPx

class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * isChecked and the animation-end listener both read this flag; setSwitch writes it without
     * moving any view.
     */
    private var checked = false

    init {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.custom_view_switch_button, this)

    }

    /**
     * Places the views at once with no animation, so it suits initial binding; calling it again
     * replaces the previous click listener and callback.
     */
    fun setCheckedWithCallback(isOn: Boolean, clickCallback: (Boolean) -> Unit) {
        val circleIv = findViewById<View>(R.id.circleIv)
        val selectedV = findViewById<View>(R.id.selectedV)
        checked = isOn
        if (checked) {
            circleIv.translationX = 20f.dpToPx(context)
            selectedV.visibility = VISIBLE
        } else {
            circleIv.translationX = 0f
            selectedV.visibility = GONE
        }
        setOnClickListener { onToggleClick(circleIv, clickCallback, selectedV, it) }
    }

    private fun onToggleClick(
        circleIv: View,
        clickCallback: (Boolean) -> Unit,
        selectedV: View,
        clickedView: View
    ) {
        checked = !checked
        val translationX = if (checked) 20f.dpToPx(context) else 0f


        // The callback at the end of this method fires right after start(), before the 100 ms
        // slide finishes, and gets the already flipped value.
        circleIv.animate().translationX(translationX).setInterpolator(LinearInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Reads isChecked() when the slide ends rather than capturing checked, so if a
                    // second tap flips the flag mid-slide, the visibility follows the latest
                    // state.
                    selectedV.visibility = if (isChecked()) VISIBLE else GONE
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            .setDuration(100)
            .start()

        clickCallback.invoke(checked)
    }


    fun isChecked(): Boolean {
        return checked
    }

    fun setSwitch(isOn: Boolean) {
        checked = isOn
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Sizes are raw pixels, not dp. For example, width wrap_content with height fixed at 96 px
        // gives 200 x 96. When neither side is AT_MOST, the size from super.onMeasure is kept.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            //  wrap_content
            setMeasuredDimension(200, 200)

        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, heightSize)//宽为wrap_content
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 200)//高为wrap_content
        }
    }
}
