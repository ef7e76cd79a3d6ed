/*
 * Base class for analyzers that hand camera frames to an asynchronous detector. analyze wraps each
 * ImageProxy's media image as an ML Kit InputImage with the frame's rotation and asks the
 * subclass's createDetectionTask for a Task. It closes the proxy once that task completes,
 * whatever the outcome. Success and failure listeners run through the DetectorExecutor: success
 * updates running frame and detector latency statistics and then calls onSuccess, while failure
 * prints the stack trace and calls onError. A Timer started in init copies frameCount into
 * framesPerSecond and zeroes it every second. stop is one-way; it shuts down the executor, marks
 * the instance stopped, clears the statistics and cancels the timer.
 */
package com.galtevik.scanvista.ui.scan

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

/**
 * An analyzer that sends each frame to a detector and gives the result to [onSuccess]
 */
abstract class FrameDetector<T> (context: Context): ImageAnalyzer {
    /**
     * Once stop() sets this, analyze closes every later frame unread. Nothing sets it back, so a
     * stopped instance stays stopped.
     */
    private var stopped = false
    /**
     * Successful detections since the last reset, counting 1 to 500: at 500 the next success
     * resets everything and counts 1 again.
     */
    private var runCount=0
    private var totalFrameLatency = 0L
    private var maxFrameLatency = 0L
    /**
     * Starts at Long.MAX_VALUE so the first min() takes the first measured latency.
     */
    private var minFrameLatency = Long.MAX_VALUE
    private var totalDetectorLatency = 0L
    private var maxDetectorLatency = 0L
    private var minDetectorLatency = Long.MAX_VALUE
    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Assigned and started in the init block; cancelled in stop.
     */
    private val timer:Timer
    /**
     * Incremented on each successful detection and zeroed by the timer each second, so it counts
     * successes within the current second.
     */
    private var frameCount=0
    private var framesPerSecond=0
    /**
     * The listeners in attachListeners are dispatched through it; it receives the main-thread
     * executor and is shut down in stop.
     */
    private val executor = DetectorExecutor(TaskExecutors.MAIN_THREAD)

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy,context: Context) {
        // Taken first, so frame latency covers the whole path from frame arrival to the success
        // callback.
        val startTime=SystemClock.elapsedRealtime()

        if (stopped) {
            // The camera's buffer goes back, so the pipeline does not stall on it.
            image.close()
            return
        }
        // Needs the proxy to carry a media Image; the !! throws NullPointerException when it does
        // not.
        val mediaImage = image.image!!
        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            image.imageInfo.rotationDegrees
        )

        // The completion listener closes the proxy only after detection ends, keeping the media
        // image open while the detector reads it.
        runDetection(inputImage, startTime,image.imageInfo.rotationDegrees).addOnCompleteListener { task ->
            closeImage(image, task)
        }
    }

    /** Runs the detector on the image and returns its task with the result listeners attached.  */
    private fun runDetection(
        inputImage: InputImage,
        startTime:Long,
        rotationDegrees:Int
    ): Task<T> {
        val newTask: Task<T> = createDetectionTask(inputImage)
        return attachListeners(newTask,startTime,inputImage,rotationDegrees)
    }

    /**
     * Shuts down the executor before setting the flag; resetStats and timer.cancel follow.
     */
    override fun stop() {
        executor.shutdown()
        stopped = true
        resetStats()
        timer.cancel()
    }

    /**
     * Receives the result together with the InputImage and rotation degrees from the frame that
     * produced it.
     */
    protected abstract fun onSuccess(result: T,image: InputImage, rotation: Int)

    protected abstract fun onError(e: Exception)

    /**
     * Subclasses return the detector's task for this image; attachListeners adds listeners to
     * whatever task is returned.
     */
    protected abstract fun createDetectionTask(
        inputImage: InputImage
    ): Task<T>

    private fun resetStats() {
        runCount = 0
        totalFrameLatency = 0
        maxFrameLatency = 0
        minFrameLatency = Long.MAX_VALUE
        totalDetectorLatency = 0
        maxDetectorLatency = 0
        minDetectorLatency = Long.MAX_VALUE
    }

    private fun attachListeners(
        task: Task<T>,
        startTime:Long,
        image: InputImage,
        rotation: Int
    ): Task<T> {
        // Taken after createDetectionTask has already returned, so detector latency runs from this
        // point to the success callback.
        val detectorStart = SystemClock.elapsedRealtime()
        return task.addOnSuccessListener(
            executor
        ) { results: T ->
            this.onDetectionSuccess(startTime,
                detectorStart,
                image,
                rotation,
                results
            )
        }
            .addOnFailureListener(
                executor
            ) { e: Exception ->
                this.onDetectionFailure(e)
            }
    }

    private fun onDetectionSuccess(
        startTime:Long,
        detectorStart: Long,
        image: InputImage,
        rotation: Int,
        results: T
    ) {
        val endTime = SystemClock.elapsedRealtime()
        // Example: startTime 1000, detectorStart 1005, endTime 1040 gives frame latency 40 ms and
        // detector latency 35 ms.
        val currentFrameLatency = endTime - startTime
        val currentDetectorLatency = endTime - detectorStart
        if (runCount >= 500) {
            resetStats()
        }
        ++runCount
        // Only log the latency for the first frame of each second.
        if (++frameCount == 1) {
            "Num of Runs: $runCount"
            "Frame latency: max=" +
                    maxFrameLatency +
                    ", min=" +
                    minFrameLatency +
                    ", avg=" +
                    totalFrameLatency / runCount
            "Detector latency: max=" +
                    maxDetectorLatency +
                    ", min=" +
                    minDetectorLatency +
                    ", avg=" +
                    totalDetectorLatency / runCount
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val availableMegs: Long = memoryInfo.availMem / 1048576L
            "Memory available in system: $availableMegs MB"
        }

        // The current frame's values are folded into totals, max and min before the subclass
        // receives the result.
        totalFrameLatency += currentFrameLatency
        maxFrameLatency = max(currentFrameLatency, maxFrameLatency)
        minFrameLatency = min(currentFrameLatency, minFrameLatency)
        totalDetectorLatency += currentDetectorLatency
        maxDetectorLatency = max(currentDetectorLatency, maxDetectorLatency)
        minDetectorLatency = min(currentDetectorLatency, minDetectorLatency)

        this.onSuccess(results,image,rotation)
    }

    /**
     * Statistics and runCount are left unchanged on failure.
     */
    private fun onDetectionFailure(e: Exception) {
        "失败: ${e.localizedMessage}"
        e.printStackTrace()
        onError(e)
    }

    companion object{
        /**
         * Called from the completion listener on both success and failure.
         */
        private fun closeImage(image: ImageProxy, task: Task<*>) {
            image.close()
        }
    }

    init {
        //定时器，每隔1秒判断一次
        timer=Timer()
        // Delay 0 and period 1000 ms, so the first tick runs at once and each later tick runs on
        // the Timer's own thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                framesPerSecond=frameCount
                frameCount=0
            }
        },0,1000)
    }
}
