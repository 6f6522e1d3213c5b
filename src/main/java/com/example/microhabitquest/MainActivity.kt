/*
 * Hosts the whole app in one activity: onCreate installs the themed Compose tree, and MainScreen
 * pairs a bottom navigation bar with a NavHost that shows one of five screens. The bar and the
 * host share one NavController. The bar reads the controller's current back-stack entry to
 * highlight its tab and calls navigate on clicks. The host maps each route to its screen. The
 * bottomBarScreens list fixes which tabs appear and their left-to-right order.
 */
package com.example.microhabitquest

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.microhabitquest.presentation.navigation.Screen
import com.example.microhabitquest.presentation.ui.screens.CharacterScreen
import com.example.microhabitquest.presentation.ui.screens.HeroScreen
import com.example.microhabitquest.presentation.ui.screens.QuestsScreen
import com.example.microhabitquest.presentation.ui.screens.SettingsScreen
import com.example.microhabitquest.presentation.ui.screens.StoryScreen
import com.example.microhabitquest.ui.theme.AppTheme
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgSurface
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt's entry-point annotation, with the activity extending the Hilt base class, is what lets the
 * screens inside obtain injected view models through hiltViewModel.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { MainScreen() } }
    }
}

private val bottomBarScreens = listOf(Screen.Hero, Screen.Quests, Screen.Story, Screen.Character, Screen.Settings)

@Composable
private fun MainScreen() {
    val navController = rememberNavController()
    // Reading the back stack as state recomposes the bar after every navigation, so the selected
    // flag follows the shown screen; it is null until the graph has a destination, and then no
    // item is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        containerColor = RpgBackground,
        bottomBar = {
            NavigationBar(containerColor = RpgSurface) {
                bottomBarScreens.forEach { screen ->
                    NavigationBarItem(
                        selected = currentRoute == screen.route,
                        onClick = {
                            navController.navigate(screen.route) {
                                // Popping back to Hero (not inclusive) before each tab switch
                                // keeps the stack at Hero plus at most one tab, so Back from any
                                // tab returns to Hero. launchSingleTop stops a second copy when
                                // the current tab is tapped again.
                                popUpTo(Screen.Hero.route)
                                launchSingleTop = true
                            }
                        },
                        icon = { Icon(screen.icon, contentDescription = null) },
                        label = { Text(screen.label) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(navController, startDestination = Screen.Hero.route, modifier = Modifier.padding(padding)) {
            // Each route here must match the route of a bottomBarScreens entry, or that tab's
            // navigate call has no destination to reach.
            composable(Screen.Hero.route) { HeroScreen() }
            composable(Screen.Quests.route) { QuestsScreen() }
            composable(Screen.Story.route) { StoryScreen() }
            composable(Screen.Character.route) { CharacterScreen() }
            composable(Screen.Settings.route) { SettingsScreen() }
        }
    }
}
