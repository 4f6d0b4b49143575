/*
 * Renders a drawable resource into a map marker icon, compresses a bitmap to JPEG bytes, reads a
 * photo file's EXIF rotation in degrees, and writes a bitmap into the shared Pictures collection
 * through MediaStore. The methods share no state. Depending on the method, a failure comes back as
 * null, as 0 or as a thrown Exception.
 */
package com.quaderio.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

object BitmapUtils {
    fun toMarkerIcon(context: Context, resId: Int): BitmapDescriptor? {
        val iconDrawable = ContextCompat.getDrawable(context, resId) ?: return null

        // Bounds match the bitmap size so draw fills it exactly; the drawable needs a positive
        // intrinsic size, since createBitmap rejects zero or negative dimensions.
        iconDrawable.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            iconDrawable.intrinsicWidth,
            iconDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        iconDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Quality defaults to 20 of 100, which favours small output; returns null if compression
     * throws.
     */
    fun compressToJpeg(bitmap: Bitmap, quality: Int = 20): ByteArray? {
        return try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            val bytes = stream.toByteArray()
            stream.close()
            bytes
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A null path, a missing tag, an
     * unreadable file or any mirrored orientation yields 0.
     */
    fun getExifRotation(path: String?): Int {
        if (path == null) {
            return 0
        }

        var degree = 0

        try {
            val file = File(path)
            val exifInterface = ExifInterface(file.absolutePath)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return degree
    }

    @Throws(Exception::class)
    fun saveToGallery(contentResolver: ContentResolver, image: Bitmap): Uri {
        val filename = "${Date()}_examplefleet.jpg"

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // The uri is returned once the output stream opens and the JPEG at quality 100 has been
        // written into it. A null from insert or from openOutputStream ends in the same thrown
        // exception.
        contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )?.let { uri ->
            contentResolver.openOutputStream(uri)?.use {
                image.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }?.let {
                return uri
            }

            throw Exception("fail to get file uri")
        } ?: throw Exception("fail to get file uri")
    }
}
