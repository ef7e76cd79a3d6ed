/*
 * Gives scan feedback as a sound and a short vibration, each gated by its own preference that
 * defaults to off. One SoundPool is built when the object is first used; loadSound fills soundId
 * from the bundled asset, and callers pass that id to playFeedback.
 */
package com.galtevik.scanvista.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.galtevik.scanvista.ScanApplication
import java.io.IOException

object FeedbackManager {

    private val soundPool: SoundPool = createSoundPool(8)
    /**
     * Stays -1 when the asset cannot be opened, since the IOException is swallowed.
     */
    var soundId: Int = -1
        private set

    fun loadSound(context: Context) {
        try {
            val afd = context.assets.openFd("audio/success.mp3")
            // SoundPool loads in the background, so playing right after this may be silent. It
            // keeps its own copy of the descriptor, so this one is closed.
            soundId = soundPool.load(afd, 0)
            afd.close()

        } catch (e: IOException) {

        }
    }


    private fun createSoundPool(maxStreams: Int): SoundPool {
        val audioAttributes =
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        // Eight streams let several feedback sounds overlap.
        return SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(maxStreams).build()
    }


    fun playFeedback(soundId: Int) {
        // Both flags read false until the settings store true, so feedback is silent by default.
        val isEnableSound = PrefsHolder.getBoolean("SETTING_SOUND_ENABLE", false)
        if (isEnableSound) {
            soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
        }
        val isEnableVibration = PrefsHolder.getBoolean("SETTING_VIBRATION_ENABLE", false)
        if (isEnableVibration) {
            // Android 12 and later reach the vibrator through VibratorManager; older versions use
            // the vibrator service directly.
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = ScanApplication.mApplication
                    .getSystemService(
                        Context.VIBRATOR_MANAGER_SERVICE
                    ) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                ScanApplication.mApplication.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A 70 ms pulse at default strength; before Android 8 the plain millisecond
                // overload is used.
                vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(70)
            }
        }
    }


}
