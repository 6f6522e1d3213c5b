package com.example.microhabitquest.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CharacterDao_Impl(
  __db: RoomDatabase,
) : CharacterDao {
  private val db: RoomDatabase

  private val __insertAdapterOfCharacterEntity: EntityInsertAdapter<CharacterEntity>
  init {
    this.db = __db
    this.__insertAdapterOfCharacterEntity = object : EntityInsertAdapter<CharacterEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `character` (`id`,`heroName`,`characterClass`,`totalXp`,`level`,`currentStreak`,`longestStreak`,`lastActiveDate`,`gearUnlocked`,`achievements`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CharacterEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.heroName)
        statement.bindText(3, entity.characterClass)
        statement.bindLong(4, entity.totalXp.toLong())
        statement.bindLong(5, entity.level.toLong())
        statement.bindLong(6, entity.currentStreak.toLong())
        statement.bindLong(7, entity.longestStreak.toLong())
        statement.bindText(8, entity.lastActiveDate)
        statement.bindText(9, entity.gearUnlocked)
        statement.bindText(10, entity.achievements)
      }
    }
  }

  public override suspend fun saveCharacter(character: CharacterEntity): Unit =
      performSuspending(db, false, true) { _connection ->
    __insertAdapterOfCharacterEntity.insert(_connection, character)
  }

  public override fun getCharacter(): Flow<CharacterEntity?> {
    val _sql: String = "SELECT * FROM character WHERE id = 1"
    return createFlow(db, false, arrayOf("character")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHeroName: Int = getColumnIndexOrThrow(_stmt, "heroName")
        val _columnIndexOfCharacterClass: Int = getColumnIndexOrThrow(_stmt, "characterClass")
        val _columnIndexOfTotalXp: Int = getColumnIndexOrThrow(_stmt, "totalXp")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCurrentStreak: Int = getColumnIndexOrThrow(_stmt, "currentStreak")
        val _columnIndexOfLongestStreak: Int = getColumnIndexOrThrow(_stmt, "longestStreak")
        val _columnIndexOfLastActiveDate: Int = getColumnIndexOrThrow(_stmt, "lastActiveDate")
        val _columnIndexOfGearUnlocked: Int = getColumnIndexOrThrow(_stmt, "gearUnlocked")
        val _columnIndexOfAchievements: Int = getColumnIndexOrThrow(_stmt, "achievements")
        val _result: CharacterEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHeroName: String
          _tmpHeroName = _stmt.getText(_columnIndexOfHeroName)
          val _tmpCharacterClass: String
          _tmpCharacterClass = _stmt.getText(_columnIndexOfCharacterClass)
          val _tmpTotalXp: Int
          _tmpTotalXp = _stmt.getLong(_columnIndexOfTotalXp).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpCurrentStreak: Int
          _tmpCurrentStreak = _stmt.getLong(_columnIndexOfCurrentStreak).toInt()
          val _tmpLongestStreak: Int
          _tmpLongestStreak = _stmt.getLong(_columnIndexOfLongestStreak).toInt()
          val _tmpLastActiveDate: String
          _tmpLastActiveDate = _stmt.getText(_columnIndexOfLastActiveDate)
          val _tmpGearUnlocked: String
          _tmpGearUnlocked = _stmt.getText(_columnIndexOfGearUnlocked)
          val _tmpAchievements: String
          _tmpAchievements = _stmt.getText(_columnIndexOfAchievements)
          _result =
              CharacterEntity(_tmpId,_tmpHeroName,_tmpCharacterClass,_tmpTotalXp,_tmpLevel,_tmpCurrentStreak,_tmpLongestStreak,_tmpLastActiveDate,_tmpGearUnlocked,_tmpAchievements)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCharacterOnce(): CharacterEntity? {
    val _sql: String = "SELECT * FROM character WHERE id = 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfHeroName: Int = getColumnIndexOrThrow(_stmt, "heroName")
        val _columnIndexOfCharacterClass: Int = getColumnIndexOrThrow(_stmt, "characterClass")
        val _columnIndexOfTotalXp: Int = getColumnIndexOrThrow(_stmt, "totalXp")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCurrentStreak: Int = getColumnIndexOrThrow(_stmt, "currentStreak")
        val _columnIndexOfLongestStreak: Int = getColumnIndexOrThrow(_stmt, "longestStreak")
        val _columnIndexOfLastActiveDate: Int = getColumnIndexOrThrow(_stmt, "lastActiveDate")
        val _columnIndexOfGearUnlocked: Int = getColumnIndexOrThrow(_stmt, "gearUnlocked")
        val _columnIndexOfAchievements: Int = getColumnIndexOrThrow(_stmt, "achievements")
        val _result: CharacterEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpHeroName: String
          _tmpHeroName = _stmt.getText(_columnIndexOfHeroName)
          val _tmpCharacterClass: String
          _tmpCharacterClass = _stmt.getText(_columnIndexOfCharacterClass)
          val _tmpTotalXp: Int
          _tmpTotalXp = _stmt.getLong(_columnIndexOfTotalXp).toInt()
          val _tmpLevel: Int
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
          val _tmpCurrentStreak: Int
          _tmpCurrentStreak = _stmt.getLong(_columnIndexOfCurrentStreak).toInt()
          val _tmpLongestStreak: Int
          _tmpLongestStreak = _stmt.getLong(_columnIndexOfLongestStreak).toInt()
          val _tmpLastActiveDate: String
          _tmpLastActiveDate = _stmt.getText(_columnIndexOfLastActiveDate)
          val _tmpGearUnlocked: String
          _tmpGearUnlocked = _stmt.getText(_columnIndexOfGearUnlocked)
          val _tmpAchievements: String
          _tmpAchievements = _stmt.getText(_columnIndexOfAchievements)
          _result =
              CharacterEntity(_tmpId,_tmpHeroName,_tmpCharacterClass,_tmpTotalXp,_tmpLevel,_tmpCurrentStreak,_tmpLongestStreak,_tmpLastActiveDate,_tmpGearUnlocked,_tmpAchievements)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
