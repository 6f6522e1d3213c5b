/*
 * Supplies the concrete database that Room builds. It creates the three tables on first open,
 * starts change tracking on every open, and hands out one lazily built DAO per table.
 * createOpenDelegate gives Room the schema hooks. createInvalidationTracker names the tables whose
 * writes wake observing flows, and clearAllTables empties the same tables. The table names must
 * stay identical across the CREATE, DROP, tracker and clear lists and the DAO queries, or flows
 * miss changes and clears skip tables.
 */
package com.example.microhabitquest.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy

/**
 * Written by hand in the shape of Room's generated code, since Room's processor is not run:
 * Room.databaseBuilder finds this class by name. Tables and columns are those of the entities.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is built once on first request, even under
   * concurrent first calls, and the same instance is returned for the database's lifetime.
   */
  private val _habitDao: Lazy<HabitDao> = lazy { HabitDao_Impl(this) }

  private val _habitLogDao: Lazy<HabitLogDao> = lazy { HabitLogDao_Impl(this) }

  private val _characterDao: Lazy<CharacterDao> = lazy { CharacterDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The same identity hash is passed as both current and legacy hash and is written into
    // room_master_table below, so the stored value agrees with the one Room compares against when
    // the file is opened again.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Booleans and timestamps are stored as INTEGER, matching how the DAOs bind and read them.
        // Every column is NOT NULL, so writing a null value into any of them fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `habits` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `iconEmoji` TEXT NOT NULL, `xpReward` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `targetFrequency` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `habit_logs` (`id` TEXT NOT NULL, `habitId` TEXT NOT NULL, `habitTitle` TEXT NOT NULL, `xpEarned` INTEGER NOT NULL, `note` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `character` (`id` INTEGER NOT NULL, `heroName` TEXT NOT NULL, `characterClass` TEXT NOT NULL, `totalXp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `currentStreak` INTEGER NOT NULL, `longestStreak` INTEGER NOT NULL, `lastActiveDate` TEXT NOT NULL, `gearUnlocked` TEXT NOT NULL, `achievements` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d6963726f686162697471756573747631')")
      }

      // Drops only the three data tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `habits`")
        connection.execSQL("DROP TABLE IF EXISTS `habit_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `character`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starting the invalidation tracker on each open is what makes flows built with createFlow
        // re-run after writes to the tables they watch.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Version 1 is the only schema, so there is nothing older to check against.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
          RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so both maps stay empty; the trailing names are the only
    // tables observers can watch.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "habits", "habit_logs", "character")
  }

  public override fun clearAllTables() {
    // The false flag tells Room the schema has no foreign keys, so no constraint handling is
    // needed while the three tables are emptied.
    super.performClear(false, "habits", "habit_logs", "character")
  }

  public override fun habitDao(): HabitDao = _habitDao.value

  public override fun habitLogDao(): HabitLogDao = _habitLogDao.value

  public override fun characterDao(): CharacterDao = _characterDao.value

  private companion object {
    const val IDENTITY_HASH: String = "6d6963726f686162697471756573747631"
  }
}
