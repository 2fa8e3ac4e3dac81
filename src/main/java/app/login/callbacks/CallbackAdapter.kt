/*
 * Forwards calls from many single-method callback interfaces to one stored `target`, and each
 * override casts `target` to the type it needs. Only `accept` reads `kind`, choosing between a
 * `SubtitleExtractor` and a `SubtitleCueSink`; every other override ignores it. The largest path
 * is `onActivityResult`. It takes the provider label returned with result code 607, derives a base
 * URL from it and saves that URL to preferences and the base URL manager. It also rewrites
 * `application.base_url` in a copy of `configuration.properties` kept in internal storage.
 */
package app.login.callbacks

import util.HashingUtils
import changes.ChangeCallback
import changes.OnChangeListener
import subtitles.SubtitleCueSink
import handlers.Callback
import fragments.FragmentHost
import views.ViewUtils
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.utils.extractDomain
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory

/**
 * The caller must pass a `target` whose type fits the one method that will be invoked, because
 * each override casts without checking.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : AccessibilityManagerCompat.TouchExplorationStateChangeListener,
	Interpolator,
	InputConnectionCompat.OnCommitContentListener,
	FragmentResultListener,
	CancellationSignal.OnCancelListener,
	OnChangeListener,
	ChangeCallback,
	ListenerSet.IterationFinishedEvent<Player.Listener>,
    Callback,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
	TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer,
	Consumer<CuesWithTiming>,
	EventListener.Factory,
	ActivityResultCallback<ActivityResult>{
    
    /**
     * `target` must be a `String`; the interpolator is looked up again with type -1 on every call,
     * not cached.
     */
    override fun getInterpolation(f: Float): Float {
        return Transition.getInterpolator(-1, target as String).getInterpolation(f)
    }


	/**
	 * Kind 13 sends the cues to the extractor's static `addCues`; any other kind treats `target`
	 * as a `SubtitleCueSink`.
	 */
	override fun accept(cues: CuesWithTiming) {
        when (kind) {
            13 -> {
                SubtitleExtractor.addCues(target as SubtitleExtractor, cues)
            }
            else -> {
                (target as SubtitleCueSink).addCues(cues)
            }
        }
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        FragmentedMp4Extractor.outputSei(target as FragmentedMp4Extractor, presentationTimeUs, seiBuffer)
    }


	/**
	 * Every call builds a factory around the same `target` listener, so all calls share one
	 * `EventListener`.
	 */
	override fun create(call: Call): EventListener {
        return (target as EventListener).asFactory().create(call)
    }

	/**
	 * Nothing changes when the holder has no `AutoCompleteTextView` or when that view is editable.
	 */
	override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as DropdownHolder
        val autoCompleteTextView = holder.autoCompleteTextView
        if (autoCompleteTextView != null && !ViewUtils.isEditable(autoCompleteTextView)) {
            // The icon is hidden from accessibility while touch exploration is on and shown when it
            // is off, but only for a dropdown that is not editable.
            ViewCompat.setImportantForAccessibility(
                holder.iconView,
                if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
        }
    }


    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        SimpleBasePlayer.sendEvents(target as SimpleBasePlayer, listener, flags)
    }


    override fun onActivityResult(result: ActivityResult) {
        val loginActivity = target as LoginActivity
        // Any other result code, a null intent or a missing "provider" extra leaves preferences,
        // the file and the fields untouched.
        if (result.resultCode == 607) {
            val data = result.data
            data?.getStringExtra("provider")?.let { provider ->
                val baseUrl = extractDomain(provider)
                // Usa o domínio extraído, ou um padrão caso seja null
                val baseUrlValue = baseUrl?.let { "https://$it" } ?: "https://app.example"
                // Both keys go through one editor and are written together by the `apply` on the
                // last `putString`.
                loginActivity.prefs.edit().apply {
                    putString("baseUrl", baseUrlValue)
                    putString("providerEdge", provider).apply()
                }
                // The manager receives the same value that was just stored under "baseUrl", so
                // preferences and the manager agree.
                loginActivity.baseUrlManager.updateBaseUrl(baseUrlValue)

                // Define o arquivo de destino na memória interna
                val destFile = File(loginActivity.filesDir, "configuration.properties")

                // 1. Copia o arquivo apenas se ele não existir
                if (!destFile.exists()) {
                    loginActivity.assets.open("configuration.properties").use { inputStream ->
                        FileOutputStream(destFile).use { outputStream ->
                            HashingUtils.copy(inputStream, outputStream)
                        }
                    }
                }

                // 2. Altera o valor da chave "application.base_url"
                if (destFile.exists()) {
                    // Only the first line that starts with the key is replaced, so any later
                    // duplicates of it keep their old values.
                    val lines = destFile.readLines(Charsets.UTF_8).toMutableList()

                    // O índice é necessário para poder alterar a linha específica na lista
                    var found = false
                    for (i in lines.indices) {
                        if (lines[i].startsWith("application.base_url=")) {
                            lines[i] = "application.base_url=$baseUrlValue"
                            found = true
                            break
                        }
                    }
                    // A missing key is only reported and not appended. The file is still
                    // rewritten, joined with "\n", so a trailing newline is dropped.
                    if (!found) {
                        println("Aviso: application.base_url= não encontrado no arquivo.")
                    }

                    // 3. Salva as alterações de volta no mesmo arquivo
                    destFile.writeText(lines.joinToString("\n"), Charsets.UTF_8)
                } else {
                    println("Erro: O arquivo não foi copiado corretamente.")
                }
                // The username field gets focus, while the URL field is given the bare domain,
                // which may be null.
                loginActivity.binding.loginUserNameEditText.requestFocus()
                // The URL field shows the bare domain, not the https URL.
                loginActivity.binding.loginUrlEditText.text = baseUrl
                // Injection runs only after the preferences, the manager and the configuration
                // file hold the new base URL.
                EntryPointAccessors.fromApplication(loginActivity, FragmentEntryPoint::class.java).inject(loginActivity)
            }
        }
    }

	/**
	 * `target` must be the operation to cancel when the signal fires.
	 */
	override fun onCancel() {
        SpecialEffectsController.Operation.cancel(target as SpecialEffectsController.Operation)
    }

	/**
	 * Every adaptive selection is delegated to the `RandomTrackSelection.Factory` held in
	 * `target`, using the given definition.
	 */
	override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.createTrackSelection(target as RandomTrackSelection.Factory, definition)
    }


	/**
	 * `target` holds the selector parameters, and the returned list is cast to `List<Nothing>` to
	 * fit the `Factory<Nothing>` type argument.
	 */
	override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray
    ): List<Nothing> {
        return DefaultTrackSelector.createTrackInfos(
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            trackGroup,
            formatSupports
        ) as List<Nothing>
    }

	/**
	 * The committed content is passed to the view in `target` for handling, and the call's result
	 * is returned as is.
	 */
	override fun onCommitContent(
        info: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.performReceiveContent(target as View, info, flags, opts)
    }

	/**
	 * The received result is set again on the fragment host in `target` under the same request
	 * key.
	 */
	override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.setFragmentResult(target as FragmentHost, requestKey, result)
    }

	/**
	 * The seeker's target time is the FLAC sample number that the stream metadata in `target`
	 * computes for the time in microseconds.
	 */
	override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

}
