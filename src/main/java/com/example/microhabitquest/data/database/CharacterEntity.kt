/*
 * Room row for the single hero record; CharacterDao_Impl saves it with INSERT OR REPLACE and reads
 * back only the row whose id is 1.
 */
package com.example.microhabitquest.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "character")
data class CharacterEntity(
    @PrimaryKey
    val id: Int = 1, // Single user, always ID 1
    val heroName: String,
    val characterClass: String,
    val totalXp: Int = 0,
    val level: Int = 1,
    val currentStreak: Int = 0,
    val longestStreak: Int = 0,
    val lastActiveDate: String = "",
    val gearUnlocked: String = "",
    val achievements: String = ""
)
