package com.example.microhabitquest.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All reads select id = 1 and saves use INSERT OR REPLACE, keeping one row.
 */
@Entity(tableName = "character")
data class CharacterEntity(
    @PrimaryKey
    val id: Int = 1, // Single user, always ID 1
    val heroName: String,
    val characterClass: String,
    val totalXp: Int,
    val level: Int,
    val currentStreak: Int,
    val longestStreak: Int,
    val lastActiveDate: String,
    val gearUnlocked: String,
    val achievements: String
)
