/*
 * Shows help text given as an HTML string in a full-width dialog with a transparent background and
 * a close button. Its height is set once, when the dialog is created, to the system display height
 * less 200dp.
 */
package com.telreno.control.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import com.telreno.control.databinding.DialogChangePasswordHelpBinding
import com.telreno.control.util.DisplayUtils

class ChangePasswordHelpDialog(private val c: Context, private val content: String) :
    Dialog(c) {
    private lateinit var binding: DialogChangePasswordHelpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChangePasswordHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The size is set only after setContentView, and only if the dialog has a window. With no
        // window, the dialog keeps its default size.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Full screen height minus 200dp
            it.attributes?.height =
                Resources.getSystem().displayMetrics.heightPixels - DisplayUtils.dpToPx(c, 200f)
        }
        // The content is parsed as HTML, so any tags in it show as formatting instead of literal
        // text.
        binding.tvContent.text = Html.fromHtml(content)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
