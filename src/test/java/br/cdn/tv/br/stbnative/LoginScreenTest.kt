package br.cdn.tv.br.stbnative

import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private fun launch() = start(launcherIntent()).get() as LoginActivity

    @Test
    fun `J1 the launcher opens the login layout with its background, wheel and focused URL field`() {
        val b = launch().binding
        assertNotNull(b.root.parent)
        assertNotNull(b.root.findViewById(R.id.login_title))
        assertEquals(R.drawable.bg_login, shadowOf(b.stbAppBackground.background).createdFromResId)
        assertEquals(View.VISIBLE, b.loginBackgroundWheel.visibility)
        assertTrue(b.loginUrlEditText.hasFocus())
    }

    @Test
    fun `J2 the submit button is enabled only while user, password and the visible URL are non-blank`() {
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
}
