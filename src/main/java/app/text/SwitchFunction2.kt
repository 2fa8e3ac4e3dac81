/*
 * Packs a target and an integer kind into one two-argument function. Kinds 0 and 1 search the text
 * p1 from index p2 for the target characters or terms. They give a pair of match position and
 * match length, or null when nothing matches. Kind 2 starts playback from a detail screen. Any
 * other kind opens either playback or the detail screen for a VOD chosen from a category row of
 * VodDetailFragment.
 */
package app.text

import android.content.Intent
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import ui.VodDetailFragment

/** Two-argument function whose behaviour is selected by [kind]. */
class SwitchFunction2(val target: Any?, val kind: Int) :
    (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // A negative result from indexOfAny gives null instead of a Pair.
            0 -> {
                // The search is case-sensitive and each hit has length 1; the chars ',' and ';' in
                // "a;b" from 0 give (1, 1).
                val chars = target as CharArray
                (p1 as CharSequence).indexOfAny(chars, p2 as Int, false)
                    .takeIf { it >= 0 }
                    ?.let { Pair(it, 1) }
            }

            // Returns the first position at or after start where any term matches, paired with the
            // length of that term.
            1 -> {
                val terms = target as List<String>
                val text = p1 as CharSequence
                val start = p2 as Int
                // A single term skips the per-position scan and goes through indexOf.
                if (terms.size == 1) {
                    val one = terms.single()
                    text.indexOf(one, start, false)
                        .takeIf { it >= 0 }
                        ?.let { Pair(it, one) }
                } else {
                    // A negative start clamps to zero, and the range ends at text.length inclusive
                    // so an empty term can still match at the end.
                    val from = if (start < 0) 0 else start
                    val progression = from..text.length
                    // Both branches run the same scan; the String test only changes which
                    // regionMatches overload is used.
                    if (text is String) {
                        val first = from
                        val last = progression.last
                        val step = progression.step
                        // With step 1 this is false only when start is past text.length, which
                        // yields null.
                        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                            var index = first
                            var match: Pair<Int, String>? = null
                            while (true) {
                                // Terms are tried in list order at each index, so the earlier term
                                // wins a tie; the terms "ab" and "a" in "xab" from 0 give (1, 2).
                                val hit = terms.firstOrNull {
                                    it.regionMatches(
                                        0,
                                        text,
                                        index,
                                        it.length,
                                        false,
                                    )
                                }
                                if (hit != null) {
                                    match = Pair(index, hit)
                                    break
                                }
                                // Stopping after last rather than before it lets the end index
                                // itself be checked.
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                            match
                        } else {
                            null
                        }
                    } else {
                        val first = from
                        val last = progression.last
                        val step = progression.step
                        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                            var index = first
                            var match: Pair<Int, String>? = null
                            while (true) {
                                val hit = terms.firstOrNull {
                                    it.regionMatches(
                                        0,
                                        text,
                                        index,
                                        it.length,
                                        false,
                                    )
                                }
                                if (hit != null) {
                                    match = Pair(index, hit)
                                    break
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                            match
                        } else {
                            null
                        }
                    }
                }?.let { Pair(it.first, it.second.length) }
            }

            // The title extra is vodTitle, the label that kind 11 of SwitchFunction1 builds.
            2 -> (target as DetailActivity).let { activity ->
                val vodInfo = p1 as VODFullInfo
                val intent =
                    Intent(activity, PlaybackActivity::class.java)
                intent.putExtra("vodName", vodInfo.name)
                intent.putExtra("title", activity.vodTitle)
                activity.startActivity(intent)
                Unit
            }

            else -> (target as VodDetailFragment).let { fragment ->
                val categoryTitle = p2 as String
                val vod = p1 as VodDTO
                // The category is found by its title p2; with no match it stays null and the tap
                // opens the detail screen.
                val category = fragment.vodCategory.firstOrNull { it.title == categoryTitle }
                // Only the "watching" theme starts playback directly, passing vod.time as
                // currentTime.
                if (category?.theme == "watching") {
                    val intent = Intent(fragment.requireContext(), PlaybackActivity::class.java)
                    // A non-empty Portuguese title wins; otherwise the episode number becomes the
                    // title extra.
                    val episodeNumber = if (!vod.portugueseTitle.isNullOrEmpty()) vod.portugueseTitle else vod.episodeNumber
                    intent.putExtra("vodName", vod.name)
                    intent.putExtra("title", episodeNumber)
                    intent.putExtra("currentTime", vod.time)
                    fragment.startActivity(intent)
                } else {
                    // Any other theme sends only the VOD name to the detail screen.
                    val intent = Intent(fragment.requireContext(), DetailActivity::class.java)
                    intent.putExtra("vodName", vod.name)
                    fragment.startActivity(intent)
                }
                Unit
            }
        }
}
