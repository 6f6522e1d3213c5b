/*
 * Room row for one habit, keyed by a string id; createdAt orders HabitDao.getAllHabits and
 * isActive filters getActiveHabits.
 */
package com.example.microhabitquest.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "habits")
data class HabitEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String,
    val category: String,
    val iconEmoji: String,
    val xpReward: Int,
    val isActive: Boolean,
    val targetFrequency: Int,
    val createdAt: Long
)
