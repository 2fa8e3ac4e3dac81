/*
 * Routes a click to one action picked by the integer `kind` given at construction, casting
 * `target` and `argument` to the types that kind expects. Kinds 0 and 1 pass an image load or
 * error event to a `PlayerViewModel`, 2 navigates up, and 3 stores the chosen provider's edge as
 * the base URL and returns the provider to the search activity. Any other value checks a typed
 * password. If `kind` and the passed objects don't match, a `ClassCastException` is thrown at
 * click time, not at construction.
 */
package app.clicks

import util.HashingUtils
import events.ImageErrorEvent
import events.ImageLoadEvent
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import providers.ProviderPicker
import player.PlayerFragment
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

/**
 * `kind` selects the branch in `onClick`, and `target` and `argument` have no fixed types until
 * that branch casts them.
 */
class ClickRouter(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {

    // Sempre o clique de seleção de provedor; o índice não é usado
    constructor(picker: ProviderPicker, index: Int, provider: Provider) : this(3, picker, provider)
	
	override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = target as PlayerViewModel
                val event = argument as ImageLoadEvent
                com.bumptech.glide.e.c = event
                viewModel.handleLoadEvent(event)
            }
            1 -> {
                (target as PlayerViewModel).handleErrorEvent(argument as ImageErrorEvent)
            }
            2 -> {
                NavigationUI.navigateUp(target as NavController, argument as AppBarConfiguration, view)
            }
            // Nothing happens when the picker has no callback; when it has one, the callback must
            // be a `SearchProvidersActivity`.
            3 -> {
                val picker = target as ProviderPicker
                val provider = argument as Provider
                val callback = picker.callback
                if (callback != null) {
                    val activity = callback as SearchProvidersActivity
                    // The label joins name and edge, so a name of "Alpha" with an edge of "cdn.a"
                    // gives "Alpha - cdn.a"; `CallbackAdapter.onActivityResult` reads this label
                    // back from the "provider" extra.
                    val providerLabel = "${provider.name} - ${provider.edge}"
                    activity.pref.edit().putString("baseUrl", "https://${provider.edge}").apply()
                    val intent = Intent()
                    intent.putExtra("provider", providerLabel)
                    // Result code 607 is the only code that `CallbackAdapter.onActivityResult`
                    // acts on, so any other code would drop the selection.
                    activity.setResult(607, intent)
                    activity.finish()
                }
            }
            else -> {
                val editText = target as EditText
                val fragment = argument as PlayerFragment
                // Both checked exceptions come from hashing; they are only printed, so the dialog
                // stays as it was and nothing is unlocked.
                try {
                    // Confere o hash do texto digitado com o esperado
                    if (HashingUtils.hash(editText.text.toString()) == fragment.expectedHash) {
                        // On a match, the unlock is emitted before the dialog is hidden and the
                        // player is prepared, and the selected item's content is loaded last.
                        fragment.viewModel.unlockFlow.tryEmit(true)
                        fragment.onUnlocked()
                        fragment.dialogState = "hide"
                        fragment.exoPlayer.prepare()
                        fragment.exoPlayer.playWhenReady = true
                        fragment.passwordDialog?.dismiss()
                        fragment.loadContent(fragment.viewModel.contentFor(fragment.viewModel.selected))
                    } else {
                        // On a mismatch, the field is cleared and refocused, and the dialog stays
                        // open with a message from a string resource.
                        editText.setText("")
                        editText.requestFocus()
                        fragment.passwordDialog?.setMessage(fragment.getString(2132082867))
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
