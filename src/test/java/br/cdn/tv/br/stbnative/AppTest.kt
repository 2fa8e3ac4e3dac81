/*
 * Robolectric tests drive the app screen by screen against a Backend built from a JSON file. They
 * check views, saved settings, started intents and the requests the backend logged. The helpers
 * launch activities from intents, pop the next started intent with a class check, pump the main
 * looper until background results land, and sign in through the login screen. WithBackend gives
 * each test its own backend and closes it afterwards. StartApp needs no backend and only renders
 * the first screen. The last class calls SwitchFunction1, SwitchFunction2 and CallbackAdapter with
 * fixed kind numbers and checks what each kind returns.
 */
package br.cdn.tv.br.stbnative

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.*
import android.os.Looper
import android.text.InputType
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.activity.result.ActivityResult
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.*
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.*
import app.channel.ui.ChannelAdapter
import app.login.callbacks.*
import app.text.*
import backend.Backend
import br.cdn.tv.br.stbnative.data.database.dao.ChannelDao_Impl
import br.cdn.tv.br.stbnative.presentation.*
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.utils.extractDomain
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import player.PlayerFragment
import subtitles.SubtitleCueSink
import ui.VodDetailFragment

/**
 * The cast throws ClassCastException if the test application is not App.
 */
val app get() = RuntimeEnvironment.getApplication() as App

/**
 * Every call builds a new backend and configures the app with it. The caller must close it, as
 * WithBackend does.
 */
fun startBackend() = Backend(File("stubs/server/backend.json")).also { it.configure(app) }

/**
 * The activity class comes from the intent's component name by reflection, so only explicit
 * intents work. setup() takes the activity through create, start and resume before it is returned.
 */
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/**
 * The cast fails unless the launcher activity is LoginActivity.
 */
fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as LoginActivity

/**
 * nextStartedActivity removes the intent it returns, so each call moves on to the following start.
 * If nothing was started, reading the component throws.
 */
fun next(activity: Activity, type: Class<*>): Intent =
    shadowOf(activity).nextStartedActivity.also { assertEquals(type.name, it.component!!.className) }

/** Runs the main looper until [condition] holds, while background work goes on. */
fun waitFor(condition: () -> Boolean) {
    // The deadline is ten seconds of wall-clock time from the first call.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idling runs the tasks posted to the main thread, such as results handed back by IO work,
        // before the condition is read.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // This is checked only after the condition fails, so a condition met at the deadline still
        // passes. A miss throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        // The short sleep gives background threads time to progress between passes.
        Thread.sleep(20)
    }
}

/** Picks the stand-in's provider and logs in as [user], as a user does. */
fun signIn(backend: Backend, user: String): MainActivity {
    val login = launch()
    // Hands the login screen the same result the provider search returns: code 607 with a provider
    // label that ends in the backend's host. Login then points the app at that host, as the
    // provider test below shows.
    CallbackAdapter(login, 16).onActivityResult(ActivityResult(607, Intent().putExtra("provider", "A - ${backend.edge}")))
    login.binding.loginUserNameEditText.setText(user)
    login.binding.loginPasswordEditText.setText("secret")
    login.binding.loginButton.performClick()
    // The login screen finishes itself once the credentials are accepted.
    waitFor { login.isFinishing }
    // next asserts that MainActivity was requested, and start creates it from that intent.
    return start(next(login, MainActivity::class.java)) as MainActivity
}

@RunWith(RobolectricTestRunner::class)
abstract class WithBackend {
    /**
     * Set anew before each test.
     */
    lateinit var backend: Backend

    @Before
    fun setUp() {
        // A fresh backend per test keeps its request log and state from leaking between tests.
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.close()
}

/**
 * NATIVE graphics draw real pixels, and the qualifiers give a 960 by 540 dp landscape screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class StartApp {
    @Test
    fun start() {
        val screen = launch().window.decorView
        // The bitmap is sized to the laid-out decor view. A zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

class LoginTest : WithBackend() {
    /**
     * Read anew on each access. The app saves its base URL and provider label in this file, as the
     * provider test asserts.
     */
    private val prefs get() = app.getSharedPreferences("Storage", Context.MODE_PRIVATE)

    private fun openSearch(login: LoginActivity): SearchProvidersActivity {
        // Clicking the URL field starts the search for a result. Peeking leaves that record in
        // place, so a later nextStartedActivityForResult can still find it and deliver a result.
        login.binding.loginUrlEditText.performClick()
        return start(shadowOf(login).peekNextStartedActivityForResult().intent) as SearchProvidersActivity
    }

    @Test
    fun `the launcher opens the login screen`() {
        val b = launch().binding
        assertNotNull(b.root.parent)
        // createdFromResId names the resource the background drawable was loaded from.
        assertEquals(R.drawable.bg_login, shadowOf(b.stbAppBackground.background).createdFromResId)
        assertEquals(View.VISIBLE, b.loginBackgroundWheel.visibility)
        assertTrue(b.loginUrlEditText.hasFocus())
    }

    @Test
    fun `submit is enabled only while the visible fields are non-blank`() {
        val b = launch().binding
        b.loginUrlEditText.text = "tv.example"
        b.loginUserNameEditText.setText("ana")
        // A password of two spaces is blank, so the button is neither enabled nor clickable and is
        // drawn at half alpha.
        b.loginPasswordEditText.setText("  ")
        assertFalse(b.loginButton.isEnabled || b.loginButton.isClickable)
        assertEquals(0.5f, b.loginButton.alpha)
        b.loginPasswordEditText.setText("secret")
        assertTrue(b.loginButton.isEnabled && b.loginButton.isClickable)
        // Once the URL field is GONE it no longer counts, so its blank text leaves the button at
        // full alpha.
        b.loginUrlEditText.visibility = View.GONE
        b.loginUrlEditText.text = " "
        assertEquals(1.0f, b.loginButton.alpha)
    }

    @Test
    fun `a picked provider fills the login screen and the settings`() {
        val login = launch()
        val search = openSearch(login)
        search.searchField.setText("alp")
        search.searchField.onEditorAction(0)
        // The result rows sit in the second child of the search field's parent.
        val rows = (search.searchField.parent as ViewGroup).getChildAt(1) as ViewGroup
        // Waits for two rows with the second reading "Alpine Cable". The first row, clicked next,
        // is the provider whose label is saved below.
        waitFor { rows.childCount == 2 && (rows.getChildAt(1) as TextView).text == "Alpine Cable" }
        rows.getChildAt(0).performClick()
        // Delivers the search's result intent back to the login screen with code 607, as the
        // system would after the search finishes.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, 607, shadowOf(search).resultIntent)
        // The field shows the bare host, while the saved base URL gets an https scheme, and focus
        // moves on to the user name.
        assertEquals(backend.edge, login.binding.loginUrlEditText.text.toString())
        assertTrue(login.binding.loginUserNameEditText.hasFocus())
        assertEquals("https://${backend.edge}", prefs.getString("baseUrl", null))
        assertEquals("Alpha TV - ${backend.edge}", prefs.getString("providerEdge", null))
        assertEquals("https://${backend.edge}", app.baseUrlManager.baseUrl)
        // The base URL also lands as a line of configuration.properties in the app's files folder.
        assertTrue("application.base_url=https://${backend.edge}" in File(app.filesDir, "configuration.properties").readLines())
    }

    @Test
    fun `Back on the search starts the main screen in a new task`() {
        val search = openSearch(launch())
        search.onBackPressedDispatcher.onBackPressed()
        // Back on the search does not return to login. It starts MainActivity and clears the task
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next(search, MainActivity::class.java).flags)
    }

    @Test
    fun `a wrong password shows the error, the right one opens the player`() {
        // commit writes synchronously, so the saved base URL is in place before the login screen
        // is launched.
        prefs.edit().putString("baseUrl", "https://${backend.edge}").commit()
        val login = launch()
        val b = login.binding
        b.loginUserNameEditText.setText("ana")
        b.loginPasswordEditText.setText("wrong")
        b.loginButton.performClick()
        // The button reappears when the failed attempt ends, so waiting on it waits for the
        // request.
        waitFor { b.loginButton.visibility == View.VISIBLE }
        // The error bar is added as the root's last child and pinned to the top.
        val bar = b.root.getChildAt(b.root.childCount - 1) as TextView
        assertEquals(login.getString(R.string.login_failed), bar.text)
        assertEquals(Gravity.TOP, (bar.layoutParams as FrameLayout.LayoutParams).gravity)
        // After a failure the fields are enabled again and the button's spinner is hidden.
        assertTrue(b.loginUrlEditText.isEnabled && b.loginUserNameEditText.isEnabled && b.loginPasswordEditText.isEnabled)
        assertEquals(View.GONE, b.loginProgressBarButton.visibility)
        b.loginPasswordEditText.setText("secret")
        b.loginButton.performClick()
        waitFor { login.isFinishing }
        val player = next(login, MainActivity::class.java)
        // A successful login asks MainActivity both to open the player and to refresh logos.
        assertTrue(player.getBooleanExtra("openPlayer", false) && player.getBooleanExtra("refreshLogos", false))
    }

    @Test
    fun `other results change nothing, the label gives the edge's host`() {
        val login = launch()
        // Code 0 is ignored even with a provider label, and code 607 is ignored without one.
        // Neither saves a base URL.
        CallbackAdapter(login, 16).onActivityResult(ActivityResult(0, Intent().putExtra("provider", "A - tv.example")))
        CallbackAdapter(login, 16).onActivityResult(ActivityResult(607, Intent()))
        assertFalse(prefs.contains("baseUrl"))
        // extractDomain keeps the text after " - " and drops the scheme and path but keeps the
        // port. Without the separator it gives null.
        assertEquals("tv.example:8443", extractDomain("A - https://tv.example:8443/app"))
        assertNull(extractDomain("A"))
    }
}

class LiveTvTest : WithBackend() {
    /**
     * Each row holds its image at child 0 and its title at child 1.
     */
    private fun ViewGroup.title(i: Int) = ((getChildAt(i) as ViewGroup).getChildAt(1) as TextView).text.toString()
    private fun ViewGroup.image(i: Int) = shadowOf(((getChildAt(i) as ViewGroup).getChildAt(0) as ImageView).drawable).createdFromResId
    /**
     * Gives the item's URI only while the player is playing, so a paused or stopped player reads
     * as null.
     */
    private fun PlayerFragment.playing() = exoPlayer.mediaItem?.uri.takeIf { exoPlayer.isPlaying }
    /**
     * The channel adapter's host is the player fragment.
     */
    private val MainActivity.player get() = (binding.channelList.adapter as ChannelAdapter).host as PlayerFragment
    private val MainActivity.menuOpen get() = binding.drawerLayout.isDrawerOpen(Gravity.START)

    /**
     * Three channel rows mean the list has loaded.
     */
    private fun live(user: String) = signIn(backend, user).also { waitFor { it.binding.channelList.childCount == 3 } }

    @Test
    fun `the drawer lists categories and channels with their images, locked where a logo fails`() {
        val main = live("kid")
        val channels = main.binding.channelList
        assertEquals(listOf("News", "Sports"), List(2) { main.binding.categoryList.title(it) })
        // A channel title reads as number, dash, name and a trailing space.
        assertEquals("1 - News One ", channels.title(0))
        // Logos are fetched at 50 by 50 with apptype=app while is_premium is false.
        waitFor { backend.requests.containsAll(listOf("/images/news1_50_50?apptype=app", "/images/news_50_50?apptype=app")) }
        // A logo that fails to load shows the locked image, here on the second channel.
        waitFor { channels.image(1) == R.mipmap.locked }
        val config = File(main.filesDir, "configuration.properties")
        // Flipping is_premium in the saved configuration and rebinding makes logo requests use
        // apptype=premium. So the adapter reads the setting on each bind.
        config.writeText(config.readText().replace("is_premium=false", "is_premium=true"))
        channels.adapter!!.notifyDataSetChanged()
        waitFor { "/images/world_50_50?apptype=premium" in backend.requests }
    }

    @Test
    fun `a category click leaves only its channels`() {
        val main = live("ana")
        // The second category keeps one channel, number 10.
        main.binding.categoryList.getChildAt(1).performClick()
        waitFor { main.binding.channelList.childCount == 1 }
        assertEquals("10 - Sport Live ", main.binding.channelList.title(0))
    }

    @Test
    fun `a channel click plays it and closes the open menu, or opens the closed menu`() {
        val main = live("ana")
        // With the menu open, a click plays the second stream, shows its name and closes the menu.
        // With the menu closed, a click on the first row opens it again.
        main.binding.channelList.getChildAt(1).performClick()
        assertEquals("https://streams.example/2", main.player.playing())
        assertEquals("World Report", main.binding.channelName.text)
        assertFalse(main.menuOpen)
        main.binding.channelList.getChildAt(0).performClick()
        assertTrue(main.menuOpen)
    }

    @Test
    fun `restricted access asks the parental password before playing`() {
        // User kid's first channel is restricted, so the click opens the parental password dialog
        // instead of playing.
        val player = live("kid").apply { binding.channelList.getChildAt(0).performClick() }.player
        val dialog = player.passwordDialog!!
        val field = shadowOf(dialog).view as EditText
        assertNull(player.playing())
        // A wrong password clears the field and shows the wrong_password message, and the dialog
        // stays open.
        field.setText("1111")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("", field.text.toString())
        assertEquals(player.getString(R.string.wrong_password), shadowOf(dialog).message)
        // The right password sets unlockFlow, dismisses the dialog and starts the first stream.
        field.setText("4321")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(player.viewModel.unlockFlow.value && !dialog.isShowing)
        assertEquals("https://streams.example/1", player.playing())
    }

    @Test
    fun `a focused menu item is selected, and the focused login URL field hides the keyboard`() {
        val main = live("ana")
        val category = main.binding.categoryList.getChildAt(0)
        // Focus selects an item, and moving focus to a channel deselects the category.
        category.requestFocus()
        assertTrue(category.isSelected)
        main.binding.channelList.getChildAt(0).requestFocus()
        assertTrue(main.binding.channelList.getChildAt(0).isSelected && !category.isSelected)
        val login = launch()
        val keyboard = login.getSystemService(InputMethodManager::class.java)
        // With the keyboard shown for the user name field, focusing the URL field hides it.
        keyboard.showSoftInput(login.binding.loginUserNameEditText.apply { requestFocus() }, 0)
        login.binding.loginUrlEditText.requestFocus()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}

class VodTest : WithBackend() {
    private fun detail(name: String) = start(Intent(app, DetailActivity::class.java).putExtra("vodName", name)) as DetailActivity

    @Test
    fun `a focused VOD fills the header after 1 s, a click plays it or opens its detail by row`() {
        signIn(backend, "ana")
        // signIn's activity goes unused. A fresh MainActivity is started to host the VOD fragment
        // in R.id.container.
        val main = start(Intent(app, MainActivity::class.java)) as MainActivity
        val vod = main.supportFragmentManager.findFragmentById(R.id.container) as VodDetailFragment
        waitFor { vod.rows.childCount == 4 }
        // Row r's items sit inside the first child of the view at index 2r+1 of rows. For example,
        // row 1's items are under index 3.
        fun item(row: Int, i: Int) = ((vod.rows.getChildAt(row * 2 + 1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(i)
        // Focus moves from item 1 to item 0 of row 1. The header dims to 0.1 and the multimedia
        // view animates at once.
        item(1, 1).requestFocus()
        item(1, 0).requestFocus()
        assertEquals(0.1f, vod.title.alpha)
        assertNotNull(vod.multimedia.animation)
        // Advancing the main clock by one second fires the delayed header load, which fetches the
        // full info in the background. The title "O Porto" comes from the Portuguese title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { vod.title.text == "O Porto" }
        assertEquals("A night at the harbour.", vod.description.text)
        assertEquals(1f, vod.title.alpha)
        // A click in row 1 opens the detail. A click in row 0 plays at once, passing the episode's
        // name, its title and a resume position of 120000 ms.
        item(1, 0).performClick()
        assertEquals("harbour", next(main, DetailActivity::class.java).getStringExtra("vodName"))
        item(0, 0).performClick()
        val play = next(main, PlaybackActivity::class.java)
        assertEquals(listOf("river-2", "Episode 2"), listOf(play.getStringExtra("vodName"), play.getStringExtra("title")))
        assertEquals(120000L, play.getLongExtra("currentTime", 0))
    }

    @Test
    fun `the detail shows title, episode and the play or resume label, and plays`() {
        signIn(backend, "ana")
        val harbour = detail("harbour")
        // The detail joins the title and the episode with a middle dot.
        waitFor { harbour.titleView.text == "O Porto \u00b7 Episode 1" }
        assertEquals(harbour.getString(R.string.detail_episode_play_cta), harbour.playButton.text)
        harbour.playButton.performClick()
        val play = next(harbour, PlaybackActivity::class.java)
        assertEquals(listOf("harbour", "O Porto \u00b7 Episode 1"), listOf(play.getStringExtra("vodName"), play.getStringExtra("title")))
        val mountain = detail("mountain")
        waitFor { mountain.titleView.text == "A Montanha" }
        // harbour shows the play label, while mountain shows the resume label.
        assertEquals(mountain.getString(R.string.detail_episode_resume_cta), mountain.playButton.text)
    }

    @Test
    fun `playback shows the title and plays the stream from currentTime`() {
        signIn(backend, "ana")
        val intent = Intent(app, PlaybackActivity::class.java).putExtra("vodName", "river-2").putExtra("title", "Episode 2")
        val playback = start(intent.putExtra("currentTime", 120000L)) as PlaybackActivity
        assertEquals("Episode 2", playback.titleView.text)
        // The stream URL is the backend host, then /vod/, the VOD name and /stream. Playback
        // starts at currentTime.
        assertEquals("https://${backend.edge}/vod/river-2/stream", playback.player.mediaItem!!.uri)
        assertEquals(120000L, playback.player.currentPosition)
        assertTrue(playback.player.isPlaying)
    }
}

class DispatchKindsTest : WithBackend() {
    @Test
    fun `SwitchFunction2 finds the first char or term from a clamped start`() {
        // Results read as index and match length. The start is clamped, so -1 and -3 both search
        // from 0.
        val chars = SwitchFunction2(charArrayOf('l', 'o'), 0)
        // 'l' first occurs at index 2, before 'o' at index 4, giving (2, 1). "hey" holds neither
        // character.
        assertEquals(Pair(2, 1), chars("hello", 0))
        assertNull(chars("hey", -1))
        val terms = SwitchFunction2(listOf("lo", "he", "hell"), 1)
        // From 0, "he" and "hell" both match at index 0 and the length is 2. From 1, only "lo" at
        // index 3 is found, for String and StringBuilder alike.
        assertEquals(Pair(0, 2), terms("hello", -3))
        assertEquals(Pair(3, 2), terms(StringBuilder("hello"), 1))
        assertEquals(Pair(3, 2), terms("hello", 1))
        assertNull(terms("world", 0))
        // The single term "ll" matches at index 2 with length 2.
        assertEquals(Pair(2, 2), SwitchFunction2(listOf("ll"), 1)("hello", 0))
    }

    @Test
    fun `SwitchFunction1 marks a collection or map that holds itself by identity`() {
        val list = mutableListOf<Any>()
        // Kind 9 prints "(this Collection)" only for the very instance it wraps. An equal but
        // separate empty list prints as "[]".
        assertEquals("(this Collection)", SwitchFunction1(list, 9)(list))
        assertEquals("[]", SwitchFunction1(list, 9)(mutableListOf<Any>()))
        val map = HashMap<Any, Any>()
        map[map] = HashMap<Any, Any>()
        // Kind 10 renders a map entry whose key is the wrapped map as "(this Map)" followed by the
        // value.
        assertEquals("(this Map)={}", SwitchFunction1(map, 10)(map.entries.first()))
    }

    @Test
    fun `CallbackAdapter hides a fixed dropdown's icon during touch exploration, routes cues and seeks by sample`() {
        val icon = View(app)
        val field = AutoCompleteTextView(app)
        val holder = object : DropdownHolder {
            override val autoCompleteTextView = field
            override val iconView = icon
        }
        val dropdown = CallbackAdapter(holder, 0)
        // The icon is hidden from accessibility only while touch exploration is on and the field
        // is not editable. Turning exploration off, or making the field editable, shows it again.
        field.inputType = InputType.TYPE_NULL
        dropdown.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.importantForAccessibility)
        dropdown.onTouchExplorationStateChanged(false)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.importantForAccessibility)
        field.inputType = InputType.TYPE_CLASS_TEXT
        dropdown.onTouchExplorationStateChanged(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.importantForAccessibility)

        val cues = CuesWithTiming(listOf("Hi"), 0, 1)
        val extractor = SubtitleExtractor()
        // Kind 13 adds cues to the extractor's samples, and kind 1 passes them to a
        // SubtitleCueSink.
        CallbackAdapter(extractor, 13).accept(cues)
        assertEquals(listOf(cues), extractor.samples)
        val sink = mutableListOf<CuesWithTiming>()
        CallbackAdapter(object : SubtitleCueSink { override fun addCues(cues: CuesWithTiming) { sink += cues } }, 1).accept(cues)
        assertEquals(listOf(cues), sink)

        val flac = CallbackAdapter(FlacStreamMetadata(1000, 500), 0)
        // With this metadata, 250000 µs maps to a target of 250.
        assertEquals(250L, flac.timeUsToTargetTime(250_000))
    }

    @Test
    fun `ChannelDao_Impl reads the channel rows through the connection`() {
        // An in-memory database, with rows inserted as number 2 and then number 1.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE channels (number INTEGER, name TEXT, logo TEXT, url TEXT, category TEXT)")
        db.execSQL("INSERT INTO channels VALUES (2, 'B', 'b', 'u2', 'News'), (1, 'A', 'a', 'u1', 'News')")
        // The fake connection ignores every bound value and steps through a cursor, so column
        // indexes follow the query's column order.
        val connection = object : SQLiteConnection {
            override fun prepare(sql: String) = object : SQLiteStatement {
                val rows = db.rawQuery(sql, null)
                override fun bindLong(index: Int, value: Long) = Unit
                override fun bindText(index: Int, value: String) = Unit
                override fun bindNull(index: Int) = Unit
                override fun step() = rows.moveToNext()
                override fun getLong(index: Int) = rows.getLong(index)
                override fun getText(index: Int): String = rows.getString(index)
                override fun close() = rows.close()
            }
            override fun close() = db.close()
        }
        // Through kind 8, the DAO returns the rows as 1 then 2, so its query sorts them.
        assertEquals(
            listOf(ChannelData(1, "A", "a", "u1", "News"), ChannelData(2, "B", "b", "u2", "News")),
            SwitchFunction1(ChannelDao_Impl(), 8)(connection),
        )
    }
}
