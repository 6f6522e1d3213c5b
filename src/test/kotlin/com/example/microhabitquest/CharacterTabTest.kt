package com.example.microhabitquest

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Test

class CharacterTabTest : AppTest() {
    @Test
    fun renameAndClassChangeShowOnHeroTab() {
        start()
        tab("Character")
        shows("Hero", "Warrior · Level 1", "A bold champion who conquers physical challenges. +10% Body XP.",
            "No gear yet: level up to earn some", "No achievements yet: complete a quest")
        val nameField = scrollTo(hasSetTextAction() and hasText("Hero Name"))
        nameField.performTextReplacement("  ")
        scrollTo(hasText("Save Hero")).assertIsNotEnabled()
        nameField.performTextReplacement("Aria")
        scrollTo(hasText("Scholar")).performClick()
        scrollTo(hasText("Save Hero")).assertIsEnabled().performClick()
        settle()
        tab("Hero")
        shows("Aria", "📖 Scholar · Level 1", "0 / 100 XP", "0 days")
    }

    @Test
    fun gearAndAchievementsShowAfterCompletions() {
        start()
        tab("Character")
        completeXp(25)
        scrollTo(hasText("⚡ First Spark"))
        completeXp(975)
        scrollTo(hasText("• Iron Shield"))
        shows("🛡️ Iron Guard", "💎 1K XP Hero", "Warrior · Level 5")
    }
}
