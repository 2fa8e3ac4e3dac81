/*
 * Searches providers by name: each search adds the name as a query to the configured providers
 * URL, fetches a JSON list off the main thread, and refills the picker. The picker reads this
 * activity's own provider list and gets the activity as its callback. Back presses are intercepted
 * by an enabled callback.
 */
package br.cdn.tv.br.stbnative.presentation.auth.searchProviders

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.*
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.text.SwitchFunction1
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.*
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.utils.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import kotlinx.coroutines.*
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import providers.ProviderPicker

class SearchProvidersActivity : AppCompatActivity() {
    lateinit var pref: SharedPreferences
    lateinit var searchField: EditText
    private val providers = mutableListOf<Provider>()
    /**
     * The picker reads this same list, so it is cleared and refilled in place and then notified.
     */
    private val picker = ProviderPicker(providers)
    private var search: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = getSharedPreferences("Storage", MODE_PRIVATE)
        picker.callback = this
        searchField = EditText(this)
        searchField.setHint(R.string.search_providers_hint)
        searchField.isSingleLine = true
        // The keyboard action key searches with the field's text and consumes the event.
        searchField.setOnEditorActionListener { field, _, _ -> search(field.text.toString()); true }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(searchField)
        layout.addView(RecyclerView(this).also { it.adapter = picker })
        setContentView(layout)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SwitchFunction1(this@SearchProvidersActivity, 13).invoke(this)
            }
        })
        // Loads an initial list once at start, before anything is typed.
        search("")
    }

    fun search(name: String) {
        // addQueryParameter percent-encodes the name, so typed spaces and symbols reach the server
        // as one query value.
        val url = Config(this, pref).get(PropertiesEnum.PROVIDERS_URL).toHttpUrl().newBuilder()
            .addQueryParameter("name", name).build().toString()
        // Cancelling the previous search keeps an older, slower response from overwriting newer
        // results, since withContext won't resume a cancelled job.
        search?.cancel()
        search = lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) {
                runCatching { JSONArray(ApiClient.get(url)).objects().map { Provider(it.getString("name"), it.getString("edge")) } }
                    .getOrDefault(emptyList())
            }
            providers.clear()
            providers.addAll(found)
            picker.notifyDataSetChanged()
        }
    }
}
