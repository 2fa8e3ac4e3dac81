package player

import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.presentation.channel.data.*
import kotlinx.coroutines.flow.MutableStateFlow

class EpgViewModel : ViewModel() {
    val epgFlow = MutableStateFlow(Epg(0, emptyList(), 0))
    val categoryChannels = MutableStateFlow("" to emptyList<ChannelData>())
    var currentPosition = 0

    /** The channels of category [name]; an empty name means every channel. */
    fun selectCategory(name: String, channels: List<ChannelData>) {
        categoryChannels.value = name to if (name.isEmpty()) channels else channels.filter { it.category == name }
    }
}
