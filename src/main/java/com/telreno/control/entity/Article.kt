/*
 * Holds one article's id, title and body text, each starting empty.
 */
package com.telreno.control.entity

class Article {
    // 文章id
    var banner_id: String = ""

    // 文章标题
    var title: String = ""

    // 文章内容
    var content: String = ""
}
