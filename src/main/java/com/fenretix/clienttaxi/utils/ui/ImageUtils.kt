package com.fenretix.clienttaxi.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

object ImageUtils {

    /**
     * Neither side of a decoded picture goes much past this, so an avatar fits in memory.
     */
    private const val MAX_SIZE = 1024

    /**
     * Decodes the picture at imageUri (file or content) scaled down by a power of two to about
     * MAX_SIZE, then turned upright by its EXIF orientation. Null when it cannot be read.
     */
    fun handleSamplingAndRotationBitmap(context: Context, imageUri: Uri): Bitmap? {
        val resolver = context.contentResolver
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

            val options = BitmapFactory.Options().apply {
                inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight)
            }
            val bitmap = resolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            } ?: return null

            val rotation = resolver.openInputStream(imageUri)?.use { ExifInterface(it).rotationDegrees } ?: 0
            rotate(bitmap, rotation)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The largest power of two that keeps both sides at or above MAX_SIZE.
     */
    private fun calculateInSampleSize(width: Int, height: Int): Int {
        var inSampleSize = 1
        while (width / (inSampleSize * 2) >= MAX_SIZE && height / (inSampleSize * 2) >= MAX_SIZE) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Degrees clockwise from EXIF; a mirrored picture is only turned, not flipped back.
     */
    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }
}
