/*
 * Three tab values in a fixed order; ordinal and values() follow the order declared.
 */
package com.jalrelix.config.core.entity

enum class TeamDetailsTab {
    INFO,
    SCHEDULE,
    ROSTER
}
