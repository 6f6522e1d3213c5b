package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.microhabitquest.ui.theme.RpgText

// ─────────────────────────────────────────────────────────────────────────────
// STORY SCREEN — Chapters of the hero's legend and the adventure log
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier   = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color      = RpgText,
        fontWeight = FontWeight.Bold,
        style      = MaterialTheme.typography.titleMedium
    )
}
