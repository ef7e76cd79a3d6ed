package com.google.firebase.sessions

import kotlin.time.Duration

/**
 * Source of the clocks a session reads.
 */
public interface TimeSource {
  /** Time since boot. */
  public fun elapsedRealtime(): Duration

  /** Current wall-clock time in microseconds. */
  public fun currentTimeUs(): Long
}
