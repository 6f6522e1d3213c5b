package com.example.microhabitquest

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Test

class StoryTabTest : AppTest() {
    private fun y(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun adventureLogListsCompletionsNewestFirst() {
        start()
        tab("Story")
        shows("THE CHRONICLES", "Chapter 1: The Awakening", "Locked · Unlocks at Level 5")
        scrollTo(hasText("Your legend has not yet begun.", substring = true))
        viewModel.completeHabit(quest("Drink 500ml Water"))
        scrollTo(hasText("+25 XP"))
        completeXp(40)
        scrollTo(hasText("+40 XP"))
        scrollTo(hasText("+25 XP"))
        assertTrue(y("+40 XP") < y("+25 XP"))
    }

    @Test
    fun chapterOpensWhenItsLevelIsReached() {
        start()
        tab("Story")
        completeXp(999)
        shows("Locked · Unlocks at Level 5")
        completeXp(1)
        shows("Your discipline hardens like steel, and the village speaks of a steady new champion.",
            "Locked · Unlocks at Level 10")
    }
}
