package io.pandas.grading.core.sound

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.SystemClock
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Speaker-to-microphone check. [startPlayback] turns a text into sound (multi-tone FSK) and plays
 * it through the speaker; [startCapturing] listens on the microphone on its own thread and decodes
 * what it hears back into text.
 *
 * Encoding (16-bit PCM mono, 44100 Hz): a START tone for 3 symbols, then each byte of the text as
 * two symbols, the high nibble as one of 16 tones of bank A and the low nibble as one of 16 tones
 * of bank B, then an END tone for 2 symbols. A symbol lasts 40 ms. As the banks alternate, two
 * consecutive symbols never share a tone, so symbols are told apart without a clock.
 *
 * Decoding: every 10 ms a 20 ms window is run through one Goertzel filter per tone. A tone counts
 * when its power stands [MIN_SNR] times above the other tones' mean and [MIN_LEAD] times above
 * the runner-up (ratios, so a lower volume decodes the same); two or more windows in a row with
 * the same tone make a symbol.
 * Capturing ends, and [CapturingListener.onCompletionCapturing] is called with the decoded text,
 * when the END tone is heard or when the signal is lost in the middle of a message (then the text
 * holds what was received, '?' for damaged bytes); while a playback is under way, the call waits
 * until [PlaybackListener.onCompletionPlayback] has been made. [stopCapturing] ends capturing
 * without a call, as its callers handle the timeout themselves.
 */
class SoundPerformanceHelper(private val playbackListener: PlaybackListener) {

    interface PlaybackListener {
        fun onCompletionPlayback()
    }

    interface CapturingListener {
        fun onCompletionCapturing(message: String)
    }

    @Volatile
    private var capturingListener: CapturingListener? = null

    /** Goertzel coefficient of each tone: 16 of bank A, 16 of bank B, START, END. */
    private var coefficients = DoubleArray(0)
    /** Frequency (Hz) of each tone, same order as [coefficients]. */
    private var frequencies = DoubleArray(0)

    private var capturingThread: CapturingThread? = null

    @Volatile
    private var playbackSession: PlaybackSession? = null

    /** Sets up the tone tables used to encode and decode. */
    fun initNative() {
        frequencies = DoubleArray(TONE_COUNT) { (FIRST_TONE_BIN + TONE_BIN_SPACING * it) * SAMPLE_RATE.toDouble() / WINDOW }
        coefficients = DoubleArray(TONE_COUNT) { 2 * cos(2 * PI * (FIRST_TONE_BIN + TONE_BIN_SPACING * it) / WINDOW) }
    }

    /** Prepares the capturing worker; each [startCapturing] then runs it on a new thread. */
    fun initCapturingThread() {
        if (coefficients.isEmpty()) initNative()
        capturingThread = CapturingThread()
    }

    fun setCapturingListener(listener: CapturingListener) {
        capturingListener = listener
    }

    /** Starts listening on the microphone, unless already listening. */
    fun startCapturing() {
        val worker = capturingThread ?: CapturingThread().also {
            if (coefficients.isEmpty()) initNative()
            capturingThread = it
        }
        worker.start()
    }

    /** Stops listening; no result is reported for a capture stopped this way. */
    fun stopCapturing() {
        capturingThread?.stop()
    }

    /** Plays [message] through the speaker; [PlaybackListener.onCompletionPlayback] follows its end. */
    fun startPlayback(message: String) {
        if (coefficients.isEmpty()) initNative()
        stopPlayback()
        val session = PlaybackSession(encode(message))
        playbackSession = session
        Thread(session, "SoundPerformancePlayback").start()
    }

    /** Stops the playback at once; onCompletionPlayback is then not called. */
    fun stopPlayback() {
        playbackSession?.stop()
        playbackSession = null
    }

    // ------------------ Encoding -------------------------

    private fun encode(message: String): ShortArray {
        val symbols = ArrayList<Int>()
        repeat(START_SYMBOLS) { symbols.add(START_TONE) }
        for (byte in message.toByteArray(Charsets.UTF_8)) {
            val value = byte.toInt() and 0xFF
            symbols.add(BANK_A + (value shr 4))
            symbols.add(BANK_B + (value and 0x0F))
        }
        repeat(END_SYMBOLS) { symbols.add(END_TONE) }

        val pcm = ShortArray(LEAD_SILENCE + symbols.size * SYMBOL + TRAIL_SILENCE)
        var offset = LEAD_SILENCE
        for (tone in symbols) {
            val step = 2 * PI * frequencies[tone] / SAMPLE_RATE
            for (n in 0 until SYMBOL) {
                // Raised-cosine edges keep the tone switches from clicking and spreading energy.
                val edge = min(n, SYMBOL - 1 - n)
                val gain = if (edge < RAMP) 0.5 - 0.5 * cos(PI * edge / RAMP) else 1.0
                pcm[offset + n] = (AMPLITUDE * gain * sin(step * n) * Short.MAX_VALUE).toInt().toShort()
            }
            offset += SYMBOL
        }
        return pcm
    }

    private inner class PlaybackSession(private val pcm: ShortArray) : Runnable {
        @Volatile
        private var stopped = false
        @Volatile
        private var track: AudioTrack? = null

        /** Released once the playback is over, after onCompletionPlayback when it is called. */
        val finished = CountDownLatch(1)

        fun stop() {
            stopped = true
            try {
                track?.let {
                    it.pause()
                    it.flush()
                }
            } catch (e: IllegalStateException) {
                Timber.w(e, "Playback stop")
            }
        }

        override fun run() {
            // Little-endian 16-bit PCM, written as bytes in one blocking write.
            val bytes = ByteArray(pcm.size * 2)
            for (i in pcm.indices) {
                bytes[2 * i] = (pcm[i].toInt() and 0xFF).toByte()
                bytes[2 * i + 1] = (pcm[i].toInt() shr 8).toByte()
            }
            var audioTrack: AudioTrack? = null
            try {
                val minBuffer = AudioTrack.getMinBufferSize(
                    SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
                )
                audioTrack = AudioTrack(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build(),
                    AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build(),
                    max(minBuffer, SYMBOL * 2 * 8),
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
                )
                track = audioTrack
                if (stopped) return
                audioTrack.play()
                audioTrack.write(bytes, 0, bytes.size)

                // Wait until the speaker has played every frame (bounded, in case the head stalls).
                val deadline = SystemClock.elapsedRealtime() + pcm.size * 1000L / SAMPLE_RATE + 2000L
                while (!stopped && audioTrack.playbackHeadPosition < pcm.size &&
                    SystemClock.elapsedRealtime() < deadline
                ) {
                    Thread.sleep(20)
                }
                if (!stopped) playbackListener.onCompletionPlayback()
            } catch (e: Exception) {
                Timber.e(e, "Playback failed")
                if (!stopped) playbackListener.onCompletionPlayback()
            } finally {
                finished.countDown()
                track = null
                try {
                    audioTrack?.stop()
                } catch (e: IllegalStateException) {
                    // not playing
                }
                audioTrack?.release()
            }
        }
    }

    // ------------------ Capturing and decoding -------------------------

    private inner class CapturingThread {
        @Volatile
        private var session: CaptureSession? = null

        @Synchronized
        fun start() {
            if (session?.isRunning == true) return
            val newSession = CaptureSession()
            session = newSession
            Thread(newSession, "SoundPerformanceCapturing").start()
        }

        @Synchronized
        fun stop() {
            session?.isRunning = false
        }
    }

    private inner class CaptureSession : Runnable {
        @Volatile
        var isRunning = true

        private val decoder = Decoder()

        override fun run() {
            try {
                val result = capture() ?: return
                // The result waits until the playback in progress has reported its end, so the
                // caller always hears of the playback's end before the result.
                val playback = playbackSession
                while (isRunning && playback != null && !playback.finished.await(50, TimeUnit.MILLISECONDS)) {
                    // waiting
                }
                if (isRunning) capturingListener?.onCompletionCapturing(result)
            } finally {
                isRunning = false
            }
        }

        /** Reads the microphone until a message ends (its text) or until stopped (null). */
        @SuppressLint("MissingPermission")
        private fun capture(): String? {
            var record: AudioRecord? = null
            var result: String? = null
            try {
                val minBuffer = AudioRecord.getMinBufferSize(
                    SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
                )
                record = AudioRecord(
                    MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, max(minBuffer, READ_BYTES * 4)
                )
                if (record.state != AudioRecord.STATE_INITIALIZED) {
                    Timber.e("AudioRecord could not be initialised")
                    return null
                }
                record.startRecording()
                val bytes = ByteArray(READ_BYTES)
                val samples = FloatArray(READ_BYTES / 2 + 1)
                var leftover = -1 // low byte of a sample split between two reads
                while (isRunning && result == null) {
                    // Cleared first, so a read that reports data without writing any gives silence.
                    bytes.fill(0)
                    val read = record.read(bytes, 0, bytes.size)
                    if (read <= 0) {
                        Thread.sleep(5)
                        continue
                    }
                    var count = 0
                    var i = 0
                    if (leftover >= 0) {
                        samples[count++] = ((bytes[0].toInt() shl 8) or leftover).toShort() / 32768f
                        leftover = -1
                        i = 1
                    }
                    while (i + 1 < read) {
                        val low = bytes[i].toInt() and 0xFF
                        samples[count++] = ((bytes[i + 1].toInt() shl 8) or low).toShort() / 32768f
                        i += 2
                    }
                    if (i < read) leftover = bytes[i].toInt() and 0xFF
                    result = decoder.feed(samples, count)
                }
            } catch (e: Exception) {
                Timber.e(e, "Capturing failed")
            } finally {
                try {
                    record?.stop()
                } catch (e: IllegalStateException) {
                    // not recording
                }
                record?.release()
            }
            return result
        }
    }

    /** Streaming decoder: samples in, the decoded text out once a message has ended. */
    private inner class Decoder {
        private val buffer = FloatArray(WINDOW + READ_BYTES)
        private var buffered = 0

        private var windowIndex = 0
        private var runTone = -1
        private var runLength = 0
        private var lastSymbol = -1
        private var lastSymbolEnd = -100
        private var lastValidWindow = 0

        private var inMessage = false
        private val text = StringBuilder()
        private var pendingHigh = -1

        fun feed(samples: FloatArray, count: Int): String? {
            var consumed = 0
            while (consumed < count) {
                val n = min(count - consumed, buffer.size - buffered)
                System.arraycopy(samples, consumed, buffer, buffered, n)
                buffered += n
                consumed += n
                while (buffered >= WINDOW) {
                    val result = onWindow(detectTone())
                    System.arraycopy(buffer, HOP, buffer, 0, buffered - HOP)
                    buffered -= HOP
                    if (result != null) return result
                }
            }
            return null
        }

        /** Tone holding most of the window's energy, or -1 for silence, noise or a mix. */
        private fun detectTone(): Int {
            var energy = 0.0
            for (i in 0 until WINDOW) energy += buffer[i] * buffer[i]
            if (energy / WINDOW < SILENCE_POWER) return -1
            var best = -1
            var bestPower = 0.0
            var secondPower = 0.0
            var sumPower = 0.0
            for (tone in 0 until TONE_COUNT) {
                val coefficient = coefficients[tone]
                var s1 = 0.0
                var s2 = 0.0
                for (i in 0 until WINDOW) {
                    val s = buffer[i] + coefficient * s1 - s2
                    s2 = s1
                    s1 = s
                }
                val power = s1 * s1 + s2 * s2 - coefficient * s1 * s2
                sumPower += power
                if (power > bestPower) {
                    secondPower = bestPower
                    bestPower = power
                    best = tone
                } else if (power > secondPower) {
                    secondPower = power
                }
            }
            // Ratios only, so any volume decodes the same: the best tone must stand well above the
            // other tones' mean (the noise floor) and above the runner-up, which rules out noise
            // and windows astride two symbols.
            val othersMean = (sumPower - bestPower) / (TONE_COUNT - 1)
            val clear = bestPower >= MIN_SNR * othersMean && bestPower >= MIN_LEAD * secondPower
            return if (clear) best else -1
        }

        private fun onWindow(tone: Int): String? {
            val index = windowIndex++
            if (tone >= 0) lastValidWindow = index
            if (tone >= 0 && tone == runTone) {
                runLength++
            } else {
                runTone = tone
                runLength = 1
            }
            var result: String? = null
            if (tone >= 0 && runLength == MIN_RUN) {
                // A run of the last symbol's tone right after it is the same symbol, broken by a
                // glitch; consecutive symbols never share a tone.
                val repeat = tone == lastSymbol && index - MIN_RUN + 1 - lastSymbolEnd <= MAX_GLITCH
                if (!repeat) result = onSymbol(tone)
                lastSymbol = tone
            }
            if (tone >= 0 && tone == lastSymbol && runLength >= MIN_RUN) lastSymbolEnd = index
            if (result == null && inMessage && index - lastValidWindow > LOST_SIGNAL_WINDOWS) {
                result = finish()
            }
            return result
        }

        private fun onSymbol(tone: Int): String? {
            when {
                tone == START_TONE -> {
                    inMessage = true
                    text.setLength(0)
                    pendingHigh = -1
                }
                !inMessage -> {}
                tone == END_TONE -> return finish()
                tone < BANK_B -> {
                    if (pendingHigh >= 0) text.append('?')
                    pendingHigh = tone - BANK_A
                }
                else -> {
                    if (pendingHigh >= 0) {
                        text.append(((pendingHigh shl 4) or (tone - BANK_B)).toChar())
                    } else {
                        text.append('?')
                    }
                    pendingHigh = -1
                }
            }
            return null
        }

        private fun finish(): String {
            if (pendingHigh >= 0) text.append('?')
            pendingHigh = -1
            inMessage = false
            return text.toString()
        }
    }

    companion object {
        private const val SAMPLE_RATE = 44100
        /** Analysis window: 20 ms, so tone bins are 50 Hz apart. */
        private const val WINDOW = 882
        private const val HOP = WINDOW / 2
        /** Symbol length: 40 ms. */
        private const val SYMBOL = WINDOW * 2
        private const val RAMP = 88
        private const val LEAD_SILENCE = SAMPLE_RATE / 10
        private const val TRAIL_SILENCE = SAMPLE_RATE / 5
        private const val AMPLITUDE = 0.6

        private const val BANK_A = 0
        private const val BANK_B = 16
        private const val START_TONE = 32
        private const val END_TONE = 33
        private const val TONE_COUNT = 34
        /** Tones from 1500 Hz, 100 Hz apart, up to 4800 Hz. */
        private const val FIRST_TONE_BIN = 30
        private const val TONE_BIN_SPACING = 2

        private const val START_SYMBOLS = 3
        private const val END_SYMBOLS = 2

        private const val MIN_SNR = 10.0
        private const val MIN_LEAD = 2.0
        private const val SILENCE_POWER = 1e-8
        private const val MIN_RUN = 2
        private const val MAX_GLITCH = 3
        /** 0.6 s without any tone ends a message that has started. */
        private const val LOST_SIGNAL_WINDOWS = 60

        private const val READ_BYTES = 4096
    }
}
