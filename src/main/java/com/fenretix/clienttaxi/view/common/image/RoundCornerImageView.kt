/*
 * Image view that clips everything it draws to a rounded rectangle covering its current bounds,
 * with a corner radius of 6 converted by UIUtils.toPx.
 */
package com.fenretix.clienttaxi.view.common.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.fenretix.clienttaxi.utils.ui.UIUtils

class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {
    private val radius: Float = UIUtils.toPx(context, 6)

    private val path: Path = Path()
    private var rect: RectF? = null

    override fun onDraw(canvas: Canvas) {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        this.rect = rect
        // Rebuild the clip path for the current size instead of accumulating shapes
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Clipping before super.onDraw makes the image itself draw inside the rounded shape;
        // clipping after it would leave the corners square.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
