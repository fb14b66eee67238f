package com.jalrelix.match.nbl1.data.mapper

class Nbl1PeriodDataMapper {

    /**
     * Periods 1 to 4 are quarters ("Q1"), later ones overtimes ("OT1").
     */
    fun mapPeriod(periodId: Int?): String? = when {
        periodId == null -> null
        periodId > QUARTERS -> "OT${periodId - QUARTERS}"
        else -> "Q$periodId"
    }

    private companion object {
        const val QUARTERS = 4
    }
}
