/*
 * Implements HabitLogDao over a Room database: one insert path and five reads, all against the
 * habit_logs table. The insert adapter is built once in init and binds the six entity fields, in
 * column order, to an INSERT OR REPLACE, so a log whose id already exists overwrites the old row.
 * The three list queries and the XP total are returned as Flows tied to habit_logs, so Room
 * re-runs them after each write, including insertLog, and collectors receive fresh results.
 * getCompletionsToday is instead a one-shot suspending read. Every query prepares its statement on
 * the connection Room supplies and closes it in a finally block.
 */
package com.example.microhabitquest.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class HabitLogDao_Impl(
  __db: RoomDatabase,
) : HabitLogDao {
  private val __db: RoomDatabase

  /**
   * Reused by every insertLog call; the parameter order in bind must match the column list in
   * createQuery.
   */
  private val __insertAdapterOfHabitLogEntity: EntityInsertAdapter<HabitLogEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfHabitLogEntity = object : EntityInsertAdapter<HabitLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `habit_logs` (`id`,`habitId`,`habitTitle`,`xpEarned`,`note`,`completedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HabitLogEntity) {
        // Parameter indexes are 1-based and follow the column list: id is 1, completedAt is 6.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.habitId)
        statement.bindText(3, entity.habitTitle)
        // xpEarned is widened to Long for binding, and each read narrows it back with toInt.
        statement.bindLong(4, entity.xpEarned.toLong())
        statement.bindText(5, entity.note)
        statement.bindLong(6, entity.completedAt)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside its own transaction. Because of the replace conflict
   * policy, a duplicate id replaces the existing row instead of failing.
   */
  public override suspend fun insertLog(log: HabitLogEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfHabitLogEntity.insert(_connection, log)
  }

  public override fun getAllLogs(): Flow<List<HabitLogEntity>> {
    val _sql: String = "SELECT * FROM habit_logs ORDER BY completedAt DESC"
    // The table array tells Room which table's changes re-run this query; each emission is a new
    // list ordered newest completion first.
    return createFlow(__db, false, arrayOf("habit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are resolved by name, so the column order of SELECT * does not matter; a missing
        // column makes getColumnIndexOrThrow throw.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habitId")
        val _columnIndexOfHabitTitle: Int = getColumnIndexOrThrow(_stmt, "habitTitle")
        val _columnIndexOfXpEarned: Int = getColumnIndexOrThrow(_stmt, "xpEarned")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _result: MutableList<HabitLogEntity> = mutableListOf()
        // step returns false once rows run out, so an empty table emits an empty list.
        while (_stmt.step()) {
          val _item: HabitLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpHabitId: String
          _tmpHabitId = _stmt.getText(_columnIndexOfHabitId)
          val _tmpHabitTitle: String
          _tmpHabitTitle = _stmt.getText(_columnIndexOfHabitTitle)
          val _tmpXpEarned: Int
          _tmpXpEarned = _stmt.getLong(_columnIndexOfXpEarned).toInt()
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          _item =
              HabitLogEntity(_tmpId,_tmpHabitId,_tmpHabitTitle,_tmpXpEarned,_tmpNote,_tmpCompletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override fun getTodayLogs(): Flow<List<HabitLogEntity>> {
    // Start of the current local day, in epoch milliseconds
    val _sql: String =
        "SELECT * FROM habit_logs WHERE completedAt >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000 ORDER BY completedAt DESC"
    // 'localtime' shifts now to local time, 'start of day' truncates it to midnight, 'utc' shifts
    // back, and %s yields epoch seconds. For example, at 10:00 in a UTC+2 zone the cutoff is 22:00
    // UTC on the previous day; multiplying by 1000 matches completedAt in milliseconds.
    return createFlow(__db, false, arrayOf("habit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habitId")
        val _columnIndexOfHabitTitle: Int = getColumnIndexOrThrow(_stmt, "habitTitle")
        val _columnIndexOfXpEarned: Int = getColumnIndexOrThrow(_stmt, "xpEarned")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _result: MutableList<HabitLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HabitLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpHabitId: String
          _tmpHabitId = _stmt.getText(_columnIndexOfHabitId)
          val _tmpHabitTitle: String
          _tmpHabitTitle = _stmt.getText(_columnIndexOfHabitTitle)
          val _tmpXpEarned: Int
          _tmpXpEarned = _stmt.getLong(_columnIndexOfXpEarned).toInt()
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          _item =
              HabitLogEntity(_tmpId,_tmpHabitId,_tmpHabitTitle,_tmpXpEarned,_tmpNote,_tmpCompletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getTotalXp(): Flow<Int> {
    val _sql: String = "SELECT COALESCE(SUM(xpEarned), 0) FROM habit_logs"
    // Over an empty table SUM yields NULL, and COALESCE turns that into 0, so the total starts at
    // 0.
    return createFlow(__db, false, arrayOf("habit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // An aggregate without GROUP BY returns one row, so the else branch covers only a query
        // that produces no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCompletionsToday(habitId: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM habit_logs WHERE habitId = ? AND completedAt >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000"
    // Read-only and outside a transaction, and it returns a single count rather than a Flow, so
    // callers get a snapshot that does not change on later inserts.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // habitId fills the only placeholder; the day cutoff is the same expression used by
        // getTodayLogs.
        _stmt.bindText(_argIndex, habitId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRecentLogs(): Flow<List<HabitLogEntity>> {
    // LIMIT applies after the descending sort, so this keeps the newest fifty logs and older ones
    // drop out as new ones arrive.
    val _sql: String = "SELECT * FROM habit_logs ORDER BY completedAt DESC LIMIT 50"
    return createFlow(__db, false, arrayOf("habit_logs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habitId")
        val _columnIndexOfHabitTitle: Int = getColumnIndexOrThrow(_stmt, "habitTitle")
        val _columnIndexOfXpEarned: Int = getColumnIndexOrThrow(_stmt, "xpEarned")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _result: MutableList<HabitLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HabitLogEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpHabitId: String
          _tmpHabitId = _stmt.getText(_columnIndexOfHabitId)
          val _tmpHabitTitle: String
          _tmpHabitTitle = _stmt.getText(_columnIndexOfHabitTitle)
          val _tmpXpEarned: Int
          _tmpXpEarned = _stmt.getLong(_columnIndexOfXpEarned).toInt()
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpCompletedAt: Long
          _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          _item =
              HabitLogEntity(_tmpId,_tmpHabitId,_tmpHabitTitle,_tmpXpEarned,_tmpNote,_tmpCompletedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every HabitLogEntity field is a String, Int or Long, which SQLite stores
     * directly without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
