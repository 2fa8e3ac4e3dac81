/*
 * Hashes a string's UTF-8 bytes with SHA-256 into 64 lowercase hex characters, and copies one
 * stream into another.
 */
package util

import java.io.*
import java.security.MessageDigest

object HashingUtils {
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun copy(input: InputStream, output: OutputStream) = input.copyTo(output)
}
