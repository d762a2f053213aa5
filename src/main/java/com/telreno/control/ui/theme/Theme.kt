/*
 * Wraps content in MaterialTheme with this package's Typography and Shapes, picking the dark or
 * light palette from the system setting unless darkTheme is passed.
 */
package com.telreno.control.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Both palettes set the same four colors, so darkTheme changes only the colors left at their
 * darkColors or lightColors defaults, such as surface and onSurface.
 */
private val DarkColorPalette = darkColors(
    primary = Orange,
    primaryVariant = Orange,
    secondary = Orange,
    background=Color.White
)

private val LightColorPalette = lightColors(
    primary = Orange,
    primaryVariant = Orange,
    secondary = Orange,
    background=Color.White
)

@Composable
fun ReflexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
