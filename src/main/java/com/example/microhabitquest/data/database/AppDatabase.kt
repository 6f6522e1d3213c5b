/*
 * Declares a Room database at schema version 1 with three tables, for habits, habit logs and the
 * character, and one DAO accessor per table.
 */
package com.example.microhabitquest.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [HabitEntity::class, HabitLogEntity::class, CharacterEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun habitDao(): HabitDao
    abstract fun habitLogDao(): HabitLogDao
    abstract fun characterDao(): CharacterDao
}
