/*
 * Stores the favourite teams as one JSON list under a single SharedPreferences key, and serves
 * both favourite-team interfaces from it. A write reads the whole list, applies a change and
 * writes the new string back. The observed flows come from observeKey, so they read the list again
 * on every change of that key.
 */
package com.jalrelix.nbl.data.database.datasource

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import com.jalrelix.nbl.data.utils.observeKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * The favourite teams, kept as a Gson list in SharedPreferences.
 */
class FavoriteTeamsPreferencesSource(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FavoriteTeamsOneDatabaseSource, FavoriteTeamsDatabaseSource {

    /**
     * Gson needs the full generic type here to rebuild a List of entities rather than a list of
     * maps.
     */
    private val listType = object : TypeToken<List<FavoriteTeamDbEntity>>() {}.type

    override fun getAll(): Flow<List<FavoriteTeamDbEntity>> = preferences.observeKey(KEY) { read() }

    /**
     * An empty list emits nothing. distinctUntilChanged drops the repeats that come when a
     * favourite other than the first changes.
     */
    override fun get(): Flow<FavoriteTeamDbEntity> =
        getAll().mapNotNull { it.firstOrNull() }.distinctUntilChanged()

    /**
     * The same id is removed first and the team appended, so a re-insert moves it to the end. For
     * example, inserting A into [A, B] gives [B, A], and get() then emits B.
     */
    override suspend fun insert(team: FavoriteTeamDbEntity) = update { it.filter { stored -> stored.id != team.id } + team }

    override suspend fun delete(team: FavoriteTeamDbEntity) = update { it.filter { stored -> stored.id != team.id } }

    /**
     * A missing key gives an empty list.
     */
    private fun read(): List<FavoriteTeamDbEntity> =
        preferences.getString(KEY, null)?.let { gson.fromJson(it, listType) } ?: emptyList()

    /**
     * Synchronized so that two writers cannot both read the old list and lose one of the changes.
     */
    @Synchronized
    private fun update(change: (List<FavoriteTeamDbEntity>) -> List<FavoriteTeamDbEntity>) {
        preferences.edit().putString(KEY, gson.toJson(change(read()))).apply()
    }

    companion object {
        private const val KEY = "favorite_teams"
    }
}
