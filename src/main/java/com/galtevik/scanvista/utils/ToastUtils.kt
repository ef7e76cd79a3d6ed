package com.galtevik.scanvista.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.galtevik.scanvista.ScanApplication

object ToastUtils {
    /**
     * A short toast from the application context, so it works from any caller.
     */
    fun show(@StringRes resId: Int) {
        Toast.makeText(ScanApplication.mApplication, resId, Toast.LENGTH_SHORT).show()
    }
}
