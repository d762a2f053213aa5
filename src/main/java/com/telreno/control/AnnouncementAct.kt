package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.telreno.control.viewmodel.ArticleViewModel

/** The announcement behind a banner: its article's HTML content. */
class AnnouncementAct : BaseActivity() {
    private val articleViewModel = ArticleViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        // Each new content replaces the page, and null content loads an empty page.
        articleViewModel.content.observe(this) {
            webView.loadData(it ?: "", "text/html", "UTF-8")
        }
        // Without a "bannerId" extra, the article is requested with an empty id.
        articleViewModel.getArticleDetail(intent.getStringExtra("bannerId") ?: "", this)
    }

    companion object {
        fun launch(context: Context, bannerId: String) {
            context.startActivity(Intent(context, AnnouncementAct::class.java).putExtra("bannerId", bannerId))
        }
    }
}
