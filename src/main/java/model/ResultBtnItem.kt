package model

import android.view.View
import androidx.annotation.DrawableRes

/**
 * One action button on the scan result page; onClick gets the clicked view.
 */
class ResultBtnItem(val text: String, @DrawableRes val icon: Int, val onClick: (View) -> Unit)
