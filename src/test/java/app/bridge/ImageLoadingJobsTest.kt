/*
 * Tests of image-loading helpers: cache-key digests, image resources and drawable wrapping, header
 * readers over streams and buffers, a transcoder registry, writing a stream to a file, rewinding
 * streams, and per-key locks. JUnit builds a new instance for each test, so the byte-array pool,
 * capped at 1 shl 20 bytes, starts fresh every time; the two tests that use it check that it holds
 * 65536 bytes once their buffers are returned.
 */
package app.bridge

import android.graphics.Bitmap
import android.graphics.drawable.*
import androidx.collection.ArrayMap
import app.util.concurrent.AdapterHolder
import app.wrapper.DelegateWrapper
import arraypool.ByteArrayPool
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import pool.BitmapPool
import recycling.PooledItem
import transcode.*
import util.*
import java.io.*
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class ImageLoadingJobsTest {
    private val bytes = ByteArrayPool(1 shl 20)
    // These are 100_000 bytes counting up and wrapping every 256, more than the 65536 bytes the
    // pool ends up holding.
    private val data = ByteArray(100_000) { it.toByte() }
    private val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 13, 10, 26, 10)
    private val toDrawable = DelegateWrapper(RuntimeEnvironment.getApplication().resources, 0)
    private fun bitmap() = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
    private fun md() = MessageDigest.getInstance("SHA-256")
    // sha hashes the parts in order. With no parts it gives the digest of empty input, which is
    // what a reset digest matches.
    private fun sha(vararg parts: ByteArray) = md().run { parts.forEach(::update); digest() }

    @Test fun keysDigestValueAfterKey() {
        val d = md()
        // The value 258 is fed after the key as four big-endian bytes, 0, 0, 1, 2, since 258 = 256
        // + 2.
        IntegerKey().updateKey(byteArrayOf(7), 258, d)
        assertArrayEquals(sha(byteArrayOf(7), byteArrayOf(0, 0, 1, 2)), d.digest())
        // With a null value, neither the key nor a value is fed. The earlier digest() call reset
        // d, so d now equals the hash of empty input.
        IntegerKey().updateKey(byteArrayOf(7), null, d)
        assertArrayEquals(sha(), d.digest())
        LongKey().updateKey(byteArrayOf(1), -2L, d)
        // As eight big-endian bytes, -2L is seven 0xFF bytes followed by 0xFE, which read as
        // signed bytes are seven -1s and then -2.
        assertArrayEquals(sha(byteArrayOf(1), ByteArray(8) { if (it < 7) -1 else -2 }), d.digest())
        val key = LongKey(byteArrayOf(1, 2, 3, 9), 3)
        // readShortAt(1) joins bytes 2 and 3 into 0x0203. With the limit argument 3, a read
        // starting at index 2 returns -1 rather than using byte 9.
        assertEquals(listOf<Short>(0x0203, -1), listOf(key.readShortAt(1), key.readShortAt(2)))
    }

    @Test fun imageResourcesAndDrawableWrap() {
        val (bmp, image) = bitmap().let { it to ImageResource(it) }
        // A 4x3 ARGB_8888 bitmap reports 4 * 3 * 4 = 48 bytes, while a file-backed resource
        // reports 1.
        assertEquals(listOf(48, 1), listOf(image.size, ImageResource(File("a")).size))
        assertThrows(NullPointerException::class.java) { ImageResource(null as File?) }
        // wrap returns a resource whose BitmapDrawable holds the very same bitmap instance.
        assertSame(bmp, (toDrawable.wrap(image, null).get() as BitmapDrawable).bitmap)
    }

    @Test fun headerReadersAndShortData() {
        val s = StreamWrapper(ByteArrayInputStream(png), 0)
        // readUnsignedShort joins the first two bytes, high byte first, into 0x8950; readByte
        // takes the third; skip(2) skips 2; readFully asks for 8 bytes but only 3 remain, so it
        // returns 3.
        assertEquals(listOf(0x8950, 0x4E, 2, 3), listOf(s.readUnsignedShort(), s.readByte().toInt(), s.skip(2).toInt(), s.readFully(ByteArray(8), 8)))
        // The stream is now exhausted, so readByte throws EndOfStreamException.
        assertThrows(EndOfStreamException::class.java) { s.readByte() }
        val b = AdapterHolder(ByteBuffer.wrap("GIF89a".toByteArray(), 0, 4))
        // The buffer is limited to its first 4 bytes. After 2 are read, skip(9) skips only the 2
        // that are left.
        assertEquals(listOf(0x4749, 2), listOf(b.readUnsignedShort(), b.skip(9).toInt()))
        // A two-byte read with nothing left throws ReadException.
        assertThrows(ReadException::class.java) { b.readUnsignedShort() }
    }

    @Test fun transcodeRoutes() {
        val (bm, dr, f) = Triple(Bitmap::class.java, Drawable::class.java, File::class.java)
        val reg = StreamWrapper(5)
        // Registers a Bitmap to BitmapDrawable route whose transcoder wraps through toDrawable.
        TranscoderEntry.register(reg, bm, BitmapDrawable::class.java, Transcoder(toDrawable::wrap))
        assertTrue(reg.findTranscoder(bm, dr).transcode(ImageResource(bitmap()), null).get() is BitmapDrawable)
        // Asking for Bitmap to Any returns the shared identity transcoder.
        assertSame(IdentityTranscoder.INSTANCE, reg.findTranscoder(bm, Any::class.java))
        // getTranscodeClasses lists the registered target for Bitmap to Drawable and is empty for
        // File; for File, findTranscoder throws.
        assertEquals(listOf(listOf(dr), listOf()), listOf(reg.getTranscodeClasses(bm, dr), reg.getTranscodeClasses(f, dr)))
        assertThrows(IllegalArgumentException::class.java) { reg.findTranscoder(f, dr) }
        val holder = MultiTypeHolder(0)
        for (n in 1..2) holder.register(f, bm, dr, listOf(n))
        // Registering the same three classes twice keeps only the last list under their
        // ClassTripleKey.
        assertEquals(listOf(2), (holder.holder as ArrayMap<*, *>)[ClassTripleKey(f, bm, dr)])
    }

    @Test fun writeStreamToFile() {
        val file = File.createTempFile("img", ".bin")
        // writeStream returns true after copying all 100_000 bytes; when the target is a
        // directory, it returns false.
        assertTrue(StreamWrapper(bytes, 0).writeStream(ByteArrayInputStream(data), file, null))
        assertArrayEquals(data, file.readBytes())
        assertFalse(StreamWrapper(bytes, 0).writeStream(ByteArrayInputStream(data), file.parentFile, null))
        // The buffers taken by both writes go back to the pool, which ends up holding 65536 bytes.
        assertEquals(65536, bytes.currentSize)
    }

    @Test fun decodeCallbacksAndRewind() {
        // The wrapped stream throws on every read, but read() here does not throw. The held
        // IOException is rethrown later by deliver, which still puts the bitmap back into the
        // pool.
        val failing = ExceptionCatchingStream(object : InputStream() { override fun read(): Int = throw IOException("gone") })
        failing.read()
        val (pool, bmp) = BitmapPool(1 shl 20) to bitmap()
        assertEquals("gone", assertThrows(IOException::class.java) { MultiTypeHolder(0, null, failing).deliver(bmp, pool) }.message)
        assertSame(bmp, pool.get(4, 3, Bitmap.Config.ARGB_8888))
        // The rewinder wraps the stream in a RecyclableStream that draws its buffers from bytes.
        val rewinder = AdapterHolder(ByteArrayInputStream(data), bytes)
        val stream = rewinder.target as RecyclableStream
        stream.read(ByteArray(5))
        // After 5 bytes are read, rewind goes back to the start, so the next byte is data[0],
        // which is 0.
        assertEquals(0, (rewinder.rewind() as InputStream).read())
        // After resetCounter, reading 70_000 bytes goes past what can be rewound, so rewind throws
        // IllegalStateException.
        MultiTypeHolder(0, stream, null).resetCounter()
        stream.read(ByteArray(70_000))
        assertThrows(IllegalStateException::class.java) { rewinder.rewind() }
        rewinder.cleanup()
        // cleanup gives the buffers back, and the pool again holds 65536 bytes.
        assertEquals(65536, bytes.currentSize)
        val reader = gif.GifHeaderReader().apply { data = ByteBuffer.wrap(png); header = "GIF89a" }
        val readers = StreamWrapper(3).apply { releaseToPool(reader) }.target as java.util.Queue<*>
        assertSame(reader, readers.peek())
        // releaseToPool clears both data and header before queuing the reader.
        assertNull(reader.data ?: reader.header)
    }

    @Test fun keyLocksAcrossThreads() {
        val locks = MultiTypeHolder(6)
        // The main thread holds key k. The other thread blocks in acquire, which the latch shows
        // by not counting down within 200 ms.
        locks.acquire("k")
        val entered = CountDownLatch(1)
        val other = Thread { locks.acquire("k"); entered.countDown(); locks.release("k") }.apply { start() }
        assertFalse(entered.await(200, TimeUnit.MILLISECONDS))
        // The lock entry for k is captured so it can be compared once it has been recycled.
        val item = (locks.value as Map<*, *>)["k"] as PooledItem
        locks.release("k")
        assertTrue(entered.await(5, TimeUnit.SECONDS))
        other.join()
        // After both threads release, the entry is back in the holder's pool, and obtain hands out
        // that same object.
        assertSame(item, (locks.holder as AdapterHolder).obtain())
        // Releasing a key that holds no lock throws with this message.
        assertEquals("Argument must not be null", assertThrows(NullPointerException::class.java) { locks.release("k") }.message)
    }
}
