package com.example.microhabitquest.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The day queries compare completedAt with local midnight in epoch seconds times 1000, so it must
 * stay in milliseconds.
 */
@Entity(tableName = "habit_logs")
data class HabitLogEntity(
    @PrimaryKey val id: String,
    val habitId: String,
    val habitTitle: String,
    val xpEarned: Int,
    val note: String,
    val completedAt: Long      // epoch millis
)
