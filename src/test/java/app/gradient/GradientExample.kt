/*
 * startGradient sets Gdx's gl, graphics and files globals, then calls create on a new
 * GradientScreen and returns it; the gradient test in LauncherJobsTest reuses it. GradientExample
 * prints the pointers array after creation and after each of five render calls, then disposes of
 * the screen.
 */
package app.gradient

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.AndroidGraphics
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The engine's part: a 1080x1920 surface, the app's assets, then create. */
fun startGradient() = GradientScreen().also {
    Gdx.gl = AndroidGL20()
    Gdx.graphics = AndroidGraphics(1080, 1920)
    Gdx.files = Gdx.Files(RuntimeEnvironment.getApplication().assets)
    it.create()
}

/** README example: mvn -q test -Dtest=GradientExample */
@RunWith(RobolectricTestRunner::class)
class GradientExample {
    @Test fun run() {
        val screen = startGradient()
        println("created: pointers = ${screen.pointers.contentToString()}")
        for (frame in 1..5) {
            screen.render()
            println("frame $frame: pointers = ${screen.pointers.contentToString()}")
        }
        screen.dispose()
    }
}
