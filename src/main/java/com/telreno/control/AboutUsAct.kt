package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.telreno.control.databinding.ActAboutUsBinding

class AboutUsAct : BaseActivity() {

    private lateinit var binding: ActAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back icon and the back text both close the screen.
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvBack.setOnClickListener {
            finish()
        }

        binding.tvAppName.text = getString(R.string.app_name)
        // versionName can be null, so an empty string is formatted instead of the text "null".
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        binding.tvVersion.text = getString(R.string.version_name, versionName)
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, AboutUsAct::class.java)
            context.startActivity(intent)
        }
    }
}
