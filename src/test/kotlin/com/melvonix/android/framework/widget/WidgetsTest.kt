/*
 * Draws and measures custom widgets under Robolectric's native graphics, then checks single pixels
 * or measured sizes. Each widget gets its XML attributes from a built attribute set; drawn()
 * measures and lays out a view at an exact size before drawing it into a bitmap, so pixel checks
 * see the finished layout. The last test fixes the screen's size and density so that pixel counts
 * can be worked out.
 */
package com.melvonix.android.framework.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.melvonix.android.framework.R
import com.melvonix.android.framework.util.DisplayUtils
import com.melvonix.android.framework.volley.ResizeableNetworkImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native mode makes Canvas really paint pixels, which the getPixel checks depend on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Measure, then layout, then draw: drawing before layout would give a view of zero size.
     */
    private fun View.drawn(width: Int, height: Int): Bitmap {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }

    @Test
    fun gradientRangeBarFillsTheLevelsOfItsBitmaskOverItsTrack() {
        val bar = GradientRangeBar(context, attrs(R.attr.count to "4", R.attr.trackBackgroundColor to "#FF0000FF"))
        bar.setGradientColors(intArrayOf(Color.GREEN, Color.GREEN))
        // With bitmask 16 only the span around x = 150 is filled green; x = 50 and x = 300 still
        // show the blue track.
        bar.setLevelBitmask(16)

        val bitmap = bar.drawn(400, 20)
        assertEquals(listOf(Color.BLUE, Color.GREEN, Color.BLUE), listOf(50, 150, 300).map { bitmap.getPixel(it, 10) })
    }

    @Test
    fun roundedFrameLayoutClipsItsCornersAndStrokesItsBorderOverItsChild() {
        val layout = RoundedFrameLayout(context, attrs(R.attr.cornerRadius to "20px", R.attr.borderWidth to "4px",
            R.attr.borderColor to "#FFFF0000"))
        layout.addView(View(context).apply { setBackgroundColor(Color.GREEN) }, FrameLayout.LayoutParams(100, 100))

        val bitmap = layout.drawn(100, 100)
        // (1, 1) lies inside the 20 px rounded corner and is clipped to transparent; (40, 40) is
        // the green child; (96, 50) lies within the 4 px red border at the right edge, x = 96 to
        // 99.
        assertEquals(listOf(Color.TRANSPARENT, Color.GREEN, Color.RED),
            listOf(bitmap.getPixel(1, 1), bitmap.getPixel(40, 40), bitmap.getPixel(96, 50)))
    }

    @Test
    fun gridLayoutPutsItemsInRowsOfItsColumnCountAndPadsTheLastRow() {
        val grid = GridLayout(context, attrs(R.attr.columnCount to "3"))
        val items = List(4) { View(context) }
        grid.setItemViews(items)
        // Only the width is fixed here; an unspecified height lets the rows take whatever height
        // they need.
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // Four items in three columns make two row children; cell 3 is the first cell of the
        // second row.
        assertEquals(2, grid.childCount)
        assertSame(items[3], grid.getGridItemAt(3))
        // Index 5 is the last cell of the second row, which has no item and is kept only as
        // invisible padding.
        assertEquals(View.INVISIBLE, grid.getGridItemAt(5).visibility)
        // 300 px split over 3 columns gives each item 100 px.
        assertEquals(100, items[0].measuredWidth)
    }

    @Test
    fun resizeableImageWithWrappedWidthTakesTheImageRatioAtItsFixedHeight() {
        val image = ResizeableNetworkImageView(context, attrs(android.R.attr.id to "@+id/image",
            android.R.attr.layout_width to "wrap_content", android.R.attr.layout_height to "120px"))
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))
        image.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY))

        // The bitmap is 100 × 50, a 2:1 ratio; at the fixed height of 120 the wrapped width
        // becomes 240, within the 1000 px limit.
        assertEquals(240 to 120, image.measuredWidth to image.measuredHeight)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun displayUtilsScaleByDensityAndSplitTheScreenWidth() {
        // xxhdpi has a density of 3, so 16 gives 48 px.
        assertEquals(48, DisplayUtils.convertToDp(context, 16))
        // A width of 360 dp at density 3 is 1080 px; split four ways, that gives 270.
        assertEquals(270, DisplayUtils.getViewWidthPixel(context, 4))
    }
}
