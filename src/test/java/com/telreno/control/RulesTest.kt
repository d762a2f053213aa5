/*
 * Checks, without Android, the byte frames DeviceManager builds, the parsing of device-info, gyro
 * and parameter frames, how RetryInterceptor counts attempts against a MockWebServer, DownTimeMap
 * expiry on a virtual clock, and DeviceEntity equality. Frames have the shape `02 LEN CMD DATA
 * CRC`: LEN counts DATA plus the command byte, and CRC makes every byte after the leading 02 sum
 * to 0 mod 256. Each test builds its own objects, so the tests need no order.
 */
package com.telreno.control

import com.lt.data_structure.time.DownTimeMap
import com.telreno.control.entity.DeviceEntity
import com.telreno.control.http.RetryInterceptor
import com.telreno.control.parser.DeviceInfoParser
import com.telreno.control.parser.DeviceManager
import com.telreno.control.parser.GyroPaser
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import com.telreno.control.parser.ParamParser2

/** The rules the jobs rest on: frames, parsers, retries, expiry, device identity. No android class is touched. */
class RulesTest {
    @Test
    fun passwordAndNameFramesCarryNineBytesEachAndACrcThatZeroesTheSum() {
        // LEN 0x0B is the command plus 10 data bytes, and the six ASCII digits are padded with
        // NULs. Checking the sum: 0x0B + 0xB6 + (0x31..0x36 = 309) = 502, and the CRC 0x0A brings
        // it to 512, a multiple of 256.
        assertEquals("020BB6313233343536000000000A", DeviceManager.getCheckPasswordHex("123456"))
        // The name and the password each get a 10-byte field, so LEN is 0x15 = 21.
        assertEquals(
            "0215B4504C414E4500000000003132333435360000000092",
            DeviceManager.setBluetoothNameAndPassword("PLANE", "123456")
        )
        // longer than 9 characters: cut to 9, the 10th byte stays NUL
        assertEquals(
            "0215B44142434445464748490031323334353637383900ED",
            DeviceManager.setBluetoothNameAndPassword("ABCDEFGHIJK", "1234567890")
        )
        // The same cut to 9 applies to the password alone: 11 + 182 + 477 = 670 = 158 mod 256, and
        // 0x62 = 98 makes 256.
        assertEquals("020BB63132333435363738390062", DeviceManager.getCheckPasswordHex("1234567890"))
    }

    @Test
    fun deviceInfoReadsEveryFieldOfAFullPacketAndDefaultsForAShortOne() {
        // The packet is 67 bytes: a 4-byte header, 4 serial bytes, NUL-padded text fields of 12,
        // 10, 20 and 6 bytes, 10 raw bytes and the CRC, so LEN 0x40 = 64 = 67 - 3.
        val packet = "0240B100A1B2C3D4" + "323032342D30352D30310000" + "31323A30303A30300000" +
            "5245465632464F58334D00000000000000000000" + "312E30000000" + "0102030405060708090A" + "0E"
        val info = DeviceInfoParser().parseDeviceData(packet)
        assertEquals(
            DeviceInfoParser.DeviceData(
                handle = 2, length = 64, command = -79, usbCmdGetGyroMsg = 0, serialNumber = "a1b2c3d4",
                dataString = "2024-05-01", timeString = "12:00:00", modelVersion = "REFV2FOX3M",
                tsver = "1.0", temporary = "0102030405060708090a", crc = 14
            ), info
        )
        // Dropping the CRC byte leaves the packet one byte short, and that must give the
        // all-default DeviceData, not a partly filled one.
        assertEquals(DeviceInfoParser.DeviceData(), DeviceInfoParser().parseDeviceData(packet.dropLast(2)))
    }

    @Test
    fun gyroShortsAreLittleEndianAndSigned() {
        // Six header bytes are followed by eight shorts, low byte first: 3412 reads 0x1234, and
        // 2EFB reads 0xFB2E = 64302, which as a signed short is 64302 - 65536 = -1234.
        val gyro = GyroPaser().parseGyroData("0217B010B000" + "3412" + "FFFF" + "0080" + "FF7F" + "0100" + "2EFB" + "0000" + "0010" + "5A")
        assertEquals(listOf<Short>(0x1234, -1, -32768, 32767, 1, -1234, 0, 4096),
            listOf(gyro.anglex, gyro.angley, gyro.GyroX, gyro.GyroY, gyro.GyroZ, gyro.AccX, gyro.AccY, gyro.AccZ))
        assertEquals(listOf<Byte>(0x10, -80, 0, 0x5A), listOf(gyro.packlen, gyro.cmd_, gyro.make, gyro.crc))
    }

    @Test
    fun paramFrameRoundTripsAndRecomputesItsChecksumAndCrc() {
        val sample = "0240B30100F000010100012028320708091C2832060605021A283200000064646460011AFF0C2401503C3C06005245465632464F58334D0000000000000000000028EB"
        val param = ParamParser2.hexStringToGyroParam(sample)
        assertEquals(sample, ParamParser2.gyroParamToHexString(param))
        // the 63rd byte is the sum of the first 42, whatever ver holds there
        param.ver[20] = 0x7F
        assertEquals(sample, ParamParser2.gyroParamToHexString(param))
        // BITCtr (42nd byte) 0x00 -> 0x02: checksum 0x28 -> 0x2A, frame CRC 0xEB -> 0xE7
        param.BITCtr = 0x02
        // Raising BITCtr by 2 also raises the checksum by 2, so the bytes covered by the frame CRC
        // grow by 4 and the CRC drops by 4: 0xEB - 4 = 0xE7.
        assertEquals(sample.substring(0, 88) + "02" + sample.substring(90, 130) + "2AE7",
            ParamParser2.gyroParamToHexString(param))
    }

    @Test
    fun retryTriesAgainOnFailureAndGivesUpAfterMaxRetryPlusOne() {
        val server = MockWebServer()
        try {
            server.start()
            fun client(max: Int) = OkHttpClient.Builder().addInterceptor(RetryInterceptor(max)).build()
            fun get() = Request.Builder().url(server.url("/x")).build()
            listOf(500, 500).forEach { server.enqueue(MockResponse().setResponseCode(it)) }
            server.enqueue(MockResponse().setBody("ok"))
            // Two 500s come before the success, so with a limit of 3 the third attempt answers,
            // and 3 requests are used.
            client(3).newCall(get()).execute().use { assertEquals("ok", it.body!!.string()) }
            assertEquals(3, server.requestCount)

            repeat(3) { server.enqueue(MockResponse().setResponseCode(503)) }
            server.enqueue(MockResponse().setBody("late"))
            // A limit of 2 allows 3 attempts. All three get 503, so the call throws, and the
            // request total is 3 + 3 = 6.
            assertThrows(IOException::class.java) { client(2).newCall(get()).execute() }
            assertEquals(6, server.requestCount)

            // Emptying the queue matters, because the nested case below relies on exactly its own
            // four responses.
            client(0).newCall(get()).execute().close() // takes the unused "late"
            // A call made while another waits between attempts keeps its own count: /b fails both
            // of its tries, then /a still gets its second try.
            lateinit var shared: OkHttpClient
            // This flag guards the nested call, which runs through this same interceptor and would
            // otherwise recurse.
            var nested = true
            // RetryInterceptor is added first, so it wraps the lambda, and every retry of /a
            // passes through the lambda again.
            shared = OkHttpClient.Builder().addInterceptor(RetryInterceptor(1)).addInterceptor { chain ->
                if (nested) {
                    nested = false
                    // /b gets 503 twice, reaches its limit and throws; runCatching absorbs that so
                    // /a can carry on.
                    runCatching { shared.newCall(Request.Builder().url(server.url("/b")).build()).execute() }
                }
                chain.proceed(chain.request())
            }.build()
            repeat(3) { server.enqueue(MockResponse().setResponseCode(503)) }
            server.enqueue(MockResponse().setBody("a"))
            // The queue is served as 503, 503 for /b, then 503 for the first try of /a, then "a".
            // A count shared with /b would leave /a no retry.
            shared.newCall(Request.Builder().url(server.url("/a")).build()).execute().use { assertEquals("a", it.body!!.string()) }
        } finally {
            server.shutdown()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun downTimeMapExpiresEntriesAndARePutRestartsTheTimer() {
        // TestScope gives the map a virtual clock, and nothing expires until the test moves that
        // clock.
        val scope = TestScope()
        val map = DownTimeMap<String, Int>(1_000, scope)
        map.put("a", 1)
        map.put("b", 2, 200)
        // advanceTimeBy runs only tasks due before the new time, so runCurrent is needed to fire
        // the expiry due at exactly 200 ms.
        scope.advanceTimeBy(200); scope.runCurrent()
        assertNull(map.get("b"))
        assertEquals(1, map.get("a"))
        map.put("a", 3) // at 200 ms: expires at 1200, not 1000
        scope.advanceTimeBy(999); scope.runCurrent()
        assertEquals(3, map.get("a"))
        scope.advanceTimeBy(1); scope.runCurrent()
        assertNull(map.get("a"))
        assertEquals(emptyList<String>(), map.getKeys())
    }

    @Test
    fun devicesAreEqualByAddressOnly() {
        val seen = DeviceEntity("FMS 01", "AA:BB:CC:DD:EE:01", -40)
        val again = DeviceEntity("FMS renamed", "AA:BB:CC:DD:EE:01", -80)
        // The name and rssi differ but the address matches, so the two are equal with equal hash
        // codes, and a set keeps one of them.
        assertEquals(seen, again)
        assertEquals(seen.hashCode(), again.hashCode())
        assertEquals(1, setOf(seen, again).size)
        assertNotEquals(seen, DeviceEntity("FMS 01", "AA:BB:CC:DD:EE:02", -40))
        assertNotEquals(seen, null)
    }
}
