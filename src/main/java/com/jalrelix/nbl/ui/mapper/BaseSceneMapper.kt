/*
 * Maps a Scene to the list of cells that an adapter shows. The first mapSceneToCells covers the
 * stock full-screen states and asks the caller only for the data cells. The second leaves every
 * state to the caller's lambdas. getSmallLoaderCell and getSmallErrorCell build the inline row
 * variants, which carry a decoration so they can sit among other rows.
 */
package com.jalrelix.nbl.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.cell.CommonFullErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullLoaderCell
import com.jalrelix.nbl.ui.cell.CommonLoaderCell
import com.jalrelix.nbl.ui.entity.CommonLoaderUI

/**
 * Turns a scene into list cells: the stock loader, error and empty cells, or the data's own cells.
 */
class BaseSceneMapper(private val app: Application) {

    /**
     * Loading gives the full loader, an error the full error cell, data without a value the empty
     * cell, and data the cells of [mapDataCell].
     */
    fun <T> mapSceneToCells(
        scene: Scene<T>,
        errorAction: (ClickItem<CommonErrorEntity>) -> Unit = {},
        emptyStateErrorAction: (ClickItem<CommonErrorEntity>) -> Unit = errorAction,
        mapDataCell: (Scene.Data<T>) -> List<Cell<*>>,
    ): List<Cell<*>> = when (scene) {
        is Scene.Loading -> listOf(CommonFullLoaderCell())
        is Scene.Error -> listOf(CommonFullErrorCell(scene.error, null, errorAction))
        is Scene.Data -> if (scene.data == null) {
            // Data holding null counts as empty, for example Scene.Data(null, false), while an
            // empty list is not null and goes to mapDataCell. A tap on the empty cell runs
            // emptyStateErrorAction, which defaults to errorAction.
            listOf(CommonFullEmptyCell(CommonErrorEntity(app.getString(R.string.common_no_data)), null, emptyStateErrorAction))
        } else {
            // The whole Data scene is passed, so the mapper can also read isRefreshing.
            mapDataCell(scene)
        }
    }

    /**
     * JvmName keeps the two overloads apart on the JVM, where both erase to a Scene and three
     * Function1 parameters.
     */
    @JvmName("mapSceneToCellsWithActions")
    fun <T> mapSceneToCells(
        scene: Scene<T>,
        loadingAction: (Scene.Loading<T>) -> List<Cell<*>>,
        errorAction: (Scene.Error<T>) -> List<Cell<*>>,
        mapDataCell: (Scene.Data<T>) -> List<Cell<*>>,
    ): List<Cell<*>> = when (scene) {
        is Scene.Loading -> loadingAction(scene)
        is Scene.Error -> errorAction(scene)
        is Scene.Data -> mapDataCell(scene)
    }

    /**
     * Gets the default height because heightId is null. The id becomes the cell's uniqueId.
     */
    fun getSmallLoaderCell(id: String, itemDecoration: ItemDecoration<out Cell<*>>?): Cell<*> =
        CommonLoaderCell(CommonLoaderUI(id, null), itemDecoration)

    fun getSmallErrorCell(
        itemError: CommonErrorEntity,
        itemDecoration: ItemDecoration<out Cell<*>>?,
        retryAction: (ClickItem<CommonErrorEntity>) -> Unit,
    ): Cell<*> = CommonErrorCell(itemError, itemDecoration, retryAction)
}
