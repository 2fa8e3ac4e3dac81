package br.cdn.tv.br.stbnative

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.Backend
import java.io.File
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

val app: App get() = RuntimeEnvironment.getApplication() as App

/** The backend stand-in, with the provider directory setting pointed at it. */
fun startBackend() = Backend(File("stubs/server/backend.json")).also { it.configure(app) }

/** Starts the activity that [intent] names, as the system would. */
fun start(intent: Intent): ActivityController<out Activity> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

fun launcherIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

/** Runs the main looper until [condition] holds, while background work finishes. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(20)
    }
}
