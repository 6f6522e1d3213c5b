/*
 * Reads and writes the single character row. Saving replaces any row with the same key,
 * getCharacter streams the row as it changes, and getCharacterOnce reads it once. Both reads use
 * only id 1, so they give null before a first save and never return a character stored under
 * another id.
 */
package com.example.microhabitquest.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CharacterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCharacter(character: CharacterEntity)

    @Query("SELECT * FROM character WHERE id = 1")
    fun getCharacter(): Flow<CharacterEntity?>

    @Query("SELECT * FROM character WHERE id = 1")
    suspend fun getCharacterOnce(): CharacterEntity?
}
