/*
 * Implements the habit DAO over Room's connection-level API. Writes run as suspending write
 * transactions through prepared statements. Reads are flows that re-run their query whenever the
 * habits table changes. Insert and update share bindHabit for their first nine parameters, and
 * both list queries share queryHabits to map rows to entities. Parameters are bound by position,
 * so the column order of the insert, the update and bindHabit must stay in step.
 */
package com.example.microhabitquest.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class HabitDao_Impl(
  __db: RoomDatabase,
) : HabitDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE means inserting a habit whose id already exists overwrites that row instead
   * of failing.
   */
  private val __insertAdapterOfHabitEntity: EntityInsertAdapter<HabitEntity>

  /**
   * UPDATE OR ABORT changes nothing when no row has the entity's id, and rolls the statement back
   * if a constraint fails.
   */
  private val __updateAdapterOfHabitEntity: EntityDeleteOrUpdateAdapter<HabitEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfHabitEntity = object : EntityInsertAdapter<HabitEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `habits` (`id`,`title`,`description`,`category`,`iconEmoji`,`xpReward`,`isActive`,`targetFrequency`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        bindHabit(statement, entity)
      }
    }
    this.__updateAdapterOfHabitEntity = object : EntityDeleteOrUpdateAdapter<HabitEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `habits` SET `id` = ?,`title` = ?,`description` = ?,`category` = ?,`iconEmoji` = ?,`xpReward` = ?,`isActive` = ?,`targetFrequency` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HabitEntity) {
        bindHabit(statement, entity)
        // Parameter 10 is the WHERE id, bound after the nine SET values. For example, updating
        // habit "a" with title "Run" binds 1="a", 2="Run", and so on, then 10="a".
        statement.bindText(10, entity.id)
      }
    }
  }

  /**
   * The false and true flags make this a non-read-only call run inside a transaction, suspending
   * the caller rather than blocking it.
   */
  public override suspend fun insertHabit(habit: HabitEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfHabitEntity.insert(_connection, habit)
  }

  public override suspend fun updateHabit(habit: HabitEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfHabitEntity.handle(_connection, habit)
  }

  /**
   * Oldest habits come first. getActiveHabits below has no ORDER BY, so its order is whatever
   * SQLite returns.
   */
  public override fun getAllHabits(): Flow<List<HabitEntity>> =
      queryHabits("SELECT * FROM habits ORDER BY createdAt ASC")

  public override fun getActiveHabits(): Flow<List<HabitEntity>> =
      queryHabits("SELECT * FROM habits WHERE isActive = 1")

  /**
   * An id with no matching row deletes nothing and raises no error.
   */
  public override suspend fun deleteHabit(id: String) {
    val _sql: String = "DELETE FROM habits WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when binding or stepping throws.
      try {
        _stmt.bindText(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Column order matches both statements' first nine placeholders.
  private fun bindHabit(statement: SQLiteStatement, entity: HabitEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.description)
    statement.bindText(4, entity.category)
    statement.bindText(5, entity.iconEmoji)
    statement.bindLong(6, entity.xpReward.toLong())
    // Booleans are stored as 1 or 0, which is why getActiveHabits filters on isActive = 1.
    statement.bindLong(7, if (entity.isActive) 1L else 0L)
    statement.bindLong(8, entity.targetFrequency.toLong())
    statement.bindLong(9, entity.createdAt)
  }

  /**
   * The habits table named here is the one whose changes make the block run again and emit a fresh
   * list; the false flag makes it a read outside a transaction.
   */
  private fun queryHabits(_sql: String): Flow<List<HabitEntity>> =
      createFlow(__db, false, arrayOf("habits")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column indexes are looked up by name on every run, so the column order of SELECT * does
      // not matter; a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfIconEmoji: Int = getColumnIndexOrThrow(_stmt, "iconEmoji")
      val _columnIndexOfXpReward: Int = getColumnIndexOrThrow(_stmt, "xpReward")
      val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
      val _columnIndexOfTargetFrequency: Int = getColumnIndexOrThrow(_stmt, "targetFrequency")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<HabitEntity> = mutableListOf()
      // step returns false after the last row, so an empty table emits an empty list. Stored 0
      // reads back as false, and any other value as true.
      while (_stmt.step()) {
        _result.add(
            HabitEntity(
                _stmt.getText(_columnIndexOfId),
                _stmt.getText(_columnIndexOfTitle),
                _stmt.getText(_columnIndexOfDescription),
                _stmt.getText(_columnIndexOfCategory),
                _stmt.getText(_columnIndexOfIconEmoji),
                _stmt.getLong(_columnIndexOfXpReward).toInt(),
                _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                _stmt.getLong(_columnIndexOfTargetFrequency).toInt(),
                _stmt.getLong(_columnIndexOfCreatedAt)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every field maps directly to text, a long, or a 0/1
     * boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
