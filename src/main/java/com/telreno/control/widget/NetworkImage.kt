/*
 * Shows an image that Coil loads asynchronously from a URL, scaled to fill the width the caller's
 * modifier allows.
 */
package com.telreno.control.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

@Composable
fun NetworkImage(url: String, modifier: Modifier) {
    val painter = rememberAsyncImagePainter(url)
    // A null content description leaves the image undescribed, so accessibility services treat it
    // as decorative.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}
