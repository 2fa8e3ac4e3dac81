/*
 * Holds player state for a chosen channel: the parental unlock flag as a StateFlow, the selected
 * channel, and an image-failure flag that load events clear and error events set.
 */
package app.clicks

import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import events.*
import kotlinx.coroutines.flow.MutableStateFlow

class PlayerViewModel : ViewModel() {
    val unlockFlow = MutableStateFlow(false)
    var selected: ChannelData? = null
    var imageFailed = false

    fun contentFor(channel: ChannelData?): String? = channel?.url

    fun handleLoadEvent(event: ImageLoadEvent) {
        imageFailed = false
    }

    fun handleErrorEvent(event: ImageErrorEvent) {
        imageFailed = true
    }
}
