/*
 * Packs a target and an integer kind into one one-argument function, and invoke casts the target
 * and the argument to what that kind expects. Kinds 0 to 8 pass them to Room, SQLite or regex
 * helpers, kinds 9 and 10 render collection and map elements as text, and kinds 11 to 13 update or
 * leave screens. Any other kind, negative ones included, stores the argument as a String into a
 * Compose MutableState. A wrong cast in any branch throws ClassCastException.
 */
package app.text

import android.content.Intent
import android.view.animation.AnimationUtils
import androidx.compose.runtime.MutableState
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao_Impl
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.utils.Config
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import ui.VodDetailFragment
import ui.VodHeaderLoader

/** One-argument function whose behaviour is selected by [kind]. */
class SwitchFunction1(val target: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Gives the text of group p1, or null when that group took no part in the match.
        0 -> (target as MatchResult).groups[p1 as Int]?.value
        1 -> AmbiguousColumnResolver.keepSolution(target as Ref.ObjectRef<Any?>, p1 as List<String>)
        2 -> CoroutinesRoom.call(target as Callable<*>, p1 as SQLiteConnection)
        3 -> RoomConnectionManager.invokeOpenCallbacks(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
        4 -> RoomDatabase.createOpenHelper(target as RoomDatabase, p1 as DatabaseConfiguration)
        5 -> RoomRawQuery.bind(target as (Any?) -> Any?, p1 as SQLiteStatement)
        6 -> RoomSQLiteQuery.bindTo(target as RoomSQLiteQuery, p1 as SQLiteStatement)
        7 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase
            .setLocale(target as Locale, p1 as SupportSQLiteDatabase)

        8 -> ChannelDao_Impl.performOnConnection(target as ChannelDao_Impl, p1 as SQLiteConnection)
        // Comparing by identity stops a collection that holds itself from recursing when printed;
        // other elements go through a string template, so null prints as "null".
        9 -> if (p1 === target) "(this Collection)" else "$p1"
        10 -> {
            val map = target
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value
            buildString {
                // A key or value that is the map itself prints as the placeholder; an entry "a" to
                // 1 gives a=1.
                append(if (key === map) "(this Map)" else key)
                append('=')
                append(if (value === map) "(this Map)" else value)
            }
        }

        11 -> (target as DetailActivity).let { activity ->
            val vodInfo = p1 as VODFullInfo
            // Cleared first so that a resume time from an earlier title cannot outlive a new title
            // that has none.
            activity.watchingTime = null

            // The episode label, null when episodeNumber is null or empty.
            val episodeNumber = vodInfo.metadata?.episodeNumber?.ifEmpty { null }

            activity.vodName = vodInfo.name
            // Throws NullPointerException when metadata is null; an empty title gives the name, and
            // no episode label drops the dot.
            activity.vodTitle = listOfNotNull(vodInfo.metadata!!.portugueseTitle?.ifEmpty { null } ?: vodInfo.name, episodeNumber).joinToString(" \u00b7 ")
            // Only a non-empty time other than "0" counts as a resume point, so "0" leaves
            // watchingTime null.
            if (vodInfo.watching_time != "0" && !vodInfo.watching_time.isNullOrEmpty()) {
                activity.watchingTime = vodInfo.watching_time
            }

            // The button shows the resume label only when the check above kept a time.
            activity.playButton.text = activity.getString(
                if (activity.watchingTime.isNullOrEmpty()) {
                    R.string.detail_episode_play_cta
                } else {
                    R.string.detail_episode_resume_cta
                }
            )

            activity.titleView.text = activity.vodTitle
            Unit
        }

        12 -> (target as VodDetailFragment).let { fragment ->
            val vod = p1 as VodDTO
            val handler = fragment.handler
            // dimmed guards the fade, so later calls neither restart the slide-down nor reapply
            // the alpha.
            if (!fragment.dimmed) {
                val slideDown = AnimationUtils.loadAnimation(
                    fragment.context, R.anim.slide_down
                )
                fragment.multimedia.startAnimation(slideDown)
                fragment.description.startAnimation(slideDown)
                fragment.title.startAnimation(slideDown)
                fragment.multimedia.alpha = 0.1f
                fragment.description.alpha = 0.1f
                fragment.title.alpha = 0.1f
                fragment.dimmed = true
            }
            // A new Config and VodService are built on each call and handed to the posted loader.
            val config =
                Config(fragment.requireContext(), fragment.pref)
            val vodService = VodService(config, fragment.pref, fragment.requireContext())
            // Dropping every pending callback before posting debounces the load: of three calls
            // within one second, only the last starts VodHeaderLoader, one second after that call.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                VodHeaderLoader(fragment, vodService, vod, config, 1),
                1000L,
            )
            Unit
        }

        13 -> (target as SearchProvidersActivity).let { activity ->
            val intent = Intent(activity, MainActivity::class.java)
            // Clearing the task makes MainActivity its new root, so pressing back does not return
            // to the search screen.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            Unit
        }

        else -> {
            (target as MutableState<String>).value = p1 as String
            Unit
        }
    }
}
