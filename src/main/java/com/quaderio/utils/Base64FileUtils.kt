package com.quaderio.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object Base64FileUtils {

    /**
     * Take base64 encoded data and save it as file
     *
     * @param base64AudioData base64 encoded data
     * @param fileName the output file
     */
    fun writeBase64ToFile(
        base64AudioData: String,
        fileName: File,
    ) {
        try {
            // The file is created or truncated before decoding, so input that fails to decode
            // leaves it empty.
            val outputStream = FileOutputStream(fileName)
            val regex = "\\s+".toRegex()
            // Strips every whitespace run, line breaks included, before decoding.
            val cleanBase64 = base64AudioData.replace(regex, "")
            val audioData = cleanBase64.toByteArray(Charsets.UTF_8)
            // Throws IllegalArgumentException on invalid Base64. This is caught and only printed,
            // so callers get no signal.
            val decodedBytes = Base64.decode(audioData, Base64.DEFAULT)
            outputStream.write(decodedBytes)
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads bytes from file to a byte array
     *
     * @param selectedPath path to the file
     * @return byte array
     */
    fun readFileBytes(selectedPath: String): ByteArray? {
        try {
            val baos = ByteArrayOutputStream()
            val fis = FileInputStream(File(selectedPath))
            val buf = ByteArray(1024)
            var n: Int
            // Copies in 1024-byte chunks until read returns -1. A missing or unreadable file
            // returns null.
            fis.use { while (-1 != it.read(buf).also { r -> n = r }) baos.write(buf, 0, n) }
            return baos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Copies the stream into the file, replacing what it held, and closes both.
     */
    fun writeStream(input: InputStream, file: File) {
        input.use { source ->
            FileOutputStream(file).use { source.copyTo(it) }
        }
    }
}
