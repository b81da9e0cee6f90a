/*
 * Renders a hellocharts column chart in which each column fills a unit-wide slot of data space
 * centred on its index and is split side by side into one subcolumn per value. A single routine,
 * drawColumn, computes each subcolumn rectangle and then paints it, hit-tests it against the
 * stored touch point, or repaints the selected one highlighted, so drawing and touch handling
 * share one geometry. Data changes refresh the fill ratio and then the viewport, and together
 * these fix the pixel width of each column. The paint, rectangle, point and viewport fields are
 * scratch objects reused across calls.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.renderer.AbstractChartRenderer;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ColumnChartRenderer extends AbstractChartRenderer {

    /**
     * Gap between neighbouring subcolumns and between a bar and the zero baseline, 1dp in pixels.
     */
    public final int columnSpacing;
    /**
     * Extra width added on each side of a highlighted subcolumn, 4dp in pixels.
     */
    public final int touchPadding;

    public final Paint paint = new Paint();
    public final RectF columnRect = new RectF();
    public final PointF touchPoint = new PointF();

    /**
     * Fraction of each column slot covered by bars, taken from the data's fill ratio.
     */
    public float scale;
    public final Viewport viewport = new Viewport();
    public final ColumnChartView chartView;

    public ColumnChartRenderer(Context context, AbstractChartView chart, ColumnChartView chartView) {
        super(context, chart);
        this.chartView = chartView;
        this.columnSpacing = ChartUtils.dp2px(density, 1);
        this.touchPadding = ChartUtils.dp2px(density, 4);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public final void onChartDataChanged() {
        super.onChartDataChanged();
        ColumnChartData data = chartView.getColumnChartData();
        // Read before the viewport is recalculated, so later width computations use the new ratio.
        scale = data.getFillRatio();
        onChartViewportChanged();
    }

    @Override
    public final void onChartSizeChanged() {
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
    }

    @Override
    public final void draw(Canvas canvas) {
        ColumnChartData data = chartView.getColumnChartData();

        float columnWidth = computeColumnWidth();
        int columnDrawIndex = 0;
        for (Column column : data.getColumns()) {
            drawColumn(canvas, column, columnWidth, columnDrawIndex, 0);
            ++columnDrawIndex;
        }

        // Draw selected column if any.
        if (selectedValue.isSet()) {
            data = chartView.getColumnChartData();
            columnWidth = computeColumnWidth();
            // Runs a second pass in mode 2 over the selected column, overpainting only the
            // subcolumn that matches the selection's second index.
            drawColumn(canvas, data.getColumns().get(selectedValue.getFirstIndex()), columnWidth, selectedValue.getFirstIndex(), 2);
        }
    }

    @Override
    public final boolean checkTouch(float touchX, float touchY) {
        SelectedValue selection = this.selectedValue;
        // Cleared first so the result reflects only this touch; the pass below uses a null canvas
        // because mode 1 only hit-tests.
        selection.clear();
        ColumnChartData data = chartView.getColumnChartData();

        touchPoint.x = touchX;
        touchPoint.y = touchY;

        data = chartView.getColumnChartData();
        float columnWidth = computeColumnWidth();
        int columnIndex = 0;
        for (Column column : data.getColumns()) {
            drawColumn(null, column, columnWidth, columnIndex, 1);
            ++columnIndex;
        }
        return selection.isSet();
    }

    @Override
    public final void onChartViewportChanged() {
        if (isViewportCalculationEnabled) {
            final ColumnChartData data = chartView.getColumnChartData();

            // Columns span [-0.5, n-0.5] horizontally so column i is centred on x = i; with 3
            // columns the right edge is 2.5.
            final float rightX = data.getColumns().size() - 0.5f;
            // Top and bottom start at 0, so the baseline stays in view even when all values share
            // one sign; e.g. values 3, -2, 5 give top 5 and bottom -2.
            viewport.set(-0.5f, 0, rightX, 0);

            for (Column column : data.getColumns()) {
                for (SubcolumnValue columnValue : column.getValues()) {
                    if (columnValue.getValue() >= 0) {
                        if (columnValue.getValue() > viewport.top) {
                            viewport.top = columnValue.getValue();
                        }
                    }
                    if (columnValue.getValue() < 0) {
                        if (columnValue.getValue() < viewport.bottom) {
                            viewport.bottom = (columnValue.getValue());
                        }
                    }
                }
            }
            computator.setMaxViewport(viewport);
            // Making the current viewport equal the maximum replaces whatever current viewport was
            // set before.
            computator.setCurrentViewport(computator.getMaximumViewport());
        }
    }

    public final float computeColumnWidth() {
        // Pixels per data unit times the fill ratio, one column being one unit wide; e.g. ratio
        // 0.75, 400px of content and a viewport 4 units wide give 75px, and anything under 2px is
        // raised to 2.
        float columnWidth = (scale * computator.getContentRectMinusAllMargins().width() / computator.getVisibleViewport().width());
        if (columnWidth < 2) {
            columnWidth = 2;
        }
        return columnWidth;
    }

    /**
     * Draws a single column or handles touch when a column or subcolumn is selected.
     *
     * @param canvas        if null then method will analyze touch,
     * @param column        - column to draw
     * @param columnWidth   - column width in pixels
     * @param columnIndex   - index of column to draw, used in calculations of column position
     * @param drawingMode:  <li>0 - to draw column normally(as subcolumns)
     *                      <li>1 - handle touch event.
     *                      <li>2 - highlight SubcolumnValue
     */
    public final void drawColumn(Canvas canvas, Column column, float columnWidth, int columnIndex, int drawingMode) {
        // Width of each subcolumn: the column width less the gaps between subcolumns, split
        // evenly; e.g. 75px, 3 values and 3px spacing give (75 - 6) / 3 = 23px, never below 1px.
        float columnHalfWidth = (columnWidth - (column.getValues().size() - 1) * columnSpacing)
                / column.getValues().size();
        if (columnHalfWidth < 1) {
            columnHalfWidth = 1;
        }
        final float rawX = computator.computeRawX(columnIndex);
        // Half of the full column width, used to place the column's edges around its centre rawX.
        final float halfNumColumns = columnWidth / 2f;

        final float baseRawValue = computator.computeRawY(0);
        float subcolumnLeftX = rawX - halfNumColumns;
        int subcolumnIndex = 0;

        for (SubcolumnValue value : column.getValues()) {
            paint.setColor(value.getColor());
            // Stop once the subcolumns run past the right edge of the column.
            if (subcolumnLeftX > rawX + halfNumColumns) {
                // Reached when the 1px minimum makes the subcolumns wider than the column itself.
                break;
            }
            // Raw Y position of the value
            final float rawY = computator.computeRawY(value.getValue());

            columnRect.left = subcolumnLeftX;
            columnRect.right = subcolumnLeftX + columnHalfWidth;

            // Zero and positive values rise from just above the baseline and negative ones fall
            // from just below it, leaving a columnSpacing gap at zero.
            if (value.getValue() >= 0) {
                columnRect.top = rawY;
                columnRect.bottom = baseRawValue - columnSpacing;

            } else {
                columnRect.bottom = rawY;
                columnRect.top = baseRawValue + columnSpacing;
            }

            switch (drawingMode) {
                case 0:
                    canvas.drawRect(columnRect, paint);
                    break;
                case 1:
                    // Each hit overwrites the selection, so where rectangles overlap the last
                    // subcolumn wins.
                    if (columnRect.contains(this.touchPoint.x, this.touchPoint.y)) {
                        selectedValue.set(columnIndex, subcolumnIndex, SelectedValue.SelectedValueType.COLUMN);
                    }
                    break;
                case 2:
                    if (selectedValue.getSecondIndex() == subcolumnIndex) {
                        paint.setColor(value.getDarkenColor());
                        float rX;
                        // The highlight reaches touchPadding past both side edges while keeping
                        // the bar's vertical span.
                        rX = columnRect.left - touchPadding;
                        canvas.drawRect(rX, columnRect.top, columnRect.right + touchPadding, columnRect.bottom, paint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + drawingMode);
            }

            subcolumnLeftX += columnHalfWidth + columnSpacing;
            ++subcolumnIndex;
        }
    }
}
