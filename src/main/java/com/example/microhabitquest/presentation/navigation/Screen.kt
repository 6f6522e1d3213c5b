/*
 * Defines the app's fixed set of navigation destinations, each pairing a route string with a
 * display label and a Material icon.
 */
package com.example.microhabitquest.presentation.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Because the class is sealed, every Screen is one of the five objects below, so a when over
 * Screen can be exhaustive without an else branch.
 */
sealed class Screen(val route: String, val label: String, val icon: ImageVector) {
    object Hero : Screen("hero", "Hero", Icons.Default.Home)
    object Quests : Screen("quests", "Quests", Icons.Default.List)
    object Story : Screen("story", "Story", Icons.Default.AutoStories)
    object Character : Screen("character", "Character", Icons.Default.Person)
    object Settings : Screen("settings", "Settings", Icons.Default.Settings)
}
