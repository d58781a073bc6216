/*
 * Loads a classpath resource, resolved against this class, and returns its content as UTF-8 text.
 */
package com.elnonex.data.util

import java.io.IOException

class FileHelper {

    companion object {
        @Throws(IOException::class)
        fun readFile(path: String): String {

            return FileHelper::class.java.getResource(path).readBytes().toString(Charsets.UTF_8)
        }
    }

}
