package com.google.firebase.sessions

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * [TimeSource] implementation backed by the Android system clocks.
 */
public class SessionTimeSource : TimeSource {
  /**
   * Time since boot, as reported by [SystemClock.elapsedRealtime].
   */
  override fun elapsedRealtime(): Duration {
    return SystemClock.elapsedRealtime()
      .toDuration(DurationUnit.MILLISECONDS)
  }

  /**
   * Current wall-clock time in microseconds.
   */
  override fun currentTimeUs(): Long {
    return System.currentTimeMillis() * 1000L
  }

  companion object
}
