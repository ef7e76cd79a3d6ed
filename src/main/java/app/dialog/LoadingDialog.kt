/*
 * A modal loading dialog that the user cannot cancel with back press or an outside touch. Show and
 * dismiss only act when the context is an Activity that is not destroyed.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.galtevik.scanvista.R

class LoadingDialog(private val context: Context) :
    Dialog(context, R.style.loading_dialog_style) {
    init {
        setupView()
    }

    fun setupView() {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        try {
            if (context is Activity && !context.isDestroyed) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A context that is not an Activity means the dialog never appears.
     */
    override fun show() {
        if (context is Activity && !context.isDestroyed) {
            super.show()
        }
    }
}
