/*
 * Runs a live barcode scanner: CameraX preview and analysis use cases feed frames to a barcode
 * analyzer, and each detected code, or the first code found in an album image, goes to
 * handleScanResult. That method crops the frame around the code into the shared MainViewModel. It
 * then either collects the code into an in-memory batch list and a slide-up panel, or stores it
 * according to the settings and opens the result screen from an ad loader callback. restartCamera
 * unbinds everything and rebinds preview, analysis, gestures and the zoom bar; it runs when the
 * camera provider arrives, on resume and when the fragment is shown again. Pause, hide and destroy
 * stop the analyzer.
 */
package com.galtevik.scanvista.ui.scan

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.galtevik.scanvista.R
import com.galtevik.scanvista.ScanApplication
import com.galtevik.scanvista.data.db.AppDataBase
import com.galtevik.scanvista.data.db.table.QrCodeTable
import com.galtevik.scanvista.databinding.FragmentHomeBinding
import com.galtevik.scanvista.ui.base.BaseFragment
import com.galtevik.scanvista.ui.main.MainActivity
import com.galtevik.scanvista.ui.main.MainViewModel
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.PrefsHolder
import com.galtevik.scanvista.utils.SelectPhotoContract
import com.galtevik.scanvista.utils.ToastUtils
import com.galtevik.scanvista.utils.createQrCodeTable
import com.galtevik.scanvista.utils.dpToPx
import com.galtevik.scanvista.utils.resolveThemeAttrResId
import com.galtevik.scanvista.utils.FeedbackManager
import gesture.ZoomGestureDetector
import app.barcode.BarcodeAnalyzer
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.galtevik.scanvista.data.model.BatchBundleBean

/**
 * The zoom seek bar holds the zoom ratio times 100. The zoom buttons and pinch gestures only move
 * the bar, and the bar's listener is what sets the camera zoom.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    companion object

    /**
     * Set only by the LiveData observer in onPostInit; while it is null, restartCamera and both
     * bind methods do nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Rebuilt from lensFacing in createBinding and onCameraSwitchClick; when it is null, the bind
     * methods return before calling bindToLifecycle.
     */
    private var cameraSelector: CameraSelector? = null
    /**
     * A new analyzer is created on every analysis binding. It is stopped on pause, hide, destroy
     * and camera switch, and after a single-mode hit.
     */
    private var barcodeAnalyzer: ImageAnalyzer? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Overwritten by each bindToLifecycle call, so after restartCamera it holds the camera
     * returned by the analysis binding; flash, zoom and focus all act through it.
     */
    private var camera: Camera? = null
    /**
     * Starts false and is changed only by the batch toggle. It decides whether the analyzer keeps
     * running after a hit and which branch handleScanResult takes.
     */
    private var batchMode = false
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; the
     * picked uri, or null, goes to onImagePicked.
     */
    private val photoPickerLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(SelectPhotoContract()) { uri ->
            onImagePicked(uri)
        }

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Codes collected in batch mode for the batch result screen. It is cleared in initData, and
     * handleScanResult keeps out entries whose valueString is already present.
     */
    private val batchQrCodeList by lazy { mutableListOf<QrCodeTable>() }
    /**
     * Main-thread executor, used here only to run the focus result listener in ZoomFocusListener.
     */
    private val executor by lazy {
        ContextCompat.getMainExecutor(ScanApplication.mApplication)
    }

    override fun initView() {}

    override fun createBinding(): FragmentHomeBinding {
        // Select back camera as a default
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        FirebaseEventUtils.getInstance().logPageView(
            "Scanning",
            HomeFragment::class.java.name
        )
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * Handlers that need the binding receive it from this non-null receiver, so they do not check
     * the nullable property again.
     */
    override fun clicks() {
        binding?.run {
            batchClickCl.setOnClickListener { onBatchResultClick(this, it) }
            batchIv.setOnClickListener { onBatchEnableClick(it) }
            flashLampIv.setOnClickListener { onFlashClick(this, it) }
            otherIv.setOnClickListener { onDrawerClick(it) }
            imgIv.setOnClickListener { onAlbumClick(it) }
            convertIv.setOnClickListener { onCameraSwitchClick(it) }
            addIv.setOnClickListener { onZoomInClick(it) }
            reduceIv.setOnClickListener { onZoomOutClick(it) }
        }
    }

    override fun initData(bundle: Bundle?) {
        binding?.run {
            mAdV.loadAd("Native_1")
            batchQrCodeList.clear()
            // With the batch UI setting on, the toggle shows while the flash button and count text
            // turn invisible but keep their layout space; otherwise the toggle and the batch panel
            // are gone.
            if (PrefsHolder.getBoolean(
                    "SETTING_BATCH_UI",
                    false
                )
            ) {
                batchIv.isVisible = true
                flashLampIv.isInvisible = true
                countTv.isInvisible = true
            } else {
                batchIv.isVisible = false
                batchV.isVisible = false
                flashLampIv.isVisible = true
                countTv.isVisible = true
            }
            // batchMode belongs to the fragment instance, so the icon follows the toggle state
            // even when the view is rebuilt, although the batch list was just cleared.
            updateBatchIcon(batchMode)
            // Pivots at 0.5 RELATIVE_TO_SELF make the loading image spin about its own center, one
            // turn per 500 ms, without end.
            val anim = RotateAnimation(
                0F,
                360F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            anim.interpolator = LinearInterpolator()
            anim.repeatCount = Animation.INFINITE
            anim.duration = 500
            loadingIv.startAnimation(anim)
        }
    }

    /**
     * The provider comes from a CameraXViewModel scoped to this fragment, so it outlives view
     * rebuilds; every provider emitted is stored and the camera rebound.
     */
    override fun onPostInit() {
        super.onPostInit()
        activity?.let {
            val cameraData =
                ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(it.application)
                ).get(CameraXViewModel::class.java).getCameraProviderLiveData()
            cameraData.observe(this) {
                cameraProvider = it
                restartCamera()
            }
        }
    }

    /**
     * Stopping the analyzer here means no frame is decoded once the fragment is gone.
     */
    override fun onDestroy() {
        barcodeAnalyzer?.stop()
        binding?.mAdV?.releaseNativeAd()
        super.onDestroy()
    }

    /**
     * Hide and show do not pause the fragment, so this handler stops and restarts scanning; the
     * binding check skips rebinding when no view exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.let {
                restartCamera()
            }
        } else {
            barcodeAnalyzer?.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        barcodeAnalyzer?.stop()
    }

    /**
     * A hidden fragment still gets resume calls, so rebinding is limited to the visible case, and
     * onHiddenChanged covers the moment it is shown.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            restartCamera()
        }
    }

    private fun onFlashClick(b: FragmentHomeBinding, v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "FlashLamp")
        // The torch LiveData is read synchronously; a null value counts as off, so the tap then
        // asks for the torch to turn on.
        val flashLightOn = camera?.cameraInfo?.torchState?.value == TorchState.ON
        camera?.cameraControl?.enableTorch(!flashLightOn)

        // Display flash light if flash on. The torch state changes later, so the icon shows the
        // state asked for, on a camera that has a flash.
        val flashOn = camera?.cameraInfo?.hasFlashUnit() == true && !flashLightOn
        b.flashLampIv.isSelected = flashOn
    }

    /**
     * The host activity must be a MainActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private fun onDrawerClick(v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "OpenDrawer")
        (activity as MainActivity).openDrawer()
    }

    private fun onAlbumClick(v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "PhotoAlbum")
        // If no activity can handle the picker, a toast is shown instead of crashing.
        try {
            photoPickerLauncher.launch(Unit)
        } catch (ex: ActivityNotFoundException) {
            FirebaseEventUtils.getInstance()
                .logError("Scanning", "PhotoAlbumNoAct")
            ToastUtils.show(R.string.album_opening_failed)
        }
    }

    /**
     * Nothing is rebound; the analyzer callback and handleScanResult read batchMode on every hit,
     * so the new mode applies from the next code on.
     */
    private fun onBatchEnableClick(v: View) {
        batchMode = !batchMode
        FirebaseEventUtils.getInstance().logButtonClick(
            "Scanning",
            "BatchEnable_$batchMode"
        )
        updateBatchIcon(batchMode)
    }

    /**
     * Only when the ad loader calls back does the loading view hide, the panel close and the list
     * go to the scan log screen inside a BatchBundleBean. With no activity, the loading view stays
     * shown.
     */
    private fun onBatchResultClick(b: FragmentHomeBinding, v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "BatchResult")
        showLoading()
        activity?.run {
            ScanApplication.loadAdUtils.cacheNative("Native_2")
            ScanApplication.loadAdUtils.loadAd(
                "Inte_4",
                this,
                {
                    hideLoading()
                    b.batchV.isGone = true
                    val bean = BatchBundleBean()
                    bean.setDataList(batchQrCodeList)
                    val bundle = Bundle().apply {
                        putSerializable("BatchBundleBean", bean)
                    }
                    findNavController().navigate(
                        R.id.action_nav_home_to_scanLogFragment,
                        bundle
                    )
                }
            )
        }
    }

    /**
     * Stopping the analyzer first keeps frames from the old lens from being handled. Each tap
     * flips between back and front and logs the choice.
     */
    private fun onCameraSwitchClick(v: View) {
        barcodeAnalyzer?.stop()
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            FirebaseEventUtils.getInstance()
                .logButtonClick(
                    "Scanning",
                    "LensFacingFront"
                )
            CameraSelector.LENS_FACING_FRONT
        } else {
            FirebaseEventUtils.getInstance()
                .logButtonClick(
                    "Scanning",
                    "LensFacingBack"
                )
            CameraSelector.LENS_FACING_BACK
        }
        // Re-bind use cases to update selected camera
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        restartCamera()
    }

    private fun onImagePicked(uri: Uri?) {
        // A null uri, such as a cancelled picker, does nothing. Only the first detected barcode is
        // used, and a picture that cannot be read or decoded is silently ignored.
        uri?.run {
            val image = try {
                InputImage.fromFilePath(requireContext(), this)
            } catch (e: IOException) {
                return
            }
            // Default options, so ML Kit looks for every barcode format it supports.
            val options = BarcodeScannerOptions.Builder().build()
            val scanner = BarcodeScanning.getClient(options)
            val result = scanner.process(image)
            result.addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // The image's bitmap, when present, is cropped like a camera frame before the
                    // code is handled.
                    handleScanResult(barcodes[0], image.bitmapInternal)
                }
            }
            result.addOnFailureListener { }
            // One client a pick, released once it has answered.
            result.addOnCompleteListener { scanner.close() }
        }
    }

    /**
     * Moves the bar by one tenth of its range. For min 100 and max 800 the step is 70, so 100
     * becomes 170; any result above 800 is clamped to 800. The bar's listener then sets zoom 1.7.
     */
    private fun onZoomInClick(v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "ZoomIn")
        binding?.run {
            val minProgress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) seekBar.min else 0
            val stepCount = 10f
            val step = (seekBar.max - minProgress) / stepCount
            val progress = seekBar.progress + step
            seekBar.progress = if (progress.toInt() > seekBar.max) seekBar.max else progress.toInt()
        }
    }

    /**
     * Same step downward, floored at minProgress. For example, progress 150 with min 100 and max
     * 800 gives 80, which is raised to 100.
     */
    private fun onZoomOutClick(v: View) {
        FirebaseEventUtils.getInstance()
            .logButtonClick("Scanning", "ZoomOut")
        binding?.run {
            val minProgress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) seekBar.min else 0
            val stepCount = 10f
            val step = (seekBar.max - minProgress) / stepCount
            val progress = seekBar.progress - step
            seekBar.progress = if (progress.toInt() < minProgress) minProgress else progress.toInt()
        }
    }

    /**
     * The batch-on icon is resolved from a theme attribute, so it follows the current theme; it is
     * not set when the context is null.
     */
    private fun updateBatchIcon(batchMode: Boolean) {
        binding?.run {
            if (batchMode) {
                context?.run {
                    batchIv.setImageResource(resolveThemeAttrResId(R.attr.batchEnable))
                }
            } else {
                batchIv.setImageResource(R.drawable.i_batch)
            }
        }
    }

    /**
     * Reached from the analyzer with fromCamera true and from album picks with the default false.
     * It always closes the drawer first, which again requires a MainActivity host.
     */
    private fun handleScanResult(barcode: Barcode, bitmap: Bitmap?, fromCamera: Boolean = false) {
        (activity as MainActivity).closeDrawer()
        val rect = barcode.boundingBox
        if (bitmap != null && rect != null) {
            // Enlarge the code's bounds by 30% and crop them from the frame
            val inset = -1 * (0.3 * max(rect.width(), rect.height())).toInt()
            rect.inset(inset, inset)
            // Clipping to the frame keeps the crop within the bitmap, as createBitmap requires.
            rect.intersect(0, 0, bitmap.width, bitmap.height)
            val cropped = Bitmap.createBitmap(
                bitmap,
                rect.left, rect.top, rect.width(), rect.height()
            )
            // Stored in the activity-scoped MainViewModel, where other screens of the same
            // activity can read it.
            mainViewModel.bitmap.value = cropped
        }

        // When createQrCodeTable returns null, handling stops after the crop: no sound, no storage
        // and no navigation.
        val table = barcode.createQrCodeTable()
        table?.run qrCode@{
            // Only live camera results go through batch mode. Album picks pass fromCamera as false, so
            // they always take the single result path.
            if (batchMode && fromCamera) {
                // 1.if batch code
                // 1.1 remove duplicate in memory
                val data =
                    batchQrCodeList.find { this@qrCode.valueString == it.valueString }
                // Only the first sighting of a value in this session plays the sound, is stored,
                // joins the list and updates the panel; later sightings are dropped while the
                // analyzer keeps running.
                if (data == null) {
                    // 1.2 check feedback and insert to db
                    FeedbackManager.playFeedback(FeedbackManager.soundId)
                    // The id returned by the insert is kept on the row object that is added to the
                    // list.
                    this@qrCode.primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(this@qrCode)
                    // 1.3 add to memory
                    batchQrCodeList.add(this@qrCode)
                    // 1.4 show batch ui
                    binding?.run {
                        context?.run {
                            typeIv.setImageResource(
                                IntentLauncher.getTypeListColor(
                                    this@qrCode.codeType, this@qrCode.formatType, this
                                )
                            )
                            batchTitleTv.text = this@qrCode.alias
                            batchCountTv.text = batchQrCodeList.size.toString()
                            batchValueTv.text = this@qrCode.valueString
                        }
                        // The panel slides up from 80 dp below only when it first appears; later
                        // hits just update its texts.
                        if (batchV.isGone) {
                            context?.run {
                                batchV.translationY = 80f.dpToPx(this)
                            }
                            batchV.isVisible = true
                            batchV.animate().translationY(0f)
                                .setInterpolator(LinearInterpolator())
                                .setDuration(280).start()
                        }
                    }
                }
            } else {
                // check feedback
                FeedbackManager.playFeedback(FeedbackManager.soundId)
                // Saving to history is on by default. When duplicates are not kept, deleteByValue
                // runs for this value before the insert.
                if (PrefsHolder.getBoolean("SETTING_SCAN_TO_HISTORY", true)) {
                    if (!PrefsHolder.getBoolean(
                            "SETTING_RETAIN_DUPLICATES",
                            true
                        )
                    ) {
                        AppDataBase.getDatabase().qrCodeDao().deleteByValue(this.valueString)
                    }
                    primaryKeyId = AppDataBase.getDatabase().qrCodeDao().insertCodeReturnId(this)
                }
                // Navigation, auto-copy and the ad happen only while the home destination is
                // current, so a result that arrives elsewhere is saved but opens nothing.
                if (findNavController().currentDestination?.id == R.id.nav_home) {
                    if (PrefsHolder.getBoolean("SETTING_AUTO_COPY", false)) {
                        IntentLauncher.copyToClipboard(valueString)
                    }
                    showLoading()
                    activity?.run {
                        ScanApplication.loadAdUtils.cacheNative("Native_2")
                        ScanApplication.loadAdUtils.loadAd(
                            "Inte_4",
                            this,
                            {
                                hideLoading()
                                // The result screen gets the row and fromType 1.
                                findNavController().navigate(
                                    R.id.action_nav_home_to_scanResultFragment,
                                    bundleOf(
                                        "qr_code_table" to this@qrCode,
                                        "fromType" to 1
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Preview is bound before analysis, so camera ends as the analysis binding's camera. The
     * gesture and zoom setup read camera, so they must follow the binding.
     */
    private fun restartCamera() {
        cameraProvider?.let {
            // Must unbind the use-cases before rebinding them.
            it.unbindAll()

            // Bind preview use case
            bindPreviewUseCase()

            // Bind analysis use case
            bindAnalysisUseCase()

            // Bind zoom gesture
            setupZoomGestures()

            // Bind seekbar zoom controls
            setupZoomControls()
        }
    }

    /**
     * Ratios from 1.0 to 8.0 give a bar from 100 to 800, and progress 250 then means zoom 2.5.
     * With no zoom state yet, the max is 100 and the min is 0.
     */
    private fun setupZoomControls() {
        val binding = binding ?: return
        val maxProgress =
            (camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1.0f) * 100f
        val minProgress =
            (camera?.cameraInfo?.zoomState?.value?.minZoomRatio?.times(100f)) ?: 0f

        binding.seekBar.max = maxProgress.toInt()
        // SeekBar.min exists only from API 26. Below that the bar starts at 0, and the listener
        // ignores the values under minProgress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.min = minProgress.toInt()
        }
        binding.seekBar.setOnSeekBarChangeListener(
            SeekBarZoomListener(
                minProgress,
                this
            )
        )
    }

    /**
     * Converts progress back into a ratio by dividing by 100, whether the change came from a drag,
     * a zoom button or a pinch. In the shown code, it is the only place that sets the camera zoom.
     */
    class SeekBarZoomListener(
        private val minProgress: Float,
        private val fragment: HomeFragment
    ) : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Below API 26 the bar can go under minProgress; those values leave the zoom
            // unchanged.
            if (progress >= minProgress) {
                fragment.camera?.cameraControl?.setZoomRatio(progress.toFloat() / 100)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * A new Preview is attached to the previewView surface each time, after any earlier one is
     * unbound.
     */
    private fun bindPreviewUseCase() {
        val cameraProvider =
            cameraProvider ?: return

        if (preview != null) {
            cameraProvider.unbind(preview)
        }

        preview = Preview.Builder().build()
        preview?.setSurfaceProvider(binding?.previewView?.surfaceProvider)
        camera = cameraProvider.bindToLifecycle(
            /* lifecycleOwner= */ this,
            cameraSelector ?: return,
            preview
        )
    }

    /**
     * In single mode the first hit stops the analyzer, so one code leads to one navigation; the
     * next restartCamera creates a fresh analyzer. In batch mode it keeps running.
     */
    private fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        if (imageAnalysis != null) {
            cameraProvider.unbind(imageAnalysis)
        }

        barcodeAnalyzer = BarcodeAnalyzer(ScanApplication.mApplication) { barcode, bitmap ->
            if (!batchMode) {
                barcodeAnalyzer?.stop()
            }
            handleScanResult(barcode, bitmap, true)
        }

        // KEEP_ONLY_LATEST drops frames that arrive while one is being analyzed, so scanning never
        // works through a backlog.
        val builder = ImageAnalysis.Builder()
        imageAnalysis =
            builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
        // The main executor runs analysis, the result callback and handleScanResult on the main
        // thread, where they can update views.
        imageAnalysis?.setAnalyzer(
            ContextCompat.getMainExecutor(ScanApplication.mApplication),
            ::analyzeImage
        )
        camera = cameraProvider.bindToLifecycle(
            /* lifecycleOwner= */ this,
            cameraSelector ?: return,
            imageAnalysis
        )
    }

    /**
     * Frames reach the analyzer only while a view exists. ML Kit exceptions are caught so that one
     * bad frame does not end the callback.
     */
    private fun analyzeImage(imageProxy: ImageProxy) {
        try {
            binding?.let {
                barcodeAnalyzer?.analyze(imageProxy, ScanApplication.mApplication)
            }
        } catch (e: MlKitException) {
            val message = "Failed to process image. Error: " + e.localizedMessage
        }
    }

    /**
     * Needs a context and a bound camera. A single detector handles both pinch and tap, and every
     * rebind replaces the touch listener on the preview.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupZoomGestures() {
        val context = context ?: return
        val camera = camera ?: return

        val cameraInfo = camera.cameraInfo
        val cameraControl = camera.cameraControl

        val scaleGestureListener =
            ZoomFocusListener(
                cameraInfo.zoomState,
                this,
                cameraControl
            )
        val scaleGestureDetector = ZoomGestureDetector(context)
        scaleGestureDetector.setListener(scaleGestureListener)
        binding?.previewView?.setOnTouchListener(scaleGestureDetector)
    }

    /**
     * Pinch zoom is expressed through the seek bar so that the bar and the camera stay in step.
     */
    class ZoomFocusListener(
        private val zoomState: LiveData<ZoomState>,
        private val fragment: HomeFragment,
        private val cameraControl: CameraControl
    ) : ZoomGestureDetector.Listener {
        /**
         * The pinch factor scales the current ratio. A ratio of 2.0 with a factor of 1.5 gives
         * 3.0, which is progress 300, then clamped to the bar's range.
         */
        override fun onScale(zoom: Float) {
            val currentZoomRatio = zoomState.value?.zoomRatio ?: return
            val newZoomRatio = currentZoomRatio * zoom
            val binding = fragment.binding ?: return
            val minProgress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) binding.seekBar.min else 0
            var progress = (newZoomRatio * 100).toInt()
            if (progress > binding.seekBar.max) {
                progress = binding.seekBar.max
            }
            if (progress >= minProgress) {
                binding.seekBar.progress = progress
            } else {
                binding.seekBar.progress = minProgress
            }
        }

        /**
         * Converts the tap from view coordinates into a metering point on the preview and asks for
         * autofocus only, because the only flag given is FLAG_AF.
         */
        override fun onFocusTap(x: Float, y: Float) {
            val binding = fragment.binding ?: return
            val factory = binding.previewView.meteringPointFactory
            val autoFocusPoint = factory.createPoint(x, y)
            val autoFocusAction =
                FocusMeteringAction.Builder(
                    autoFocusPoint,
                    FocusMeteringAction.FLAG_AF
                ).apply {
                    // Auto cancel focus after 3 seconds
                    setAutoCancelDuration(3, TimeUnit.SECONDS)
                }.build()

            val future =
                cameraControl.startFocusAndMetering(autoFocusAction)
            // get rethrows any failure of the focus action, which is caught and dropped; the
            // listener runs on the fragment's main executor.
            future.addListener(
                {
                    try {
                        future.get()
                    } catch (e: Exception) {
                        // Focus failures are ignored
                    }
                },
                fragment.executor
            )
        }

        override fun onDoubleTap(x: Float, y: Float) {}

        override fun onGestureStart(x: Float, y: Float) {}
    }
}
