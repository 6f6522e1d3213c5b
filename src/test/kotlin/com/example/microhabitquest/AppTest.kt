package com.example.microhabitquest

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.microhabitquest.data.database.HabitEntity
import com.example.microhabitquest.presentation.viewmodel.AppViewModel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the real app (MainActivity in its Hilt Application) and reads its database file. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    /** A start, or a restart, of MainActivity: it opens on the Hero tab. */
    fun start() {
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("⚔️ MICRO HABIT QUEST")
        settle()
    }

    @After
    fun close() { scenario?.close() }

    /** The activity's own AppViewModel, from the app's Hilt graph. */
    val viewModel: AppViewModel
        get() {
            lateinit var vm: AppViewModel
            scenario!!.onActivity { vm = ViewModelProvider(it)[AppViewModel::class.java] }
            return vm
        }

    /** Polls for up to 5 s, letting the database threads and the main looper run in between. */
    fun until(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(50); compose.waitForIdle() }
        throw AssertionError("not seen: $what")
    }

    fun waitFor(text: String, substring: Boolean = false) = until("\"$text\"") {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    fun shows(vararg texts: String) = texts.forEach { waitFor(it) }

    /** Lets the database threads and the main looper finish what they started. */
    fun settle() = repeat(5) { Thread.sleep(50); compose.waitForIdle() }

    /** Taps a bottom-bar tab. */
    fun tab(label: String) {
        compose.onNode(hasText(label) and isSelectable()).performClick()
        settle()
    }

    /** Scrolls the tab's list to the first node that [matcher] finds, and returns it. */
    fun scrollTo(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        until(matcher.description) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess
        }
        return compose.onNode(matcher)
    }

    fun tap(description: String) = scrollTo(hasContentDescription(description)).performClick().also { settle() }

    /** A stored quest, as the Quests tab receives it. */
    fun quest(title: String): HabitEntity {
        val vm = viewModel
        vm.viewModelScope.launch { vm.activeHabits.collect {} }
        until("quest \"$title\"") { vm.activeHabits.value.any { it.title == title } }
        return vm.activeHabits.value.first { it.title == title }
    }

    /** Completes a quest worth [xp] and waits until the hero is saved with it. */
    fun completeXp(xp: Int) {
        val before = text("SELECT IFNULL(MAX(totalXp), 0) FROM character")
        viewModel.completeHabit(quest("Drink 500ml Water").copy(xpReward = xp))
        until("the hero saved") { text("SELECT IFNULL(MAX(totalXp), 0) FROM character") != before }
    }

    private fun <T> db(block: SQLiteDatabase.() -> T): T = SQLiteDatabase.openDatabase(
        ApplicationProvider.getApplicationContext<MicroHabitQuestApp>().getDatabasePath("microhabit_quest.db").path,
        null, SQLiteDatabase.OPEN_READWRITE
    ).use(block)

    fun count(table: String): Long = db { DatabaseUtils.queryNumEntries(this, table) }

    fun text(sql: String): String = db { DatabaseUtils.stringForQuery(this, sql, null) }

    fun exec(sql: String, vararg args: Any) = db { execSQL(sql, args) }
}
