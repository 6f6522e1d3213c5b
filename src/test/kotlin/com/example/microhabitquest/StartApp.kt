package com.example.microhabitquest

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Test

/**
 * The README's start command, not a test (surefire leaves it out unless -Dtest names it): starts
 * the app as Robolectric hosts it and prints the texts that its first screen shows.
 */
class StartApp : AppTest() {
    @Test
    fun start_app() {
        start()
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }
        println("── MicroHabit Quest: the first screen ──\n" + texts.joinToString("\n"))
    }
}
