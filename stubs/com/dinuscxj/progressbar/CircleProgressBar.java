// Stand-in for the CircleProgressBar of com.dinuscxj's progress bar library (not served here): a
// ring filled clockwise from the top for a progress of 0 to 100, shaded from the start colour to
// the end colour. Only the members the app calls.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int startColor = Color.GRAY;
    private int endColor = Color.GRAY;

    /**
     * Custom XML attributes reach only View here, so layout settings for colour, stroke or style
     * do nothing, unlike the library's CircleProgressBar, which reads them; the stroke is fixed at
     * 12 dp.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, trackPaint);
        progressPaint.setShader(new SweepGradient(bounds.centerX(), bounds.centerY(), startColor, endColor));
        canvas.save();
        canvas.rotate(-90, bounds.centerX(), bounds.centerY());
        canvas.drawArc(bounds, 0, 360f * progress / 100, false, progressPaint);
        canvas.restore();
    }
}
