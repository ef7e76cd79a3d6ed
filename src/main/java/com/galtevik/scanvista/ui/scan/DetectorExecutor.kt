package com.galtevik.scanvista.ui.scan

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands runnables to [executor] until [shutdown] is called. After that, new runnables and those
 * already queued are dropped, so a stopped detector delivers no late results.
 */
class DetectorExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) {
            return
        }
        executor.execute {
            if (!shutdown.get()) {
                command.run()
            }
        }
    }

    fun shutdown() {
        shutdown.set(true)
    }
}
