/*
 * Fixed ARGB colour palette for the app's dark RPG look, which Theme.kt maps onto Material roles.
 */
package com.example.microhabitquest.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The leading FF byte in each value means fully opaque.
 */
val RpgBackground     = Color(0xFF0F0F1A)
val RpgSurface        = Color(0xFF1A1A2E)
val RpgSurfaceVariant = Color(0xFF16213E)
val RpgPrimary        = Color(0xFF7C3AED)
val RpgPrimaryLight   = Color(0xFFA855F7)
val RpgSecondary      = Color(0xFF10B981)
val RpgGold           = Color(0xFFFFD700)
val RpgGoldLight      = Color(0xFFFFED4A)
val RpgRed            = Color(0xFFEF4444)
val RpgText           = Color(0xFFF0F0FF)
val RpgTextMuted      = Color(0xFF8B8BA7)
val RpgBorder         = Color(0xFF2A2A4A)
/**
 * Alpha byte 0x99 is 153 of 255, so this black is about 60% opaque and leaves content beneath
 * partly visible.
 */
val RpgOverlay        = Color(0x99000000)
