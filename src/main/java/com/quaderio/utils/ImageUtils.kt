/*
 * Converts between Android image forms: a bitmap to JPEG bytes, a camera Image to a bitmap, a
 * URL's response body to a bitmap, and a bitmap to a rotated copy. The methods share no state.
 * compressToJpeg and downloadBitmap catch any exception, print it and return null.
 */
package com.quaderio.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageUtils {

    fun compressToJpeg(bitmap: Bitmap, quality: Int): ByteArray? {
        try {
            ByteArrayOutputStream().use { baos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                return baos.toByteArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun imageToBitmap(image: Image): Bitmap? {
        val planeY = image.planes[0].buffer
        val data = ByteArray(planeY.remaining())
        // This is ByteBuffer.get(data), which copies the remaining bytes of plane 0. Decoding them
        // works only when that plane holds encoded data such as a JPEG capture; otherwise
        // decodeByteArray returns null.
        planeY[data]

        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }

    fun downloadBitmap(url: String?): Bitmap? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.setDoInput(true)
            connection.connect()
            val input = connection.inputStream
            return BitmapFactory.decodeStream(input)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Rotate a bitmap
     *
     * @param source a [Bitmap]
     * @param angle the rotation angle, in degrees
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // The output grows to fit the rotation, so a 100x50 bitmap turned 90 degrees becomes
        // 50x100.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }
}
