/*
 * Converts a gyro stabilization parameter record to and from a hex text frame.
 * gyroParamToHexString packs the 42 one-byte settings and the ver bytes into a 63-byte block and
 * writes a sum of the first 42 bytes into the block's last byte. It then frames the block as the
 * "0240B3" header, the block in uppercase hex, and a two-digit check value. hexStringToGyroParam
 * cuts off the first six and last two characters and reads each field at a fixed offset, checking
 * neither value. Input shorter than 134 characters fails on indexing, and non-hex text throws
 * NumberFormatException.
 */
package com.telreno.control.parser

import java.nio.ByteBuffer

class ParamParser2 {

    /**
     * Each one-byte field sits at a fixed offset from 0 to 41 in declaration order, both when
     * written and when read, and ver starts at offset 42. Because ver is an array, the generated
     * equals and hashCode compare it by reference, so two records holding the same ver bytes are
     * not equal. AailDR is unsigned, but toByte and toUByte keep its bit pattern.
     */
    data class GyroParam(
        var MODEL: Byte,                              // 安定モデル設定ナンバー
        var OffsetAngleX: Byte,                           // Xの取付角調整
        var OffsetAngleY: Byte,                           // Yの取付角調整
        var GyroInsMode: Byte,
        var GyroDir: Byte,                            // 左右
        var GyroRevAil: Byte,                         // エルロン リバースモード
        var GyroRevEle: Byte,                        // エレベーター用のリバ-スモード
        var GyroRevRud: Byte,                         // ラダー リバ-スモード
        var GyroAilP: Byte,
        var tmp1: Byte,
        var tmp2: Byte,
        var AilProportionDiv: Byte,
        var AilDiv1: Byte,
        var AilDiv2: Byte,
        var GyroEleP: Byte,                                  // エレベーター用のジャイロゲイン
        var tmp3: Byte,
        var tmp4: Byte,
        var EleProportionDiv: Byte,
        var EleDiv1: Byte,
        var EleDiv2: Byte,
        var EleDiv3: Byte,
        var GyroRudP: Byte,                                  // ラダー用のジャイロ
        var tmp5: Byte,
        var tmp6: Byte,
        var RudProportionDiv: Byte,
        var RudDiv1: Byte,
        var RudDiv2: Byte,
        var AilDR: Byte,
        var EleDR: Byte,
        var RudDR: Byte,
        var AilElecompensateDiv: Byte,                            // エルロン->エレベーターの分割値
        var AilElecompensateDir: Byte,                            // エルロン→エレベーターの上下配分
        var AilRudcompensateDiv: Byte,                            // エルロン→ラダーの分割値
        var AilRudcompensateDir: Byte,                            // エルロン→ラダーの配分
        var ThrcompensateDiv1: Byte,                              // スロットル→エレベーターの分割値1
        var ThrcompensateDiv2: Byte,                              // スロットル→エレベーターの分割値2
        var ThrcompensateDir: Byte,                               // スロットル→エレベーターの上下配分
        var AailDR: UByte,
        var EeleDR: Byte,
        var tmp13: Byte,
        var tmp14: Byte,
        var BITCtr: Byte,

        var ver:ByteArray
    )

    /**
     * All helpers live here, so they are called without an instance, and only the two conversion
     * functions are public.
     */
    companion object {
        // 安定化用データ取り込み
        private fun serializeGyroParam(param: GyroParam): ByteArray {
            // 63 bytes holds the 42 single-byte fields plus 21 ver bytes. A ver longer than 21
            // bytes makes put throw BufferOverflowException, and a shorter one leaves the tail as
            // zeros.
            val buffer = ByteBuffer.allocate(63)  // 構造体のサイズに基づいてバッファを確保
            buffer.apply {
                put(param.MODEL)
                put(param.OffsetAngleX)
                put(param.OffsetAngleY)
                put(param.GyroInsMode)
                put(param.GyroDir)
                put(param.GyroRevAil)
                put(param.GyroRevEle)
                put(param.GyroRevRud)
                put(param.GyroAilP)
                put(param.tmp1)
                put(param.tmp2)
                put(param.AilProportionDiv)
                put(param.AilDiv1)
                put(param.AilDiv2)
                put(param.GyroEleP)
                put(param.tmp3)
                put(param.tmp4)
                put(param.EleProportionDiv)
                put(param.EleDiv1)
                put(param.EleDiv2)
                put(param.EleDiv3)
                put(param.GyroRudP)
                put(param.tmp5)
                put(param.tmp6)
                put(param.RudProportionDiv)
                put(param.RudDiv1)
                put(param.RudDiv2)
                put(param.AilDR)
                put(param.EleDR)
                put(param.RudDR)
                put(param.AilElecompensateDiv)
                put(param.AilElecompensateDir)
                put(param.AilRudcompensateDiv)
                put(param.AilRudcompensateDir)
                put(param.ThrcompensateDiv1)
                put(param.ThrcompensateDiv2)
                put(param.ThrcompensateDir)
                // toByte keeps the bits, so UByte 200 becomes byte -56 and is written as 0xC8.
                put(param.AailDR.toByte())
                put(param.EeleDR)
                put(param.tmp13)
                put(param.tmp14)
                put(param.BITCtr)
                put(param.ver)
            }
            // array() returns the whole backing array regardless of the buffer position, so the
            // result is always 63 bytes long.
            return buffer.array() // パラメータバイト列を返す
        }

        // パラメータのチェックサム計算（先頭42バイトの和）
        private fun paramcrc(data: ByteArray): Byte {
            // Signed addition leaves the same low byte as unsigned addition. For example, bytes
            // 0xFF and 0x02 give -1+2=1, and 255+2=257 truncates to 1 as well. The input must hold
            // at least 42 bytes, or indexing throws.
            var checksum = 0
            for (i in 0 until 42) {
                checksum += data[i].toInt()
            }
            // Only the low 8 bits of the running sum are kept.
            return checksum.toByte()
        }

        // CRCを計算する関数（二の補数による計算）
        private fun calculateCrc(data: ByteArray): String {
            // For the 63-byte block, data.size + 1 is 64, which equals the header byte 0x40, and
            // 0xB3 is the last header byte, so the sum covers the header after 0x02 plus the
            // block.
            var sum = data.size + 1 + 0xB3  // データ長（CMD含む）+ CMD + datatype
            data.forEach { sum += it.toInt() and 0xFF }  // Dataの各バイトを加算

            // These steps negate the sum modulo 256, so that adding the result brings the total to
            // a multiple of 256. For example, if every data byte is zero, the sum is 243 (0xF3),
            // its inverse is 0x0C, and adding one gives 0x0D, with 0xF3 + 0x0D = 0x100.
            sum = sum and 0xFF  // 下位1バイトを取得
            sum = sum.inv()  // ビット反転（一の補数）
            sum = sum and 0xFF  // 1バイトマスク
            sum += 1  // 二の補数にする
            // This mask matters when the low byte was 0, because the inverse 0xFF plus one gives
            // 0x100, which wraps back to 0.
            sum = sum and 0xFF  // 1バイトマスク

            return String.format("%02X", sum)  // 2桁の16進数にする
        }

        // `GyroParam` オブジェクトを16進数HEXデータに変換
        fun gyroParamToHexString(param: GyroParam): String {
            val params = serializeGyroParam(param)  // パラメータバイト列を生成

            // チェックサムを計算して末尾のバイトに格納
            val checksum = paramcrc(params)

            // The checksum overwrites index 62, the last ver byte, so that byte is lost, and the
            // CRC is then computed over the altered block.
            params[params.size - 1] = checksum

            // チェックサムを計算
            val crc = calculateCrc(params)

            // GyroParam の前後にフレームヘッダーとCRCを付加
            val cmd = "0240B3"
            // "%02X" prints a negative Byte in its unsigned two-digit form, so each byte yields
            // exactly two characters and the frame is 6 + 126 + 2 = 134 characters.
            val frameData = cmd + params.joinToString("") { "%02X".format(it) } + crc

            return frameData
        }

        // 16進数 HEX データを `GyroParam` オブジェクトに変換する関数
        fun hexStringToGyroParam(hexString: String): GyroParam {
            // 16進数をバイトに変換しやすい形に加工
            val bytes = hexString.drop(6).dropLast(2) // ヘッダーとCRCを除外
                .chunked(2) // 2桁ずつ切り分ける
                .map { it.toInt(16).toByte() } // バイトに変換
                .toByteArray()

            // 各フィールドに対応するバイトのオフセット
            return GyroParam(
                MODEL = bytes[0],                              // 安定モデル設定ナンバー
                OffsetAngleX = bytes[1],                           // Xの取付角調整
                OffsetAngleY = bytes[2],                           // Yの取付角調整
                GyroInsMode = bytes[3],
                GyroDir = bytes[4],                            // 左右
                GyroRevAil = bytes[5],                      // エルロン リバースモード
                GyroRevEle = bytes[6],                        // エレベーター用のリバ-スモード
                GyroRevRud = bytes[7],                         // ラダー リバ-スモード
                GyroAilP = bytes[8],
                tmp1 = bytes[9],
                tmp2 = bytes[10],
                AilProportionDiv = bytes[11],
                AilDiv1 = bytes[12],
                AilDiv2 = bytes[13],
                GyroEleP = bytes[14], // エレベーター用のジャイロゲイン
                tmp3 = bytes[15],
                tmp4 = bytes[16],
                EleProportionDiv = bytes[17],
                EleDiv1 = bytes[18],
                EleDiv2 = bytes[19],
                EleDiv3 = bytes[20],
                GyroRudP = bytes[21], // ラダー用のジャイロ
                tmp5 = bytes[22],
                tmp6 = bytes[23],
                RudProportionDiv = bytes[24],
                RudDiv1 = bytes[25],
                RudDiv2 = bytes[26],
                AilDR = bytes[27],
                EleDR = bytes[28],
                RudDR = bytes[29],
                AilElecompensateDiv = bytes[30],
                AilElecompensateDir = bytes[31],
                AilRudcompensateDiv = bytes[32],
                AilRudcompensateDir = bytes[33],
                ThrcompensateDiv1 = bytes[34],
                ThrcompensateDiv2 = bytes[35],
                ThrcompensateDir = bytes[36],
                AailDR = bytes[37].toUByte(),
                EeleDR = bytes[38],
                tmp13 = bytes[39],
                tmp14 = bytes[40],
                BITCtr = bytes[41],

                ver = bytes.copyOfRange(42,63)
            )
        }

    }

    /**
     * This is a member function, not a top-level entry point, so it runs only on a ParamParser2
     * instance. The printed frame need not equal the input, because byte 62 is replaced by the
     * checksum and the CRC is recomputed.
     */
    fun main() {
        // 例として使う16進数HEXデータ（ヘッダーとCRCを含む）
        val hexData = "0240B30100F000010100012028320708091C2832060605021A283200000064646460011AFF0C2401503C3C06005245465632464F58334D0000000000000000000028EB"

        // 逆変換を実行
        val param = hexStringToGyroParam(hexData)
        // The data class toString shows ver as an array reference rather than its bytes.
        println(param)

        // GyroParam から HEX データへ
        val hexString = gyroParamToHexString(param)
        println(hexString)

    }

}
