/*
 * Builds three fixed card bodies, each typed as a composable lambda with a ColumnScope receiver,
 * so a caller can run it inside its own column. Each lambda lays out its content in its own padded
 * Column and uses none of the receiver's scope functions. None of them reads or changes state:
 * every label, including the license status and the preference values, is a literal string.
 */
package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.microhabitquest.ui.theme.RpgBorder
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgSecondary
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted

// Card content: PRO license header followed by the list of included features
internal val ProLicenseCardContent: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(20.dp)) {
        // Centers the crown emoji vertically against the two-line title block beside it.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("👑", fontSize = 28.sp)
            Spacer(Modifier.width(12.dp))
            Column {
                Text("MicroHabit Quest PRO", color = RpgGold, fontSize = 18.sp, fontWeight = FontWeight.Black)
                Text(
                    "License: ACTIVE · Free Forever",
                    color = RpgSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        // Separates the header from the feature list by 16dp.
        Spacer(Modifier.height(16.dp))
        // Each pair is split into icon and label by the forEach destructuring. All eight entries
        // use the same check mark, and each row adds 3dp of padding above and below.
        listOf(
            "✅" to "Unlimited Habit Quests",
            "✅" to "Streak Tracking & XP Multipliers",
            "✅" to "Full RPG Story Chapters",
            "✅" to "Character Classes & Gear",
            "✅" to "Achievement Badge System",
            "✅" to "Daily Notifications",
            "✅" to "Progress Analytics",
            "✅" to "Ad-Free Experience",
        ).forEach { (icon, feature) ->
            Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(icon, fontSize = 14.sp)
                Spacer(Modifier.width(8.dp))
                Text(feature, color = RpgText, fontSize = 13.sp)
            }
        }
    }
}

// Card content: preference rows separated by faint dividers
internal val PreferencesCardContent: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(8.dp)) {
        // Each SettingsRow gets an icon, a title and a status string. The status strings are fixed
        // text and do not follow any stored setting.
        SettingsRow(Icons.Default.Notifications, "Daily Quest Reminders", "Enabled at 9:00 AM")
        // Dividers sit only between rows, so four rows get three dividers. The divider is inset
        // 8dp on top of the column's 8dp, so it stops 16dp from each card edge. It uses the border
        // color at 30% alpha to stay faint.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), color = RpgBorder.copy(alpha = 0.3f))
        SettingsRow(Icons.Default.DarkMode, "Dark RPG Theme", "Always On")
        HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), color = RpgBorder.copy(alpha = 0.3f))
        SettingsRow(Icons.Default.Analytics, "XP Tracking", "Active")
        HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), color = RpgBorder.copy(alpha = 0.3f))
        SettingsRow(Icons.Default.CloudSync, "Data Sync", "Local Storage")
    }
}

// Card content: app title, developer info, version and tagline
internal val AboutCardContent: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("⚔️", fontSize = 32.sp)
        Spacer(Modifier.height(8.dp))
        Text("MicroHabit Quest", color = RpgText, fontSize = 18.sp, fontWeight = FontWeight.Black)
        // DeveloperCard sits between the title and the version line with no Spacer around it.
        DeveloperCard()
        Text("Version 1.0.0 · RPG Edition", color = RpgTextMuted, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        // The embedded newline forces a two-line tagline. A line height of 18sp on 12sp text gives
        // 1.5× spacing, and both lines are centered.
        Text(
            "Turning micro-habits into epic adventures.\nEvery streak tells a story. Every quest builds a legend.",
            color = RpgTextMuted,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
    }
}
