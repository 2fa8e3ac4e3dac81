/*
 * Builds the login screen by inflating a layout, looking up its child views by resource id and
 * bundling them into a LoginBinding held by the activity. onCreate injects dependencies and starts
 * a coroutine that collects login state. It attaches listener objects to the URL field, the
 * credential fields and the button, registers an activity-result launcher and chooses a background
 * image. updateSubmitButton enables the login button only when every visible input is non-blank,
 * and onCreate runs it once at the end. The companion's showError undoes the loading state after a
 * failure and shows a message at the top of the screen.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBindings
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFocusListener
import app.login.callbacks.CallbackAdapter
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import data.DataViewModel
import databinding.LoginBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.ClickListener
import login.InputWatcher
import login.LoginStateCollector
import login.LoginViewModel
import message.MessageBar
import state.StateViewModel

@UnstableApi
@AndroidEntryPoint
class LoginActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; showError and updateSubmitButton read it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginBinding
    lateinit var baseUrlManager: BaseUrlManager
    lateinit var prefs: SharedPreferences
    /**
     * Assigned in onCreate because registerForActivityResult must be called before the activity
     * reaches the STARTED state.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    private val stateViewModel: StateViewModel by viewModels()
    private val dataViewModel: DataViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    private val tag = "LoginActivity"
    private var job: Job? = null

    // Listener para habilitar/desabilitar o botão
    private val textWatcher = InputWatcher(this, 1)

    companion object {
        @JvmStatic
        fun showError(activity: LoginActivity, messageResId: Int) {
            activity.binding.apply {
                loginUrlEditText.isEnabled = true
                loginUserNameEditText.isEnabled = true
                loginPasswordEditText.isEnabled = true
                loginProgressBarButton.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
                showSnackbar(root, activity.getString(messageResId))
            }
        }

        // Mostra a mensagem no topo da tela
        @JvmStatic
        fun showSnackbar(view: View, message: String) {
            val bar = MessageBar.make(view, message)
            val barView = bar.view
            // The cast requires the bar's view to use FrameLayout.LayoutParams; any other type
            // throws ClassCastException.
            val params = barView.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            // The params are assigned back so that the gravity change takes effect.
            barView.layoutParams = params
            bar.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate and before any injected field is used.
        EntryPointAccessors.fromApplication(this, FragmentEntryPoint::class.java).inject(this)

        // Inflated with no parent; the result is cast to ConstraintLayout below, so the layout's
        // root must be of that type.
        val view = layoutInflater.inflate(2131623965, null, false)

        // Returns the child with the given id, or throws with the resource name, so a layout
        // missing any listed view fails at startup rather than on first use.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val loginUrlEditText = findRequiredView<AppCompatTextView>(2131427430)
        val root = view as ConstraintLayout
        val stbAppBackground = findRequiredView<AppCompatImageView>(2131427559)
        val loginUserNameEditText = findRequiredView<EditText>(2131427620)
        val loginPasswordEditText = findRequiredView<EditText>(2131427621)
        val loginBackgroundWheel = findRequiredView<ImageView>(2131427789)
        // Looked up only to check that it exists; the result is discarded.
        findRequiredView<ImageView>(2131427790)
        val loginButton = findRequiredView<Button>(2131427877)
        findRequiredView<TextView>(2131428042)
        val loginProgressBarButton = findRequiredView<ProgressBar>(2131428069)
        val loginErrorTextView = findRequiredView<TextView>(2131428243)
        // binding must be set before the listeners and updateSubmitButton below, all of which read
        // it.
        binding = LoginBinding(
            root,
            loginUrlEditText,
            stbAppBackground,
            loginUserNameEditText,
            loginPasswordEditText,
            loginBackgroundWheel,
            loginButton,
            loginProgressBarButton,
            loginErrorTextView
        )
        setContentView(root)

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        binding.loginErrorTextView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // lifecycleScope cancels this collector when the activity is destroyed.
        lifecycleScope.launch(block = LoginStateCollector(this))

        binding.loginUrlEditText.setOnClickListener(ClickListener(this, 0))
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 16))

        // Configurar View Visibility
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Clears all system UI visibility flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        // Aplicar Background Dinâmico
        val backgroundResId = resources.getIdentifier("stb_native_background", "drawable", packageName)
        if (backgroundResId != 0) {
            binding.stbAppBackground.setImageDrawable(ContextCompat.getDrawable(this, backgroundResId))
            binding.loginBackgroundWheel.visibility = View.INVISIBLE
        } else {
            Log.e("setDrawableByName", "Drawable not found: stb_native_background")
            // In the fallback branch, bg_login is set as the view's background rather than as its
            // image, and the wheel is shown instead of hidden.
            binding.loginBackgroundWheel.isVisible = true
            binding.stbAppBackground.apply {
                background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.bg_login)
            }
        }

        listOf(
            binding.loginUserNameEditText,
            binding.loginPasswordEditText,
            binding.loginUrlEditText
        ).forEach { it.addTextChangedListener(textWatcher) }

        binding.loginButton.setOnClickListener(ClickListener(this, 1))

        // Foco inicial no campo de URL, quando visível
        binding.loginUrlEditText.apply {
            // When the URL field is hidden, it gets no focus, focus listener or second watcher and
            // keeps only the shared textWatcher.
            if (isVisible) {
                requestFocus()
                setOnFocusChangeListener(RestrictAccessFocusListener(1, this, this@LoginActivity))
                addTextChangedListener(InputWatcher(this@LoginActivity, 0))
            }
        }
        // Sets the initial state before any typing: with all fields empty, the button starts
        // disabled at alpha 0.5.
        updateSubmitButton()
    }

    // O botão só fica ativo quando todos os campos visíveis estão preenchidos
    fun updateSubmitButton() {
        val fields = arrayListOf<CharSequence?>(
            binding.loginUserNameEditText.text,
            binding.loginPasswordEditText.text
        )
        // Only VISIBLE counts; an INVISIBLE or GONE URL field is left out of the check.
        if (binding.loginUrlEditText.visibility == View.VISIBLE) {
            fields.add(binding.loginUrlEditText.text)
        }
        // isNullOrBlank treats whitespace as empty: user "a", password "  " and a hidden URL give
        // false, so the button stays disabled and dimmed.
        val isValid = fields.all { !it.isNullOrBlank() }
        binding.loginButton.apply {
            isEnabled = isValid
            isClickable = isValid
            alpha = if (isValid) 1.0f else 0.5f
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The URL field gets focus in onCreate when it is visible, so on resume the soft keyboard
        // is hidden instead of staying open over it.
        if (binding.loginUrlEditText.hasFocus()) {
            hideKeyboard()
        }
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of whichever view has focus; when nothing has focus, null is
        // passed.
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
