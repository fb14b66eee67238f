package com.jalrelix.matchcenter.nbl1.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData

interface Nbl1MatchCenterApiDataSource {

    /**
     * Returns raw match data; the repository maps it to entities.
     */
    suspend fun getMatch(id: String): Nbl1MatchData
}
