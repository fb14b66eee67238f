package com.jalrelix.match.nbl.data.mapper

class PeriodDataMapper {

    /**
     * "Q2" for a regular period, "OT1" for the first overtime; null without a period.
     */
    fun mapPeriods(period: Int?, periodType: String?): String? = when {
        period == null -> null
        periodType.equals("OVERTIME", true) -> "OT$period"
        else -> "Q$period"
    }
}
