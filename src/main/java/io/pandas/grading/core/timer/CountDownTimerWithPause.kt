package io.pandas.grading.core.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown that can be paused and resumed, ticking every [interval] ms on the main thread
 * until [millis] ms have run, then calling [onTimerFinish].
 *
 * The first tick comes right at start with the full remaining time, like android.os.CountDownTimer.
 * Later ticks are aligned on multiples of [interval] before the end, so a whole-second display
 * does not drift.
 */
abstract class CountDownTimerWithPause(private val millis: Long, private val interval: Long) {

    private val handler = Handler(Looper.getMainLooper())

    /** Remaining time kept while the timer is paused (or not yet started). */
    private var remaining = millis
    /** Elapsed-realtime at which the running countdown ends. */
    private var stopAt = 0L
    private var running = false

    /** True after [pauseCountDownTimer] until the timer is resumed, restarted or cancelled. */
    var isTimerPaused: Boolean = false
        private set

    abstract fun onTimerTick(timeRemaining: Long)
    abstract fun onTimerFinish()

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val left = stopAt - SystemClock.elapsedRealtime()
            if (left <= 0L) {
                running = false
                remaining = 0L
                onTimerFinish()
            } else {
                onTimerTick(left)
                // onTimerTick may have cancelled or paused the timer.
                if (!running) return
                val toNextStep = left % interval
                handler.postDelayed(this, if (toNextStep == 0L) interval else toNextStep)
            }
        }
    }

    /** Starts the countdown from the full duration (a running countdown starts over). */
    fun startCountDownTimer() {
        handler.removeCallbacks(tick)
        isTimerPaused = false
        remaining = millis
        run()
    }

    /** Pauses a running countdown, keeping the time left. Does nothing when not running. */
    fun pauseCountDownTimer() {
        if (!running) return
        handler.removeCallbacks(tick)
        running = false
        remaining = (stopAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        isTimerPaused = true
    }

    /** Continues a paused countdown with the time it had left. Does nothing when not paused. */
    fun resumeCountDownTimer() {
        if (!isTimerPaused) return
        isTimerPaused = false
        run()
    }

    /** Stops the countdown for good: neither tick nor finish is called afterwards. */
    fun cancelCountDownTimer() {
        handler.removeCallbacks(tick)
        running = false
        isTimerPaused = false
    }

    private fun run() {
        running = true
        stopAt = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }
}
