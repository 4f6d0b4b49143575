/*
 * Encodes text as a 500 by 500 pixel QR code bitmap, with black modules on white, using ZXing's
 * MultiFormatWriter.
 */
package com.quaderio.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object QrCodeGenerator {
    fun generate(text: String): Bitmap {
        val size = 500
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // The matrix is requested at the bitmap's size, so each cell maps to one pixel. A
        // WriterException from encode reaches the caller.
        val result = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        for (x in 0 until size) {
            for (y in 0 until size) {
                val pixelColor = if (result[x, y]) Color.BLACK else Color.WHITE
                bitmap.setPixel(x, y, pixelColor)
            }
        }
        return bitmap
    }
}
