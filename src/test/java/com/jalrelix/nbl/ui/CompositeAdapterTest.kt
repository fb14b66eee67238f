/*
 * Checks that CompositeAdapter binds two different cell types into a RecyclerView and routes a tap
 * on a row to that cell's own callback. It also checks that ErrorUIMapper picks its message by
 * exception type. The RecyclerView is not attached to a window, so it gets no layout pass of its
 * own and is measured and laid out by hand.
 */
package com.jalrelix.nbl.ui

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.commonui.cell.PrimaryButtonCell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.databinding.CommonErrorCellBinding
import com.jalrelix.nbl.ui.utils.initRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class CompositeAdapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bindsCellsAndHandsARowTapToItsCell() {
        val clicks = mutableListOf<ClickItem<*>>()
        // The cell layouts inflate against R.style.Theme_Nbl1 through this wrapper.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Nbl1)
        val recyclerView = RecyclerView(context).apply { layoutParams = FrameLayout.LayoutParams(1080, 1920) }
        val adapter = CompositeAdapter()
        recyclerView.initRecyclerView(adapter)
        adapter.submitList(
            listOf(
                CommonErrorCell(CommonErrorEntity("Try again"), null) { clicks += it },
                PrimaryButtonCell(R.string.common_retry, null) { clicks += it },
            )
        )
        // The submitted list reaches the adapter through the main looper, so the looper is drained
        // before layout; without that, no view holders would exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        // measure takes packed MeasureSpecs; a plain 1080 carries the UNSPECIFIED mode with size
        // 1080.
        recyclerView.measure(1080, 1920)
        recyclerView.layout(0, 0, 1080, 1920)

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which the
        // !! turns into a test failure.
        val errorRow = recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Try again", CommonErrorCellBinding.bind(errorRow).text.text.toString())
        errorRow.performClick()
        recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Each cell hands its own item to the callback wrapped in ClickItem: the error entity for
        // the error row, then the string id for the button, in tap order.
        assertEquals(listOf(ClickItem(CommonErrorEntity("Try again")), ClickItem(R.string.common_retry)), clicks)
    }

    @Test
    fun errorTextTellsNoConnectionFromNoData() {
        // Koin is running from the test application, so the mapper comes from its graph.
        val mapper = GlobalContext.get().get<ErrorUIMapper>()
        assertEquals("No internet connection. Tap to try again.", mapper.mapError(UnknownHostException()).message)
        // An IOException that is not an UnknownHostException, here one with message "500", gets
        // the no-data text instead of the no-connection one.
        assertEquals("No data available.", mapper.mapError(IOException("500")).message)
    }
}
