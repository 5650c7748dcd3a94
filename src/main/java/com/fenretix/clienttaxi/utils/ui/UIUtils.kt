package com.fenretix.clienttaxi.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object UIUtils {

    /**
     * Material's phone limit for a navigation drawer.
     */
    private const val NAV_DRAWER_MAX_WIDTH_DP = 320

    /**
     * The strip of content a drawer leaves visible: one toolbar height.
     */
    private const val NAV_DRAWER_MARGIN_DP = 56

    /**
     * Converts density-independent pixels to pixels for this device, unrounded.
     */
    fun toPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * The screen width less one toolbar height, but never more than 320 dp, in pixels.
     */
    fun getNavDrawerWidth(context: Context): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val maxWidth = toPx(context, NAV_DRAWER_MAX_WIDTH_DP).toInt()
        val margin = toPx(context, NAV_DRAWER_MARGIN_DP).toInt()
        return minOf(screenWidth - margin, maxWidth)
    }

    /**
     * Draws a drawable resource (vector or not) at its intrinsic size into a new bitmap, for APIs
     * such as map icons that accept only bitmaps.
     */
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(context, drawableId)
            ?: throw IllegalArgumentException("No drawable for id $drawableId")
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
