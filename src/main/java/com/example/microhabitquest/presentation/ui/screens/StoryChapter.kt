/*
 * Holds one story chapter's display data and whether it is unlocked.
 */
package com.example.microhabitquest.presentation.ui.screens

data class StoryChapter(
    val emoji: String,
    val title: String,
    val body: String,
    val unlocked: Boolean
)
