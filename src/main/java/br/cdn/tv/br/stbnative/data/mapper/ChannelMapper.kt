/*
 * Converts a ChannelData to a ChannelDTO, dropping logo and category; the DTO's epg starts null.
 */
package br.cdn.tv.br.stbnative.data.mapper

import br.cdn.tv.br.stbnative.data.remote.responses.ChannelDTO
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

fun ChannelData.toChannelDTO() = ChannelDTO(number, name, url, programs)
