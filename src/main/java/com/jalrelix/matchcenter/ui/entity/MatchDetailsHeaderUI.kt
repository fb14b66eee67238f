package com.jalrelix.matchcenter.ui.entity

/**
 * The header's video buttons; a null video has no button.
 */
sealed class MatchDetailsHeaderUI {
    object Empty : MatchDetailsHeaderUI()

    data class Finished(
        val highlights: MatchDetailsHeaderVideoUI?,
        val condensedGame: MatchDetailsHeaderVideoUI?,
        val fullGame: MatchDetailsHeaderVideoUI?,
        val customChannel: String?,
    ) : MatchDetailsHeaderUI()
}
