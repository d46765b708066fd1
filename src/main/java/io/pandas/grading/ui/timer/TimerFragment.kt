package io.pandas.grading.ui.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.pandas.grading.core.timer.CountDownTimerWithPause
import io.pandas.grading.databinding.PandasGradingUiTimerBinding

import kotlin.jvm.JvmStatic

private const val ARG_DURATION = "duration"
private const val ARG_START_IMMEDIATE = "startImmediate"

/**
 * A simple [Fragment] subclass.
 * A [TimerFragment.TimerFragmentListener] set with [setTimerListener]
 * is notified when the timer finishes.
 * Use the [TimerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
internal class TimerFragment : Fragment() {
    private var duration: Long? = null
    private var startImmediate: Boolean? = null

    internal lateinit var binding: PandasGradingUiTimerBinding
    private lateinit var timer: CountDownTimerWithPause
    private lateinit var timerListener: TimerFragmentListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            duration = it.getLong(ARG_DURATION)
            startImmediate = it.getBoolean(ARG_START_IMMEDIATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = PandasGradingUiTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTimer()
    }

    override fun onDestroyView() {
        // A new view builds a new timer, so the old one must not keep writing to it or finish.
        if (::timer.isInitialized) timer.cancelCountDownTimer()
        super.onDestroyView()
    }

    private fun setupTimer() {
        duration?.let {
            // A tick interval of 1000 ms matches the whole-second resolution of formatTime.
            timer = object : CountDownTimerWithPause(it, 1000) {
                override fun onTimerTick(timeRemaining: Long) {
                    binding.time.text = formatTime(timeRemaining)
                }
                override fun onTimerFinish() {
                    // timerListener is lateinit, so setTimerListener must be called before the
                    // countdown finishes.
                    timerListener.onTimerFinish()
                }
            }
            if(startImmediate == true) timer.startCountDownTimer()
            // The full duration is shown before the first tick. For example, 90000 ms shows
            // "01:30".
            binding.time.text = formatTime(it)
        }
    }

    /**
     * Call this function to cancel the timer.
     */
    fun cancelTimer() {
        timer.cancelCountDownTimer()
    }

    /**
     * Allow to set a listener on the [TimerFragment].
     */
    fun setTimerListener(listener: TimerFragmentListener) {
        timerListener = listener
    }

    /**
     * Call this function to start the timer (or resume the timer if it was paused).
     */
    fun startTimer() {
        // This is a no-op until setupTimer has run in onViewCreated. cancelTimer, pauseTimer and
        // resetTimer have no such guard and need the view to be created first.
        if(::timer.isInitialized) {
            when (timer.isTimerPaused) {
                true -> timer.resumeCountDownTimer()
                false -> timer.startCountDownTimer()
            }
        }
    }

    /**
     * Call this function to pause the timer.
     */
    fun pauseTimer() {
        timer.pauseCountDownTimer()
    }

    /**
     * Call this function to reset the timer.
     */
    fun resetTimer() {
        // The old timer is cancelled before a new one is built, so two timers never update the
        // label. The new timer restarts only if startImmediate was set.
        timer.cancelCountDownTimer()
        setupTimer()
    }

    interface TimerFragmentListener {
        fun onTimerFinish()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param duration Provide the timer duration (in millisecond).
         * @param startImmediate Is the timer is started instantly (default value to false).
         * @return A new instance of fragment TimerFragment.
         */
        @JvmStatic
        fun newInstance(duration: Long, startImmediate: Boolean = false) =
            TimerFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_DURATION, duration)
                    putBoolean(ARG_START_IMMEDIATE, startImmediate)
                }
            }

        /**
         * Format a time in millisecond to a countdown format XX:YY.
         */
        @JvmStatic
        fun formatTime(duration: Long) : String {
            // Integer division truncates, so 59999 ms becomes 59 s and shows "00:59".
            val durationSec: Long = duration/1000

            // Minutes are not wrapped into hours, so 3600000 ms shows "60:00".
            val min = durationSec / 60
            val sec = durationSec % 60

            return "%02d:%02d".format(min, sec)
        }
    }
}
