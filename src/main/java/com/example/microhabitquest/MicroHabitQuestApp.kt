/*
 * Marks the Application as the root of Hilt's app-wide dependency graph.
 */
package com.example.microhabitquest

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MicroHabitQuestApp : Hilt_MicroHabitQuestApp()
