/*
 * Reversibly scrambles text by XOR-ing each character with the salt, repeated cyclically, and
 * carries the result as Base64. decrypt undoes encrypt by running the same steps in reverse order.
 */
package com.elnonex.presentation.utils

import android.util.Base64

object Encryption {

    fun decrypt(message: String, salt: String): String {
        val decrypted1 = Base64.decode(message, Base64.DEFAULT)
        val decrypted2 = String(decrypted1)
        return xor2(decrypted2, salt)
    }

    fun encrypt(message: String, salt: String): String {
        val message1 = xor2(message, salt).toByteArray()
        val message2 = Base64.encode(message1, Base64.DEFAULT)
        return String(message2)
    }

    private fun xor2(message: String, salt: String): String {
        val m = message.toCharArray()
        val ms = m.size
        val s = salt.toCharArray()
        val ss = s.size
        val out = CharArray(ms)
        // The salt index wraps with i % ss; for example, a five-character message with a
        // two-character salt uses salt characters 0, 1, 0, 1, 0. An empty salt makes the modulo
        // throw.
        for (i in 0 until ms) {
            out[i] = (m[i].toInt() xor s[i % ss].toInt()).toChar()
        }
        return String(out)
    }
}
