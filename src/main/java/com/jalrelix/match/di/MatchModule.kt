/*
 * Koin factories for the match mappers, giving a new instance per injection.
 */
package com.jalrelix.match.di

import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.match.nbl.data.mapper.TeamDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.match.ui.mapper.MatchUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val matchModule = module {
    // androidApplication() needs Koin to have been started with an Android context, or resolution
    // fails.
    factory { MatchUIMapper(androidApplication()) }
    // The team and period mappers are built inline rather than resolved, so they need no bindings
    // of their own.
    factory { Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper()) }
    factory { MatchDataMapper(TeamDataMapper(), PeriodDataMapper()) }
}
