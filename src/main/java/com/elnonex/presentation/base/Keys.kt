/*
 * Holds compile-time string constants, which are inlined at each use: ad identifiers, a Play
 * public-key value and the ad-free product name.
 */
package com.elnonex.presentation.base

object Keys {

    const val RANDOM_STRING = "RandomString"
    const val AD_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"
    const val AD_PAGE_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    const val AD_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * The value is joined from several literals, and the embedded newline characters are part of
     * the final string.
     */
    const val GPLAY_PUBLIC_KEY =
            "HygnJiYHEjowDgUWOgoHI1YaYzYzOCshEyAhJy48azU/ICclEQYlJy48FjUDIjtTAxJYN1YYOxc+" +
            "\nGAJRETA3VhtYMTsaXAYCESciJwoiKj4hXwwwMA8CB10cH0BHDSJIZzgqT18FERYAExQJYiItITYe" +
            "\nPkYAJAI1EAkHFVtcPiNdCAskNxQjEwEsHjpGJypSJhdfAQ4mMRo5CF82IhMZLws9EjMHP1wDZygn" +
            "\nUD0iHA4FIFkiCygZDAxCMjkDABgeZiwiJR44GTkCLCUlOCckXQ4dNEdLDw9TfUoLFhkUFjYeCFYU" +
            "\nNwgaLywqakxdBQE3IVMAIS4/CSAzOQMPAEoXVwtYNhcZCggGBDUUJxgsFhccJR8NNQYqMywYaw1L" +
            "\nEF0ePQ5bTz0cYRMeJygmYwU+K1kbHgwHWV8EMRkkVCsjNCwaHBQLPjJbCQVaIBchGlhMPFM6IQ1U" +
            "\nBEc4Jl0BCzI4HDYmGzMkOQcNJVMcPgcKMRE7M1sMJRMDNCUaPRElEQhTYBYnIC48EjY=\n"

    const val GPLAY_AD_FREE = "ad"
}
