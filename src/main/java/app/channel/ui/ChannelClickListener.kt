/*
 * Handles a click on a channel row. When the start drawer is open and no switch is already in
 * progress, it moves the PlayerFragment to the clicked channel; otherwise it opens the menu. A
 * switch clears the EPG flow, runs the fragment's observers and resume logic again, and reselects
 * the current category. It plays the channel when inProfile is false, records the last selection
 * and closes the menu. Focus returns to the clicked row at the end even when no host is attached.
 */
package app.channel.ui

import android.view.View

import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope

import br.cdn.tv.br.stbnative.data.mapper.toChannelDTO
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.channel.data.Epg

import kotlinx.coroutines.launch

import player.PlayerFragment

import utils.findActivity

class ChannelClickListener(
    val adapter: ChannelAdapter,
    val position: Int,
    val channel: ChannelData,
    val holder: ChannelViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = adapter.host
        if (host != null) {
            // This cast throws ClassCastException if host is any ChannelSelectionHost other than a
            // PlayerFragment.
            val fragment = host as PlayerFragment
            // isOpening blocks a second click from starting another switch while one is running. A
            // closed drawer makes the click only open the menu.
            if (fragment.mainActivity.binding.drawerLayout.isDrawerOpen(GravityCompat.START) && !fragment.isOpening) {
                fragment.channelSelected = true
                fragment.championship()
                // An empty Epg clears the guide shown for the previous channel. tryEmit returns
                // false instead of suspending if the flow cannot take the value.
                fragment.epgViewModel.epgFlow.tryEmit(Epg(0, emptyList(), 0))
                fragment.observeViewModel()
                // The coroutine runs on the fragment's lifecycle scope, so it is cancelled if that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onResume()
                }
                fragment.mainActivity.resetTimer = true
                // channels must already be loaded, because a null value here throws
                // NullPointerException.
                val channels = fragment.mainActivity.channels!!.value
                fragment.epgViewModel.selectCategory(
                    fragment.categoryChannel?.name ?: "", channels
                )
                fragment.isOpening = true
                if (!fragment.pref.getBoolean("inProfile", false)) {
                    //caso n esteja em perfil guarde em inProfile
                    fragment.pref.edit().putBoolean("inProfile", false).apply()
                    (findActivity(fragment.context) as MainActivity?)!!.showChannelName(channel.name)
                    (findActivity(fragment.context) as MainActivity?)!!.setLiveMode(false)
                    // Stores the row index that was captured when this listener was bound.
                    fragment.epgViewModel.currentPosition = position
                    fragment.epgViewModel.epgFlow.tryEmit(Epg(0, emptyList(), 0))
                    val channelDto = channel.toChannelDTO()
                    // The DTO is given a fresh empty guide, then the entries built by the
                    // fragment, and its current programme is set to index 0.
                    channelDto.epg = Epg(0, emptyList(), 0)
                    channelDto.addEpg(fragment.createEpg(channelDto))
                    channelDto.epg?.currentProgram = 0
                    fragment.currentChannelName = fragment.getString(2132083031).uppercase()
                    fragment.playChannel(true, channel)
                    fragment.isOpening = false
                }
                val categoryName = fragment.categoryChannel?.name ?: ""
                val categoryChannels = fragment.epgViewModel.categoryChannels.value.second
                // channelSelected was set to true above, so unless one of the calls in between
                // reset it, the category name and its channel list become the last selection.
                if (fragment.channelSelected) {
                    fragment.lastSelection = Pair(categoryName, categoryChannels)
                }
                fragment.mainActivity.showChannelName(channel.name ?: "")
                fragment.mainActivity.closeMenu()
                fragment.mainActivity.lastLoopValue = fragment.loopValue
            } else {
                fragment.mainActivity.openMenu()

            }
        }
        // Runs whether or not a host is set. It clears the row's selected state and puts focus
        // back on the clicked row.
        holder.itemView.isSelected = false
        holder.itemView.requestFocus()
    }

}
