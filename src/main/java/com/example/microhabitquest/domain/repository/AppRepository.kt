/*
 * Defines the app's data operations over habits, completion logs and the character. State that
 * screens observe is exposed as flows, and one-shot reads and writes are suspend functions.
 * completeHabit receives both the base XP and the streak multiplier from its caller, so the caller
 * decides the multiplier.
 */
package com.example.microhabitquest.domain.repository

import com.example.microhabitquest.data.database.CharacterEntity
import com.example.microhabitquest.data.database.HabitEntity
import com.example.microhabitquest.data.database.HabitLogEntity
import kotlinx.coroutines.flow.Flow

interface AppRepository {
    fun getActiveHabits(): Flow<List<HabitEntity>>
    fun getAllHabits(): Flow<List<HabitEntity>>
    suspend fun addHabit(habit: HabitEntity)
    suspend fun updateHabit(habit: HabitEntity)
    suspend fun deleteHabit(id: String)

    fun getAllLogs(): Flow<List<HabitLogEntity>>
    fun getTodayLogs(): Flow<List<HabitLogEntity>>
    fun getRecentLogs(): Flow<List<HabitLogEntity>>
    fun getTotalXp(): Flow<Int?>
    suspend fun getCompletionsToday(habitId: String): Int

    suspend fun completeHabit(habitId: String, habitTitle: String, baseXp: Int, streakMultiplier: Float, note: String)

    fun getCharacter(): Flow<CharacterEntity?>
    suspend fun saveCharacter(character: CharacterEntity)
    suspend fun getCharacterOnce(): CharacterEntity?
}
