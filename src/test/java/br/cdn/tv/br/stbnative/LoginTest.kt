package br.cdn.tv.br.stbnative

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import app.login.callbacks.CallbackAdapter
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.utils.extractDomain
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val prefs get() = app.getSharedPreferences("Storage", 0)
    private fun launch() = start(launcherIntent()).get() as LoginActivity

    private fun openSearch(login: LoginActivity): SearchProvidersActivity {
        login.binding.loginUrlEditText.performClick()
        return start(shadowOf(login).peekNextStartedActivityForResult().intent).get() as SearchProvidersActivity
    }

    @Test
    fun `J1 the launcher opens the login screen`() {
        val b = launch().binding
        assertNotNull(b.root.parent)
        assertNotNull(b.root.findViewById(R.id.login_title))
        assertEquals(R.drawable.bg_login, shadowOf(b.stbAppBackground.background).createdFromResId)
        assertEquals(View.VISIBLE, b.loginBackgroundWheel.visibility)
        assertTrue(b.loginUrlEditText.hasFocus())
    }

    @Test
    fun `J2 submit is enabled only while the visible fields are non-blank`() {
        val b = launch().binding
        b.loginUrlEditText.text = "tv.example"
        b.loginUserNameEditText.setText("ana")
        b.loginPasswordEditText.setText("  ")
        assertFalse(b.loginButton.isEnabled || b.loginButton.isClickable)
        assertEquals(0.5f, b.loginButton.alpha)
        b.loginPasswordEditText.setText("secret")
        assertTrue(b.loginButton.isEnabled && b.loginButton.isClickable)
        assertEquals(1.0f, b.loginButton.alpha)
        b.loginUrlEditText.visibility = View.GONE
        b.loginUrlEditText.text = " "
        assertEquals(1.0f, b.loginButton.alpha)
    }

    @Test
    fun `J3 a picked provider fills the login screen and the settings`() = startBackend().use { backend ->
        val login = launch()
        val search = openSearch(login)
        search.searchField.setText("alp")
        search.searchField.onEditorAction(0)
        val rows = (search.searchField.parent as ViewGroup).getChildAt(1) as ViewGroup
        waitFor { rows.childCount == 2 && (rows.getChildAt(1) as TextView).text == "Alpine Cable" }
        rows.getChildAt(0).performClick()
        assertTrue(search.isFinishing)
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, 607, shadowOf(search).resultIntent)
        val url = "https://${backend.edge}"
        assertEquals(backend.edge, login.binding.loginUrlEditText.text.toString())
        assertTrue(login.binding.loginUserNameEditText.hasFocus())
        assertEquals(url, prefs.getString("baseUrl", null))
        assertEquals("Alpha TV - ${backend.edge}", prefs.getString("providerEdge", null))
        assertEquals(url, app.baseUrlManager.baseUrl)
        assertTrue(File(app.filesDir, "configuration.properties").readLines().contains("application.base_url=${backend.edge}"))
    }

    @Test
    fun `J4 Back on the search starts the main screen in a new task`() = startBackend().use {
        val search = openSearch(launch())
        search.onBackPressedDispatcher.onBackPressed()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun `J5 a wrong password shows the error, the right one opens the player`() = startBackend().use { backend ->
        prefs.edit().putString("baseUrl", "https://${backend.edge}").commit()
        val login = launch()
        val b = login.binding
        b.loginUrlEditText.text = backend.edge
        b.loginUserNameEditText.setText("ana")
        b.loginPasswordEditText.setText("wrong")
        b.loginButton.performClick()
        assertEquals(View.VISIBLE, b.loginProgressBarButton.visibility)
        waitFor { b.loginButton.visibility == View.VISIBLE }
        val bar = b.root.getChildAt(b.root.childCount - 1) as TextView
        assertEquals(login.getString(R.string.login_failed), bar.text)
        assertEquals(android.view.Gravity.TOP, (bar.layoutParams as FrameLayout.LayoutParams).gravity)
        assertTrue(b.loginUrlEditText.isEnabled && b.loginUserNameEditText.isEnabled && b.loginPasswordEditText.isEnabled)
        assertEquals(View.GONE, b.loginProgressBarButton.visibility)
        b.loginPasswordEditText.setText("secret")
        b.loginButton.performClick()
        waitFor { login.isFinishing }
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("openPlayer", false) && next.getBooleanExtra("refreshLogos", false))
    }

    @Test
    fun `other results change nothing, the label gives the edge's host`() {
        val login = launch()
        val callback = CallbackAdapter(login, 16)
        callback.onActivityResult(ActivityResult(0, Intent().putExtra("provider", "A - tv.example")))
        callback.onActivityResult(ActivityResult(607, Intent()))
        assertFalse(prefs.contains("baseUrl"))
        assertEquals("", login.binding.loginUrlEditText.text.toString())
        assertEquals("tv.example:8443", extractDomain("Alpha TV - https://tv.example:8443/app"))
        assertNull(extractDomain("Alpha TV"))
    }
}
