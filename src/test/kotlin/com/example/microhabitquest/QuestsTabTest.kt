package com.example.microhabitquest

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

class QuestsTabTest : AppTest() {
    private fun field(label: String, value: String) =
        scrollTo(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    private fun addButton() = scrollTo(hasText("Add Quest"))

    @Test
    fun completeFromQuestsTabShowsOnHeroTab() {
        start()
        tab("Quests")
        listOf("Drink 500ml Water", "Read for 15 Minutes", "10-Minute Walk", "Deep Breathing (5 min)",
            "Journal One Thought", "Sleep by 11pm", "One Focused Work Block").forEach { scrollTo(hasText(it)) }
        tap("Complete Read for 15 Minutes")
        tab("Hero")
        shows("Read for 15 Minutes", "+25 XP", "25 / 100 XP")
    }

    @Test
    fun addCompleteAndDeleteQuest() {
        start()
        tab("Quests")
        field("Title", "Stretch")
        field("Category", "Body")
        field("Emoji", "🧘")
        field("XP Reward", "40")
        addButton().performClick()
        settle()
        scrollTo(hasText("Stretch"))
        shows("+40 XP", "🧘")
        tap("Complete Stretch")
        tab("Hero")
        shows("Stretch", "+40 XP", "40 / 100 XP")
        tab("Quests")
        tap("Delete Stretch")
        until("Stretch deleted") { count("habits") == 7L }
        assertEquals(0, compose.onAllNodesWithText("Stretch").fetchSemanticsNodes().size)
    }

    @Test
    fun addButtonNeedsTitleAndWholeXp() {
        start()
        tab("Quests")
        field("XP Reward", "40")
        addButton().assertIsNotEnabled()
        field("Title", "   ")
        addButton().assertIsNotEnabled()
        field("Title", "Stretch")
        addButton().assertIsEnabled()
        field("XP Reward", "4.5")
        addButton().assertIsNotEnabled()
    }

    @Test
    fun streakMultiplierAppliesToCompletionFromQuestsTab() {
        start()
        until("the hero stored") { count("character") == 1L }
        exec("UPDATE character SET currentStreak = ?", 3)
        start()
        shows("1.25x")
        tab("Quests")
        tap("Complete Drink 500ml Water")
        tab("Hero")
        shows("Drink 500ml Water", "+31 XP")
    }
}
