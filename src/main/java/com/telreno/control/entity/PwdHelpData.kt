/*
 * Holds one password-help entry whose id, title and content default empty.
 */
package com.telreno.control.entity

class PwdHelpData(var id: String = "", var title: String = "", var content: String = "")
