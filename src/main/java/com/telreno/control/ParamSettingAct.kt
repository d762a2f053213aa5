package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import kotlin.reflect.KMutableProperty1

import com.telreno.control.databinding.ActParamSettingBinding
import com.telreno.control.util.SPUtils
import com.telreno.control.parser.ParamParser2
import com.telreno.control.parser.ParamParser2.GyroParam

/** Parameter settings: shows the values of a 0240B3 frame and sends the edited frame on save. */
class ParamSettingAct : BaseActivity() {

    /**
     * One slider and the GyroParam byte it edits. Every slider runs 0..255, one position per byte
     * value, so values round-trip exactly. Unsigned fields show the byte as 0..255; signed ones
     * (the offset angles and the compensation directions, e.g. F0 = -16, FF = -1) show
     * progress - 128, i.e. -128..127 around the centre. The bar's own label shows the raw position.
     */
    private class Slider(
        val bar: SeekBar, val value: TextView, val min: TextView, val max: TextView,
        val field: KMutableProperty1<GyroParam, Byte>, signed: Boolean = false
    ) {
        private val offset = if (signed) 128 else 0
        private val mask = if (signed) -1 else 0xFF

        fun label(progress: Int) = (progress - offset).toString()

        /**
         * toByte keeps the low 8 bits, so progress 240 (unsigned) and 112 (signed) both send F0
         * again.
         */
        fun byte() = (bar.progress - offset).toByte()

        fun show(param: GyroParam) {
            // Byte F0 is -16. Unsigned, the mask makes it 240, so progress is 240. Signed, it
            // stays -16 and the offset gives progress 112, shown as -16.
            val progress = (field.get(param).toInt() and mask) + offset
            bar.progress = progress
            // Also set here: the listener does not fire when the progress is unchanged.
            value.text = label(progress)
        }
    }

    private lateinit var binding: ActParamSettingBinding
    private lateinit var sliders: List<Slider>
    private lateinit var checkBoxes: List<CheckBox>
    private var planeCode = ""
    private var planeMode = ""
    /** The parameters last shown; the fields not on screen are sent back unchanged. */
    private lateinit var param: GyroParam
    /** The frame sent by the last save, stored once the device confirms it. */
    private var sentFrame: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActParamSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras become empty strings. planeCode is also the key the confirmed frame is
        // stored under.
        planeCode = intent.getStringExtra("planeCode") ?: ""
        planeMode = intent.getStringExtra("planeMode") ?: ""

        binding.ivBack.setOnClickListener { finish() }
        binding.tvBack.setOnClickListener { finish() }
        binding.tvUnSave.setOnClickListener { finish() }

        val b = binding
        sliders = listOf(
            Slider(b.progress21, b.tv211, b.tvp21, b.tvp212, GyroParam::GyroAilP),
            Slider(b.progress22, b.tv221, b.tvp22, b.tvp222, GyroParam::GyroEleP),
            Slider(b.progress23, b.tv231, b.tvp23, b.tvp232, GyroParam::GyroRudP),
            Slider(b.progress24, b.tv241, b.tvp24, b.tvp242, GyroParam::AilDR),
            Slider(b.progress25, b.tv251, b.tvp25, b.tvp252, GyroParam::EleDR),
            Slider(b.progress26, b.tv261, b.tvp26, b.tvp262, GyroParam::RudDR),
            Slider(b.progress31, b.tv311, b.tvp31, b.tvp312, GyroParam::AilElecompensateDiv),
            Slider(b.progress32, b.tv321, b.tvp32, b.tvp322, GyroParam::AilElecompensateDir, true),
            Slider(b.progress33, b.tv331, b.tvp33, b.tvp332, GyroParam::AilRudcompensateDiv),
            Slider(b.progress34, b.tv341, b.tvp34, b.tvp342, GyroParam::AilRudcompensateDir, true),
            Slider(b.progress35, b.tv351, b.tvp35, b.tvp352, GyroParam::ThrcompensateDiv1),
            Slider(b.progress36, b.tv361, b.tvp36, b.tvp362, GyroParam::ThrcompensateDiv2),
            Slider(b.progress37, b.tv371, b.tvp37, b.tvp372, GyroParam::ThrcompensateDir, true),
            Slider(b.progress41, b.tv411, b.tvp41, b.tvp412, GyroParam::OffsetAngleX, true),
            Slider(b.progress42, b.tv421, b.tvp42, b.tvp422, GyroParam::OffsetAngleY, true)
        )
        sliders.forEach { s ->
            // 255 differs from the default max of 100, so this also gives the bar its own label.
            s.bar.max = 255
            // Signed bars show -128 and 127 at their ends, unsigned ones 0 and 255.
            s.min.text = s.label(0)
            s.max.text = s.label(255)
            s.bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    s.value.text = s.label(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
        // cb1 is bit 0 of BITCtr, cb2 bit 1 .. cb8 bit 7.
        checkBoxes = listOf(b.cb1, b.cb2, b.cb3, b.cb4, b.cb5, b.cb6, b.cb7, b.cb8)

        binding.tvTitle11.text = getString(R.string.param_plane_code, planeCode)
        binding.tvTitle13.text = getString(R.string.param_plane_type, intent.getIntExtra("planeType", 1))

        // Runs after sliders and checkBoxes exist, since show writes to them. Without a readable
        // "code", the screen closes at once.
        if (!show(intent.getStringExtra("code") ?: "")) {
            showToast(getString(R.string.param_invalid))
            finish()
            return
        }

        // Reset and save are wired only after a successful show, so param is always set when they
        // run.
        binding.tvReset.setOnClickListener {
            // An unreadable planeMode leaves the values on screen untouched, since show fails
            // before changing anything.
            if (!show(planeMode)) showToast(getString(R.string.param_invalid))
        }
        binding.tvSave.setOnClickListener {
            // Edits a copy, so param keeps the values last shown until the next show.
            val edited = param.copy()
            sliders.forEach { it.field.set(edited, it.byte()) }
            // Checkbox i sets bit i: with cb1 and cb3 ticked, BITCtr is 0b101 = 5.
            edited.BITCtr = checkBoxes.foldIndexed(0) { i, bits, cb ->
                if (cb.isChecked) bits or (1 shl i) else bits
            }.toByte()
            val frame = ParamParser2.gyroParamToHexString(edited)
            // Set before sending so the reply can be matched to this frame. A later save replaces
            // it, and it is kept after a confirmation.
            sentFrame = frame
            ECBLE.easySendData(frame, true)
        }
    }

    /** Shows the values of [hex]; false when it is not a readable 0240B3 frame. */
    private fun show(hex: String): Boolean {
        val p = runCatching { ParamParser2.hexStringToGyroParam(hex) }.getOrNull() ?: return false
        param = p
        sliders.forEach { it.show(p) }
        // Bit i of BITCtr ticks checkbox i, the reverse of the packing on save.
        checkBoxes.forEachIndexed { i, cb -> cb.isChecked = (p.BITCtr.toInt() shr i) and 1 == 1 }
        // ver holds the model version as ASCII padded with zeros; its last byte is the checksum.
        val version = p.ver.copyOf(p.ver.size - 1).takeWhile { it != 0.toByte() }.toByteArray()
        binding.tvTitle12.text = getString(R.string.param_model_version, String(version, Charsets.US_ASCII))
        return true
    }

    private val characteristicChangedCallback = CharacteristicChangedCallback { hex, _ ->
        runOnUiThread {
            val frame = sentFrame
            // Other replies are ignored.
            if (hex == "0202B3004B" && frame != null) {
                SPUtils.putString(planeCode, frame)
                showToast(getString(R.string.saved_succeed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // ECBLE holds a single listener. This replaces any other screen's listener while resumed,
        // and the clear in onPause means a reply arriving while paused is not stored.
        ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        ECBLE.onBLECharacteristicValueChange(null)
    }

    companion object {
        fun launch(context: Context, planeCode: String, code: String, planeMode: String, planeType: Int) {
            val intent = Intent(context, ParamSettingAct::class.java)
                .putExtra("planeCode", planeCode)
                .putExtra("code", code)
                .putExtra("planeMode", planeMode)
                .putExtra("planeType", planeType)
            context.startActivity(intent)
        }
    }
}
