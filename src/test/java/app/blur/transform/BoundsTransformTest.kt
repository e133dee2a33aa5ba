/*
 * Tests of BoundsTransform and ClampedBoundsTransform against a 400x300 bounds rectangle, using
 * the static coordinates of two Edge enums. The coordinates are shared static state, so before
 * each test window sets both enums to the same crop window: 50, 50, 350, 250.
 */
package app.blur.transform

import android.graphics.Rect
import cropper.Edge
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoundsTransformTest {
    private val bounds = Rect(0, 0, 400, 300)

    private fun window(left: Float, top: Float, right: Float, bottom: Float) {
        for ((i, value) in listOf(left, top, right, bottom).withIndex()) {
            // values() is indexed in declaration order, so both enums must list left, top, right
            // and bottom in that order for each value to land on the intended edge.
            Edge.values()[i].coordinate = value
            cropwindow.Edge.values()[i].coordinate = value
        }
    }

    private fun coordinates() = Edge.values().map { it.coordinate }

    @Before
    fun reset() = window(50f, 50f, 350f, 250f)

    @Test
    fun applyToMovesBothEdgesOfEitherKind() {
        // transform is stubbed out, so only the edge moves made by applyTo itself are measured.
        object : BoundsTransform(Edge.LEFT, Edge.BOTTOM) {
            override fun transform(rect: Rect, x: Float, y: Float, s: Float, i: Float) = Unit
        }.applyTo(340f, 298f, bounds, 5f)
        // LEFT stops 40 short of RIGHT; BOTTOM within 5 of the side snaps to it.
        assertEquals(listOf(310f, 50f, 350f, 300f), coordinates())
        // Moving RIGHT to 200 and TOP to 100 stays within every limit, so both edges take the
        // touch values unchanged.
        object : BoundsTransform(cropwindow.Edge.RIGHT, cropwindow.Edge.TOP) {
            override fun transform(rect: Rect, x: Float, y: Float, s: Float, i: Float) = Unit
        }.applyTo(200f, 100f, bounds, 5f)
        assertEquals(listOf(50f, 100f, 200f, 250f), cropwindow.Edge.values().map { it.coordinate })
    }

    @Test
    fun clampedTransformKeepsRatioInsideBounds() {
        // With ratio 2, moving TOP to 150 makes the height 100, so the width of 200 is centred on
        // the old middle at 200, giving LEFT 100 and RIGHT 300.
        ClampedBoundsTransform(Edge.TOP).transform(bounds, 0f, 150f, 2f, 5f)
        assertEquals(listOf(100f, 150f, 300f, 250f), coordinates())
        // Widening pushes LEFT to -30: it snaps to 0 and RIGHT shifts by the same 30.
        window(20f, 100f, 220f, 200f)
        // The height becomes 250 - 50 = 150, so the width is 300, centred on 120.
        ClampedBoundsTransform(Edge.TOP).transform(bounds, 0f, 50f, 2f, 5f)
        assertEquals(listOf(0f, 50f, 300f, 200f), coordinates())
    }
}
