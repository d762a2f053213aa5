/*
 * Shows a full-screen privacy page in a WebView with JavaScript on and makes the user choose.
 * Agreeing runs the caller's okFunc and closes the dialog, while declining ends the whole process.
 * The page address depends on the device language.
 */
package com.telreno.control.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.telreno.control.databinding.DialogPrivacyBinding
import java.util.Locale
import kotlin.system.exitProcess

class UserPrivacyDialog(private val c: Context, val okFunc: (() -> Unit)) :
    Dialog(c) {
    private lateinit var binding: DialogPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.loadsImagesAutomatically = true
        // Only the default locale's language code is tested. Every "zh" locale, whatever its
        // region, gets the first address, and all other languages get the second.
        binding.webview.loadUrl(
            if (Locale.getDefault().language == "zh") "https://vendor-cn.example/mobile.php/index/brief" else "https://vendor.example/mobile.php/index/brief"
        )
        binding.tvOk.setOnClickListener {
            okFunc.invoke()
            dismiss()
        }
        binding.tvNotAgree.setOnClickListener {
            // exitProcess(0) ends the process at once, so okFunc is never called and the dialog is
            // not dismissed first.
            exitProcess(0)
        }
    }
}
