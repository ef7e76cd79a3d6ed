package com.galtevik.scanvista.ui.scan

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ExecutionException

/**
 * Gives the process camera provider once it is ready. The LiveData is filled once, on the main
 * thread; if the provider cannot be had it stays empty.
 */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null

    fun getCameraProviderLiveData(): LiveData<ProcessCameraProvider> {
        cameraProviderLiveData?.let { return it }
        val liveData = MutableLiveData<ProcessCameraProvider>()
        cameraProviderLiveData = liveData
        val future = ProcessCameraProvider.getInstance(getApplication())
        future.addListener({
            try {
                liveData.value = future.get()
            } catch (e: ExecutionException) {
                // No provider: nothing is bound.
            } catch (e: InterruptedException) {
                // No provider: nothing is bound.
            }
        }, ContextCompat.getMainExecutor(getApplication()))
        return liveData
    }
}
