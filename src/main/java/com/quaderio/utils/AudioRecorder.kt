/*
 * Keeps one shared MediaRecorder that records microphone audio as AAC in an MPEG-4 file, and
 * starts only when the audio mode is normal. startRecording builds, prepares and starts the
 * recorder. stopRecording stops and releases it, clears the shared field, and deletes the output
 * file if stopping throws. Calls are expected in start-then-stop order with the same path.
 */
package com.quaderio.utils

import android.media.AudioManager
import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.io.IOException

object AudioRecorder {
    private const val TAG = "RecordingUtils"

    /**
     * True only in MODE_NORMAL, so any other mode, such as a call in progress, skips recording
     * without any error.
     */
    private fun isIdle(audioManager: AudioManager) =
        audioManager.mode == AudioManager.MODE_NORMAL

    private var recorder: MediaRecorder? = null
    fun startRecording(filePath: String, audioManager: AudioManager) {
        if (isIdle(audioManager)) {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                // The output format is set before the output file and the encoder, because
                // MediaRecorder requires that order before prepare.
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(filePath)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                try {
                    prepare()
                } catch (e: IOException) {
                    Log.e(TAG, "startRecording: prepare() failed")
                    stopRecording(filePath)
                    release()
                    return
                }
                start()
            }
        }
    }

    fun stopRecording(filePath: String) {
        try {
            recorder?.apply {
                stop()
                release()
            }
            recorder = null
        } catch (e: Exception) {
            Log.e(TAG, "stopRecording: ", e)
            recorder = null
            File(filePath).delete()
        }
    }
}
