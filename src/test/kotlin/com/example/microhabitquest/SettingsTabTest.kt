package com.example.microhabitquest

import androidx.compose.ui.test.hasText
import org.junit.Test

class SettingsTabTest : AppTest() {
    @Test
    fun settingsShowsLicencePreferencesAndAboutCards() {
        start()
        tab("Settings")
        shows("MicroHabit Quest PRO", "License: ACTIVE · Free Forever", "Daily Quest Reminders", "Enabled at 9:00 AM")
        listOf("Dark RPG Theme", "Always On", "XP Tracking", "Data Sync", "Local Storage",
            "Crafted by the MicroHabit Quest developers", "Version 1.0.0 · RPG Edition").forEach { scrollTo(hasText(it)) }
    }

    @Test
    fun everyTabOpensItsOwnScreen() {
        start()
        viewModel.completeHabit(quest("Drink 500ml Water"))
        shows("25 / 100 XP")
        tab("Quests"); shows("Your Quests")
        tab("Story"); shows("THE CHRONICLES")
        tab("Character"); shows("🧙 CHARACTER SHEET")
        tab("Settings"); shows("⚙️ SETTINGS")
        tab("Hero"); shows("⚔️ Warrior · Level 1", "25 / 100 XP", "1 days", "1 done")
    }
}
