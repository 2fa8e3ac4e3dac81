/*
 * Models for menu categories, live channels and a channel's guide, where currentProgram indexes
 * into programs.
 */
package br.cdn.tv.br.stbnative.presentation.channel.data

data class Categories(val name: String, val favicon: String)

data class ChannelData(val number: Int, val name: String?, val logo: String, val url: String, val category: String, val programs: List<String> = emptyList())

data class Epg(val channel: Int, val programs: List<String>, var currentProgram: Int)
