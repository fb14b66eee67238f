/*
 * Each market carries a match-betting flag and outcomes, each with a name and a win price as text;
 * the lists and texts may be null.
 */
package com.jalrelix.sportsbet.data.entity

/**
 * A betting event's markets (Gson).
 */
data class SportsBetEventDetailsData(val marketList: List<SportsBetMarketData>?)

data class SportsBetMarketData(val isMatchBetting: Boolean, val outcomeList: List<Outcome>?) {
    data class Outcome(val name: String?, val winPrice: String?)
}
