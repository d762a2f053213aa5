// Stand-in for the ComposeViews library's BannerScope (the library is not served here).
package com.lt.compose_views.banner

/** The page being drawn. */
class BannerScope(val index: Int)
