package com.melvonix.android.iqtrivia

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Checkable
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.io.File
import java.lang.reflect.Method
import java.time.Duration

/**
 * The program's start (README, "Start the program"), not a test: the stand-in server, then the
 * app under Robolectric from its Application and launcher activity (the manifest's, or the system
 * properties program.application and program.activity; program.extra.NAME=VALUE are the launch
 * intent's string extras). Each activity it opens is brought up in turn, left to settle, printed
 * (its visible texts and controls in layout order) and drawn to target/screens/N-Activity.png.
 */
@RunWith(ProgramRun.Runner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramRun {

    /**
     * Takes the Application from program.application when it is given (else the manifest's), and
     * starts the stand-in server before the Application is created (it reads the URLs once).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass,
        defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider { config() }).build()) {

        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bodyMethod: Method) {
            StandInServer.shared()
            super.beforeTest(sandbox, method, bodyMethod)
        }
    }

    private val app: Application by lazy { RuntimeEnvironment.getApplication() }
    private val screens = File("target/screens")
    private var dialogBefore: Dialog? = null

    @Test
    fun run() {
        println("stand-in server: " + listOf("API_URL", "SOCKET_URL", "CHAT_SOCKET_URL").joinToString(" ") { System.getProperty(it) })
        screens.deleteRecursively()
        screens.mkdirs()

        val launch = System.getProperty("program.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperties().stringPropertyNames().filter { it.startsWith(EXTRA) }
            .forEach { launch.putExtra(it.removePrefix(EXTRA), System.getProperty(it)) }

        var intent: Intent? = launch
        var n = 0
        while (intent != null && n < MAX_SCREENS) {
            val name = intent.component?.className
            if (name == null) {
                println("\n(started outside the app: $intent)")
            } else {
                n++
                dialogBefore = ShadowDialog.getLatestDialog()
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
                settle(activity)
                show(n, activity)
            }
            intent = shadowOf(app).nextStartedActivity
        }
        println("\n$n screen(s); ${if (intent == null) "none more started" else "stopped after $MAX_SCREENS"}")
    }

    /**
     * Runs the main looper, 0.1 s at a time while background threads (network) answer, until another
     * activity is started or the screen has not changed for QUIET_MS of its clock; once it has been
     * still for a second the clock moves a second a step (delayed tasks run). Bounded by program.settle.
     */
    private fun settle(activity: Activity) {
        val end = System.currentTimeMillis() + SETTLE_MS
        var last = ""
        var still = 0L
        while (still < QUIET_MS && System.currentTimeMillis() < end) {
            val step = if (still < 1000) STEP_MS else 1000L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            if (shadowOf(app).peekNextStartedActivity() != null) return
            val now = lines(activity).joinToString("\n")
            if (now != last) {
                last = now
                still = 0
            } else still += step
            Thread.sleep(STEP_MS)
        }
    }

    private fun show(n: Int, activity: Activity) {
        val file = File(screens, "$n-${activity.javaClass.simpleName}.png")
        println("\n== $n ${activity.javaClass.name} -> $file")
        lines(activity).forEach { println("  $it") }
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return println("  (not laid out, no screenshot)")
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        shownDialog()?.window?.decorView?.let {
            canvas.drawColor(0x99000000.toInt())
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The activity's visible texts and controls, then those of the dialog it shows, if any. */
    private fun lines(activity: Activity): List<String> {
        val out = ArrayList<String>()
        walk(activity.window.decorView, out)
        shownDialog()?.let {
            out.add("dialog:")
            walk(it.window!!.decorView, out)
        }
        return out
    }

    /** The dialog shown since the screen came up and still showing. */
    private fun shownDialog(): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it != dialogBefore && it.isShowing }

    private fun walk(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        describe(view)?.let { out.add(it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    /** One line for a text, a control or a progress bar: class, id name, text/hint (or description), state. */
    private fun describe(view: View): String? {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val hint = (view as? TextView)?.hint?.toString().orEmpty()
        val url = (view as? WebView)?.url
        val description = view.contentDescription?.toString().orEmpty()
        val control = view.isClickable || view is Checkable || view is ProgressBar || view is WebView
        if (text.isEmpty() && hint.isEmpty() && !control) return null
        val id = if (view.id == View.NO_ID) "" else
            runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        return buildString {
            append(view.javaClass.simpleName).append(id)
            if (text.isNotEmpty()) append(" \"").append(text.replace("\n", "\\n")).append('"')
            if (hint.isNotEmpty()) append(" hint=\"").append(hint).append('"')
            if (text.isEmpty() && description.isNotEmpty()) append(" description=\"").append(description).append('"')
            if (url != null) append(" url=").append(url)
            if (!view.isEnabled) append(" [disabled]")
            if (view is Checkable) append(if (view.isChecked) " [checked]" else " [unchecked]")
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun config(): Config = Config.Builder().apply {
            System.getProperty("program.application")?.let {
                setApplication(Class.forName(it, false, ProgramRun::class.java.classLoader) as Class<out Application>)
            }
        }.build()

        private const val EXTRA = "program.extra."
        private val MAX_SCREENS = Integer.getInteger("program.screens", 12)
        private val SETTLE_MS = Integer.getInteger("program.settle", 20) * 1000L
        private const val QUIET_MS = 10_000L
        private const val STEP_MS = 100L
    }
}
