/*
 * Shows a full-width permissions notice sized to its content. It runs the caller's okFunc when the
 * user taps OK, then closes. OK is the only control wired here, so okFunc runs only from that tap.
 */
package com.telreno.control.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.telreno.control.databinding.DialogPermissionsBinding

class PermissionsDialog(private val c: Context, val okFunc: (() -> Unit)) :
    Dialog(c) {
    private lateinit var binding: DialogPermissionsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.tvOk.setOnClickListener {
            // okFunc is invoked before dismiss, so whatever it starts begins while the dialog is
            // still on screen.
            okFunc.invoke()
            dismiss()
        }
    }
}
