/*
 * Builds the app's Material 3 theme from the RPG palette. A dark colour scheme assigns palette
 * colours to roles, and AppTheme wraps content in MaterialTheme with that scheme and Typography.
 */
package com.example.microhabitquest.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here keep darkColorScheme's defaults; each on* colour is used for text and icons
 * drawn over its paired role.
 */
private val RpgColorScheme = darkColorScheme(
    primary = RpgPrimary,
    onPrimary = RpgText,
    primaryContainer = RpgPrimaryLight,
    secondary = RpgSecondary,
    onSecondary = RpgBackground,
    background = RpgBackground,
    surface = RpgSurface,
    onBackground = RpgText,
    onSurface = RpgText,
    surfaceVariant = RpgSurfaceVariant,
    onSurfaceVariant = RpgTextMuted,
    tertiary = RpgGold,
    onTertiary = RpgBackground,
    error = RpgRed,
    onError = Color.White,
    outline = RpgBorder,
    inverseSurface = RpgPrimaryLight,
    inverseOnSurface = RpgBackground
)

/**
 * Only one scheme exists, so the UI stays dark whatever the system setting.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = RpgColorScheme,
        typography = Typography,
        content = content
    )
}
