package util

import java.io.*
import java.security.MessageDigest

object HashingUtils {
    /** The SHA-256 of [text]'s UTF-8 bytes, in lower-case hex. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun copy(input: InputStream, output: OutputStream) = input.copyTo(output)
}
