/*
 * Draws an air quality gauge as dashed arcs spanning 240°: two concentric rings, each with a track
 * colour and a part filled in proportion to progress. onSizeChanged has to run before the first
 * onDraw, because it builds the bounding rects and dash effects from the view's smaller side.
 * onDraw then strokes the inner track, the outer track, the inner progress and the outer progress,
 * in that order. The rect named outer is inset further, so that ring lies inside the one named
 * inner. setAqiValue sets progress and colour and asks for a redraw.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.fuqi.wnl.R;

import lib.common.base.res.ResUtil;
import shared.core.weather.res.AqiStyle;

public class AqiView extends View {

    /**
     * Set in onSizeChanged: the inner rects are inset by innerStrokeWidth and the outer ones by
     * innerStrokeWidth plus outerStrokeWidth, so the two rects of each pair are equal.
     */
    public RectF outerTrackRect;
    public RectF innerTrackRect;
    public RectF outerProgressRect;
    public RectF innerProgressRect;

    /**
     * The two track paths are measured in onSizeChanged to size the dash patterns.
     */
    public Path outerProgressPath;
    public Path innerProgressPath;
    public Path outerTrackPath;
    public Path innerTrackPath;

    /**
     * Dash patterns sized in onSizeChanged so the outer track holds 100 dash periods and the inner
     * one 50.
     */
    public DashPathEffect outerDashEffect;
    public DashPathEffect innerDashEffect;

    public Paint progressPaint;
    public Paint trackPaint;
    /**
     * Set from the AQI in setAqiValue and used by both progress arcs; until then it is 0, which is
     * fully transparent.
     */
    public int progressColor;
    public int[] gradientColors = {0xFF7BD11F, 0xFF7BD11F};
    public float[] gradientPositions = {0, 1};
    /**
     * Stroke widths are in canvas pixels, not dp.
     */
    public int innerStrokeWidth = 5;
    public int outerStrokeWidth = 30;
    /**
     * Fraction of the 240° sweep to fill.
     */
    public float progress = 0.5f;//0f-1f

    public AqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(Color.BLACK);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setColor(ResUtil.getColor(R.color.aqi_view));

        outerProgressPath = new Path();
        innerProgressPath = new Path();
        outerTrackPath = new Path();
        innerTrackPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The 90° rotation plus a 60° start makes the arc run from lower left, over the top, to
        // lower right, leaving a 120° gap centred at the bottom. The rotation turns about the
        // arcs' common centre. Each save/restore pair keeps rotations from stacking. The rects
        // and dash effects used here are built in onSizeChanged.
        canvas.rotate(90, innerTrackRect.centerX(), innerTrackRect.centerY());
        // Each paint serves two arcs, so its style, width, dash effect and colour are set again
        // before every arc.
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(innerStrokeWidth);
        trackPaint.setPathEffect(innerDashEffect);
        trackPaint.setColor(ResUtil.getColor(R.color.aqi_view));
        canvas.drawArc(innerTrackRect, 60, 240, false, trackPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(90, innerTrackRect.centerX(), innerTrackRect.centerY());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(outerStrokeWidth);
        trackPaint.setPathEffect(outerDashEffect);
        trackPaint.setColor(ResUtil.getColor(R.color.aqi_view));
        canvas.drawArc(outerTrackRect, 60, 240, false, trackPaint);
        canvas.restore();


        canvas.save();
        canvas.rotate(90, innerTrackRect.centerX(), innerTrackRect.centerY());
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(innerStrokeWidth);
        progressPaint.setPathEffect(innerDashEffect);
        progressPaint.setColor(progressColor);
        canvas.drawArc(innerProgressRect, 60, 240 * progress, false, progressPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(90, innerTrackRect.centerX(), innerTrackRect.centerY());
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(outerStrokeWidth);
        progressPaint.setPathEffect(outerDashEffect);
        progressPaint.setColor(progressColor);
        canvas.drawArc(outerProgressRect, 60, 240 * progress, false, progressPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken from the specs whatever their mode, so wrap_content gets all the
        // space offered; the gauge itself uses only a square of the smaller side, placed at the
        // top left.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 600×400 view gives 400, inner rects from 5 to 395 and outer rects from 35
        // to 365 on both axes.
        float realSize = Math.min(getWidth(), getHeight());

        innerTrackRect = new RectF(
                innerStrokeWidth,
                innerStrokeWidth,
                realSize - innerStrokeWidth,
                realSize - innerStrokeWidth
        );
        innerProgressRect = new RectF(
                innerStrokeWidth,
                innerStrokeWidth,
                realSize - innerStrokeWidth,
                realSize - innerStrokeWidth
        );

        outerProgressRect = new RectF(
                innerStrokeWidth + outerStrokeWidth,
                innerStrokeWidth + outerStrokeWidth,
                realSize - innerStrokeWidth - outerStrokeWidth,
                realSize - innerStrokeWidth - outerStrokeWidth
        );
        outerTrackRect = new RectF(
                innerStrokeWidth + outerStrokeWidth,
                innerStrokeWidth + outerStrokeWidth,
                realSize - innerStrokeWidth - outerStrokeWidth,
                realSize - innerStrokeWidth - outerStrokeWidth
        );

        innerTrackPath.reset();
        outerTrackPath.reset();
        innerProgressPath.reset();
        outerProgressPath.reset();

        outerProgressPath.addArc(outerProgressRect, 60, 240 * progress);
        innerProgressPath.addArc(innerTrackRect, 60, 240 * progress);

        innerTrackPath.addArc(innerTrackRect, 60, 240);
        outerTrackPath.addArc(outerTrackRect, 60, 240);

        PathMeasure outerMeasure = new PathMeasure(outerTrackPath, false);
        // The outer track length is split into 100 periods, each one third dash and two thirds
        // gap; the inner is split into 50 periods, each one fifth dash. For example, an outer
        // length of 600px gives 6px periods: 2px of dash, then 4px of gap.
        float outerSegmentLength = outerMeasure.getLength() / 100;
        outerDashEffect = new DashPathEffect(new float[]{1 * outerSegmentLength / 3, 2 * outerSegmentLength / 3}, 0);

        PathMeasure innerMeasure = new PathMeasure(innerTrackPath, false);
        float innerSegmentLength = innerMeasure.getLength() / 50;
        innerDashEffect = new DashPathEffect(new float[]{innerSegmentLength / 5, 4 * innerSegmentLength / 5}, 0);

        SweepGradient sweepGradient = new SweepGradient(realSize / 2, realSize / 2, gradientColors, new float[]{0, 0.9f});

        sweepGradient = new SweepGradient(realSize / 2, realSize / 2, gradientColors, null);

    }

    /**
     * Maps AQI 0..500 onto progress 0..1, a reading above 500 filling the track. For example, AQI
     * 150 gives 0.3, a 72° sweep. The colour comes from AqiColor for the raw value.
     */
    public void setAqiValue(float aqi) {
        progress = Math.min(aqi, 500) / 500;
        progressColor = AqiStyle.getColor(aqi);

        int gradientSize = getWidth() / 2;
        SweepGradient sweepGradient = new SweepGradient(gradientSize, gradientSize, gradientColors, gradientPositions);

        sweepGradient = new SweepGradient(gradientSize, gradientSize, gradientColors, null);
        // onDraw reads progress and progressColor directly, so a redraw is all it takes to show
        // the new value.
        invalidate();
    }

    /**
     * The value is only stored: nothing is clamped or redrawn until something else calls
     * invalidate. Callers pass a fraction from 0 to 1, as setAqiValue produces.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
