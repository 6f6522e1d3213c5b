/*
 * Immutable snapshot for the hero screen; its defaults describe a still-loading state with no
 * character, no logs, zero XP, a 100-XP next-level threshold and a neutral 1x streak multiplier.
 */
package com.example.microhabitquest.presentation.viewmodel

import com.example.microhabitquest.data.database.CharacterEntity
import com.example.microhabitquest.data.database.HabitLogEntity

data class HeroUiState(
    val character: CharacterEntity? = null,
    val todayLogs: List<HabitLogEntity> = emptyList(),
    val totalXp: Int = 0,
    val xpProgress: Float = 0f,
    val xpForNext: Int = 100,
    val xpInLevel: Int = 0,
    val streakMultiplier: Float = 1f,
    val isLoading: Boolean = true
)
