/*
 * Asks the user for a password to connect to a named device, then hands the typed text to the
 * caller's OnConnectListener. The title joins a localized prefix with the given name. Connect
 * passes the password field's current text to the listener and then closes the dialog. A checkbox
 * switches the field between masked and visible password input.
 */
package com.telreno.control.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import com.telreno.control.R
import com.telreno.control.databinding.DialogConnectBluetoothBinding

class ConnectBluetoothDialog(
    private val c: Context,
    val name: String,
    private val onConnectListener: (OnConnectListener)
) : Dialog(c) {
    /**
     * The callback gets the password exactly as typed, and it may be empty, since nothing checks
     * it first.
     */
    interface OnConnectListener {
        fun connect(password: String)
    }

    private lateinit var binding: DialogConnectBluetoothBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConnectBluetoothBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.tvTitle.text = "${c.getString(R.string.connect_to)} $name"
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConnect.setOnClickListener {
            // The listener runs before dismiss, so any work it starts begins while the dialog is
            // still showing.
            onConnectListener.connect(binding.etPassword.text.toString())
            dismiss()
        }
        // Each toggle replaces the whole inputType. The text class is kept, and only the password
        // variation flips, while the typed text stays in the field.
        binding.cbShow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
    }
}
