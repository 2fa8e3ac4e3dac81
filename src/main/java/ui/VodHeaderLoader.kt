/*
 * Runs on the fragment's lifecycle scope. It fetches the VOD's full info on the IO dispatcher,
 * then writes the header text on the main thread and restores full alpha on the three header
 * views. A failed fetch still undims the header.
 */
package ui

import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.utils.Config
import kotlinx.coroutines.*

/** Kind 1: loads [vod]'s full info into the VOD header and undims it. */
class VodHeaderLoader(
    val fragment: VodDetailFragment,
    val vodService: VodService,
    val vod: VodDTO,
    val config: Config,
    val kind: Int,
) : Runnable {
    override fun run() {
        fragment.lifecycleScope.launch {
            // runCatching turns any failure of the fetch into null, so the steps below always run.
            val info = withContext(Dispatchers.IO) { runCatching { vodService.fullInfo(vod.name) }.getOrNull() }
            // A missing or empty Portuguese title falls back to the VOD's name.
            fragment.title.text = info?.metadata?.portugueseTitle?.ifEmpty { null } ?: vod.name
            fragment.description.text = info?.metadata?.description
            listOf(fragment.title, fragment.description, fragment.multimedia).forEach { it.alpha = 1f }
            fragment.dimmed = false
        }
    }
}
