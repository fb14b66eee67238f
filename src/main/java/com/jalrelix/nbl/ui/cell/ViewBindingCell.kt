package com.jalrelix.nbl.ui.cell

import com.jalrelix.compositeadapter.cell.Cell

/**
 * A cell that binds its row through a ViewBinding kept on the item view.
 */
interface ViewBindingCell<T> : Cell<T>
