/*
 * Data shapes built from server JSON for providers, VOD listings, VOD details with optional
 * metadata, and live channels; only ChannelDTO is mutable, and its epg stays null until addEpg
 * sets it.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import br.cdn.tv.br.stbnative.presentation.channel.data.Epg

data class Provider(val name: String, val edge: String)

data class VodDTO(val name: String, val portugueseTitle: String?, val episodeNumber: String?, val time: Long)

data class VodMetadata(val portugueseTitle: String?, val episodeNumber: String?, val description: String?)

data class VODFullInfo(val name: String, val metadata: VodMetadata?, val watching_time: String?)

data class VodCategory(val title: String, val theme: String, val vods: List<VodDTO>)

class ChannelDTO(val number: Int, val name: String?, val url: String, val programs: List<String>) {
    var epg: Epg? = null

    fun addEpg(guide: Epg) {
        epg = guide
    }
}
