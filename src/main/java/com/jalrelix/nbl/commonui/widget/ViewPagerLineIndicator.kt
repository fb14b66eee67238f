/*
 * Draws a row of rounded bars, one per page, and paints the selected page's bar over in a solid
 * color, kept in step with a ViewPager2. attachToViewPager copies the adapter's item count into
 * pagesCount and registers callbacks that update selectedPosition and re-read the count. Each
 * setter invalidates so onDraw repaints. A count change also requests layout because the desired
 * width depends on it. Sizes and colors come from XML attributes, with dp and theme defaults.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getAttrColor
import com.jalrelix.nbl.commonui.R
import kotlin.math.max
import kotlin.math.min

class ViewPagerLineIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val filled = Paint()

    private val radius: Float = 5.dpToPx(context)

    private var itemWidth: Float = 80.dpToPx(context)
    private var itemPadding: Float = 20.dpToPx(context)

    private var indicatorColor: Int = context.getAttrColor(R.attr.colorPrimary)
    private var notSelectedColor: Int = context.getAttrColor(R.attr.colorPrimary)
    /**
     * A new count changes the measured width, so layout is requested as well as a redraw;
     * assigning the same value does nothing.
     */
    var pagesCount: Int = 1
        set(value) {
            if (field != value) {
                field = value
                invalidate()
                requestLayout()
            }
        }
    /**
     * Only a redraw is needed, since the selection never affects the measured size.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Attribute values override the dp and theme defaults from the field initializers.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerLineIndicator)

        itemWidth = array.getDimension(R.styleable.ViewPagerLineIndicator_itemWidth, itemWidth)
        itemPadding = array.getDimension(R.styleable.ViewPagerLineIndicator_itemPadding, itemPadding)

        indicatorColor =
            array.getColor(R.styleable.ViewPagerLineIndicator_indicatorColor, indicatorColor)
        notSelectedColor =
            array.getColor(R.styleable.ViewPagerLineIndicator_notSelectedColor, notSelectedColor)

        array.recycle()

        // Unselected items are drawn at 20% opacity
        paint.apply {
            color = ColorUtils.setAlphaComponent(notSelectedColor, 51)
            style = Paint.Style.FILL_AND_STROKE
        }
        filled.apply {
            color = indicatorColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    /**
     * Bars plus the gaps between them. With 3 pages, an 80dp width and 20dp padding, (80+20)*3-20
     * gives 280dp in pixels. With zero pages the formula gives -20dp, so max clamps it to 0.
     */
    private fun getDesiredWidth() =
        max(0, ((itemWidth + itemPadding) * pagesCount - itemPadding).toInt())

    /**
     * An exact width is used as given, an AT_MOST limit caps the desired width, and any other mode
     * uses the desired width. Height takes the default from its spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                min(getDesiredWidth(), widthSize)
            }
            else -> {
                getDesiredWidth()
            }
        }
        setMeasuredDimension(
            width,
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Bar i starts at i*(itemWidth+itemPadding) and spans the full measured height, in the
        // translucent unselected paint.
        for (i in 0 until pagesCount) {
            canvas.drawRoundRect(
                i * (itemWidth + itemPadding),
                0F,
                i * (itemWidth + itemPadding) + itemWidth,
                measuredHeight.toFloat(),
                radius,
                radius,
                paint
            )
        }
        // Drawn last at the same offset as its unselected bar, so it covers that bar in the solid
        // indicator color.
        canvas.drawRoundRect(
            selectedPosition * itemWidth + itemPadding * selectedPosition,
            0F,
            selectedPosition * itemWidth + itemPadding * selectedPosition + itemWidth,
            measuredHeight.toFloat(),
            radius,
            radius,
            filled
        )
    }

    /**
     * An adapter must already be set on the ViewPager2, or the non-null assertion throws.
     */
    fun attachToViewPager(viewPager: ViewPager2) {
        val adapter = viewPager.adapter!!
        pagesCount = adapter.itemCount
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }

        })

        // Every insert, remove, move or change notification funnels into onChanged, which re-reads
        // the whole count.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pagesCount = adapter.itemCount
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onChanged()
            }
        })
    }

}
