/*
 * Row container for the bar chart that can also draw a line graph over its rows. drawMovesGraph
 * places each point at x = 32sdp + value / movesPerStep × 25sdp and y = 13sdp + i × 44sdp. It then
 * stores the points with the paint and radius, sets the draw flag and invalidates. dispatchDraw
 * draws the children first and the graph on top. Example: value 25 with 4 moves per step lands
 * 6.25 steps right of the 32sdp zero line.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.intuit.sdp.R;

import se.telrolor.sbgfclock.MainActivity;

public class BarLinearLayout extends LinearLayout {

    /**
     * Stays false until drawMovesGraph fills the point array, so dispatchDraw never reads the
     * array before then.
     */
    private boolean mDrawMovesGraph = false;
    private PointF mMovesGraphPoints[];
    private float mCircleRadius;
    private Paint mPaint;

    public BarLinearLayout(Context context) {
        super(context);
    }

    public BarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Geometry in pixels from sdp resources; the 25sdp step and 44sdp row match BarFragment's step
     * width and row height.
     */
    private float getZeroX(Resources res) {
        return res.getDimensionPixelSize(R.dimen._32sdp);
    }

    private float getStartY(Resources res) {
        return res.getDimensionPixelSize(R.dimen._13sdp);
    }

    private float getStepWidthPixels(Resources res) {
        return res.getDimensionPixelSize(R.dimen._25sdp);
    }

    private float getRowHeightPixels(Resources res) {
        return res.getDimensionPixelSize(R.dimen._44sdp);
    }

    private float getLineWidth(Resources res) {
        return res.getDimensionPixelSize(R.dimen._2sdp);
    }

    private float getCircleRadius(Resources res) {
        return res.getDimensionPixelSize(R.dimen._5sdp);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines and dots lie over the bars.
        super.dispatchDraw(canvas);
        if (mDrawMovesGraph) {
            // A single point has no segment, so it gets only a dot; an empty array draws nothing
            // because the loop bound is -1.
            if (mMovesGraphPoints.length == 1) {
                canvas.drawCircle(mMovesGraphPoints[0].x, mMovesGraphPoints[0].y, mCircleRadius, mPaint);
            } else {
                for (int i = 0; i < mMovesGraphPoints.length - 1; i++) {
                    final PointF start = mMovesGraphPoints[i];
                    final PointF stop = mMovesGraphPoints[i + 1];
                    canvas.drawLine(start.x, start.y, stop.x, stop.y, mPaint);
                    // The first point's dot is drawn once here; every other dot is drawn as the
                    // end of its segment.
                    if (i == 0) {
                        canvas.drawCircle(start.x, start.y, mCircleRadius, mPaint);
                    }
                    canvas.drawCircle(stop.x, stop.y, mCircleRadius, mPaint);
                }
            }
        }
    }

    public void drawMovesGraph(Context context, float movesPerStep, float values[]) {
        Resources res = context.getResources();
        mPaint = new Paint();
        // Fully qualified because the imported R is the sdp library's.
        mPaint.setColor(context.getColor(se.telrolor.sbgfclock.R.color.theme_green2));
        mPaint.setStrokeWidth(getLineWidth(res));
        mMovesGraphPoints = new PointF[values.length];
        mCircleRadius = getCircleRadius(res);
        final float zeroX = getZeroX(res);
        final float stepWidth = getStepWidthPixels(res);
        final float startY = getStartY(res);
        final float rowHeight = getRowHeightPixels(res);

        Log.d(MainActivity.TAG, "BarLinearLayout.drawMovesGraph() ->");
        for (int i = 0; i < values.length; i++) {
            Log.d(MainActivity.TAG, "value: " + values[i]);
            float px = zeroX;
            px += values[i] / movesPerStep * stepWidth;
            float py = startY;
            py += i * rowHeight;
            PointF pnt = new PointF(px, py);
            mMovesGraphPoints[i] = pnt;
            Log.d(MainActivity.TAG, "point: " + pnt);
        }
        mDrawMovesGraph = true;
        // Requests a redraw so dispatchDraw picks up the new points.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
