package com.jalrelix.nbl1

/**
 * Server addresses, each a setting: the default is here and a JVM system property of the same name
 * (REMOTE_CONFIG_URL, NBL1_API_URL, NBL1_OTT_API_URL, NBL1_CDN_URL, NBL1_IMAGE_URL) overrides it.
 */
object ServerSettings {
    val remoteConfigUrl get() = setting("REMOTE_CONFIG_URL", BuildConfig.REMOTE_CONFIG_URL)
    val nbl1ApiUrl get() = setting("NBL1_API_URL", "https://api.nbl1.example/")
    val ottApiUrl get() = setting("NBL1_OTT_API_URL", "https://ott.nbl1.example/")
    val cdnUrl get() = setting("NBL1_CDN_URL", "https://prod.services.basketball.example/")
    val imageUrl get() = setting("NBL1_IMAGE_URL", "https://ott.media.example/image/800x450/")

    private fun setting(name: String, default: String): String = System.getProperty(name) ?: default
}
