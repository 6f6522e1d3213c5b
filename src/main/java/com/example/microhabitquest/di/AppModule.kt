/*
 * Tells Hilt how to build the app-wide singletons: one Room database file, the three DAOs taken
 * from it, and the repository interface bound to its implementation. Everything is scoped to
 * SingletonComponent, so every injection shares one database and one repository.
 */
package com.example.microhabitquest.di

import android.content.Context
import androidx.room.Room
import com.example.microhabitquest.data.database.AppDatabase
import com.example.microhabitquest.data.database.CharacterDao
import com.example.microhabitquest.data.database.HabitDao
import com.example.microhabitquest.data.database.HabitLogDao
import com.example.microhabitquest.data.repository.AppRepositoryImpl
import com.example.microhabitquest.domain.repository.AppRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "microhabit_quest.db").build()

    @Provides
    @Singleton
    fun provideHabitDao(db: AppDatabase): HabitDao = db.habitDao()

    @Provides
    @Singleton
    fun provideHabitLogDao(db: AppDatabase): HabitLogDao = db.habitLogDao()

    @Provides
    @Singleton
    fun provideCharacterDao(db: AppDatabase): CharacterDao = db.characterDao()

    @Provides
    @Singleton
    fun provideRepository(impl: AppRepositoryImpl): AppRepository = impl
}
