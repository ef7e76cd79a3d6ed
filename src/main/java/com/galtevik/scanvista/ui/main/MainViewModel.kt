package com.galtevik.scanvista.ui.main

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity's fragments: the crop of the last scanned code, written by the scan screen
 * and shown by the result screen.
 */
class MainViewModel : ViewModel() {
    val bitmap = MutableLiveData<Bitmap?>()
}
