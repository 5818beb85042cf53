/*
 * An Android view that shows a bitmap scaled to fit and centered, and lets the user remove marks
 * with one of two tools. The eraser collects a stroke and, on release, fills the covered pixels
 * from their surroundings. The clone stamp copies pixels from a long-pressed sample point at a
 * fixed offset while the finger drags. Touches are mapped into bitmap coordinates through the
 * inverse of the fit matrix, and every edit goes to a mutable copy of the image and to an int
 * pixel cache that is kept in step with it. Nothing responds to touch until setImageBitmap has
 * been called.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WatermarkRemovalView extends View {

    /**
     * Chooses which branch of onTouchEvent paints. Switching modes drops any stroke in progress
     * but keeps the sample point.
     */
    public enum ToolMode {
        ERASER,
        CLONE_STAMP
    }

    /**
     * drawMatrix maps bitmap coordinates to view coordinates and inverseMatrix maps them back.
     * Only updateMatrix rebuilds the pair.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint samplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sampleCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Kept unedited as the source for resetEdits. workingBitmap receives all edits.
     */
    private Bitmap originalBitmap;
    private Bitmap workingBitmap;
    /**
     * Row-major ARGB copy of workingBitmap with stride bitmapWidth. The clone stamp paints here
     * first and then pushes changed rows to the bitmap; the eraser writes to the bitmap and then
     * mirrors into this array.
     */
    private int[] workingPixels;
    /**
     * Snapshot of workingPixels taken when a clone stroke locks its offset. Stamps read from it,
     * so pixels already painted in the same stroke are not copied again.
     */
    private int[] cloneSourcePixels;

    private int bitmapWidth;
    private int bitmapHeight;
    private ToolMode toolMode = ToolMode.ERASER;

    /**
     * Both radii are in bitmap pixels, because they are compared with bitmap coordinates. Drawing
     * code multiplies them by the display scale.
     */
    private float brushRadius = 20f;
    private float featherRadius = 18f;

    private boolean isDrawing;
    private boolean cloneOffsetLocked;
    private boolean samplePointSelected;
    /**
     * Time of the last ACTION_DOWN, used to detect the long press that picks the clone sample.
     */
    private long downTime;

    private final Path previewPath = new Path();
    /**
     * Stroke points in bitmap coordinates. The eraser builds its mask from them, and the
     * long-press test reads the first one.
     */
    private final List<PointF> strokePoints = new ArrayList<>();
    private final PointF samplePoint = new PointF();
    /**
     * Added to a target pixel to find the pixel it copies from. It is fixed once per clone stroke.
     */
    private final PointF cloneOffset = new PointF();
    /**
     * Bitmap point of the previous touch event, the start of the next clone segment and the centre
     * of the target marker.
     */
    private final PointF lastTouchBitmap = new PointF();

    public WatermarkRemovalView(Context context) {
        this(context, null);
    }

    public WatermarkRemovalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatermarkRemovalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setColor(0x88FF3B30);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        samplePaint.setColor(Color.WHITE);
        samplePaint.setStyle(Paint.Style.STROKE);
        samplePaint.setStrokeWidth(3f);

        sampleCenterPaint.setColor(0xFFFF3B30);
        sampleCenterPaint.setStyle(Paint.Style.STROKE);
        sampleCenterPaint.setStrokeWidth(2f);

        targetPaint.setColor(0x664B5EF7);
        targetPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setStrokeWidth(3f);

        targetCenterPaint.setColor(0xFF4B5EF7);
        targetCenterPaint.setStyle(Paint.Style.STROKE);
        targetCenterPaint.setStrokeWidth(2f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Both are mutable ARGB_8888 copies, so edits never reach the caller's bitmap and a reset
        // has an untouched source.
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        rebuildWorkingPixelCache();
        clearToolState();
        // Needs workingBitmap to be set already. Before layout it returns early, and onSizeChanged
        // finishes the job.
        updateMatrix();
        invalidate();
    }

    public boolean hasImage() {
        return workingBitmap != null;
    }

    /**
     * Returns the live instance, not a copy. Later edits keep changing it.
     */
    public Bitmap getEditedBitmap() {
        return workingBitmap;
    }

    public void resetEdits() {
        if (originalBitmap == null) {
            return;
        }
        // updateMatrix is not called because the copy has the same size as the image already on
        // screen.
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        rebuildWorkingPixelCache();
        clearToolState();
        invalidate();
    }

    public void setToolMode(ToolMode mode) {
        toolMode = mode;
        clearStrokeOnly();
        invalidate();
    }

    public void setBrushRadius(float radius) {
        // Clamped to at least 1 so stamps and masks never collapse to nothing. Invalidates because
        // the markers show the radius.
        brushRadius = Math.max(1f, radius);
        invalidate();
    }

    public void setFeatherRadius(float radius) {
        // No redraw is needed because the feather is never drawn.
        featherRadius = Math.max(1f, radius);
    }

    /**
     * Full reset: the sample point and locked offset are dropped as well, so the clone tool needs
     * a new long press.
     */
    private void clearToolState() {
        clearStrokeOnly();
        samplePointSelected = false;
        cloneOffsetLocked = false;
        cloneSourcePixels = null;
    }

    private void clearStrokeOnly() {
        isDrawing = false;
        previewPath.reset();
        strokePoints.clear();
        cloneSourcePixels = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Runs again from onSizeChanged or setImageBitmap, whichever comes later, so the matrices
        // are right once both a size and an image exist.
        if (workingBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit the bitmap inside the view and center it.
        float scale = Math.min(
                (float) getWidth() / (float) workingBitmap.getWidth(),
                (float) getHeight() / (float) workingBitmap.getHeight()
        );
        // Example: a 1080x1920 view and a 2000x1000 bitmap give scale min(0.54, 1.92) = 0.54, dx =
        // 0 and dy = (1920 - 540) / 2 = 690.
        float dx = (getWidth() - workingBitmap.getWidth() * scale) * 0.5f;
        float dy = (getHeight() - workingBitmap.getHeight() * scale) * 0.5f;
        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(dx, dy);
        // The inverse is what turns touch positions into bitmap pixels.
        drawMatrix.invert(inverseMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (workingBitmap == null) {
            return;
        }

        canvas.drawBitmap(workingBitmap, drawMatrix, bitmapPaint);

        if (isDrawing && toolMode == ToolMode.ERASER) {
            // The width is the brush diameter in view pixels, so the preview covers the same band
            // the eraser mask will cover.
            strokePaint.setStrokeWidth(brushRadius * 2f * getDisplayScale());
            // Transforms a copy so previewPath stays in bitmap coordinates for later lineTo calls.
            Path transformed = new Path(previewPath);
            transformed.transform(drawMatrix);
            canvas.drawPath(transformed, strokePaint);
        }

        // The sample marker stays on screen between strokes, as long as a sample is selected.
        if (samplePointSelected) {
            float[] screenPoint = mapBitmapToView(samplePoint.x, samplePoint.y);
            drawMarker(canvas, screenPoint[0], screenPoint[1], brushRadius * getDisplayScale(), samplePaint, sampleCenterPaint);
        }

        if (isDrawing && toolMode == ToolMode.CLONE_STAMP) {
            float[] targetPoint = mapBitmapToView(lastTouchBitmap.x, lastTouchBitmap.y);
            drawMarker(canvas, targetPoint[0], targetPoint[1], brushRadius * getDisplayScale(), targetPaint, targetCenterPaint);
        }
    }

    private void drawMarker(Canvas canvas, float x, float y, float radius, Paint ringPaint, Paint dotPaint) {
        canvas.drawCircle(x, y, radius, ringPaint);
        // The inner ring is never smaller than 10 view pixels, so it stays visible with small
        // brushes.
        canvas.drawCircle(x, y, Math.max(10f, radius * 0.35f), dotPaint);
    }

    /**
     * Scaling is uniform with no rotation, so MSCALE_X alone is the bitmap-to-view factor.
     */
    private float getDisplayScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (workingBitmap == null) {
            return false;
        }

        PointF bitmapPoint = mapViewToBitmap(event.getX(), event.getY());
        // Touches outside the image are consumed but ignored. An up or cancel outside it discards
        // the stroke without applying it.
        if (!isInsideBitmap(bitmapPoint)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                clearStrokeOnly();
                invalidate();
            }
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.elapsedRealtime();
                lastTouchBitmap.set(bitmapPoint.x, bitmapPoint.y);
                isDrawing = true;
                previewPath.reset();
                previewPath.moveTo(bitmapPoint.x, bitmapPoint.y);
                strokePoints.clear();
                strokePoints.add(new PointF(bitmapPoint.x, bitmapPoint.y));
                // Each clone stroke works out a fresh offset and snapshot on its first move.
                if (toolMode == ToolMode.CLONE_STAMP) {
                    cloneOffsetLocked = false;
                    cloneSourcePixels = null;
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // A long press near the stroke start picks the clone source point.
                if (toolMode == ToolMode.CLONE_STAMP
                        && !samplePointSelected
                        && !strokePoints.isEmpty()
                        && SystemClock.elapsedRealtime() - downTime > 350
                        && distance(strokePoints.get(0), bitmapPoint) < brushRadius * 0.6f) {
                    // Selecting the sample clears the stroke, so the long press paints nothing.
                    // isDrawing is now false, so later moves return early until the next down.
                    samplePoint.set(bitmapPoint.x, bitmapPoint.y);
                    samplePointSelected = true;
                    clearStrokeOnly();
                    invalidate();
                    return true;
                }

                if (!isDrawing) {
                    return true;
                }

                previewPath.lineTo(bitmapPoint.x, bitmapPoint.y);
                strokePoints.add(new PointF(bitmapPoint.x, bitmapPoint.y));

                // Without a sample point the clone tool only records the path and paints nothing.
                if (toolMode == ToolMode.CLONE_STAMP) {
                    if (!samplePointSelected) {
                        invalidate();
                        return true;
                    }
                    if (!cloneOffsetLocked) {
                        // The offset is the sample point minus the first moved-to point, not the
                        // down point. Example: sample (100,50) and first move (300,80) give offset
                        // (-200,-30), so pixel (310,90) copies from (110,60).
                        cloneOffset.set(samplePoint.x - bitmapPoint.x, samplePoint.y - bitmapPoint.y);
                        cloneOffsetLocked = true;
                        if (workingPixels != null) {
                            cloneSourcePixels = workingPixels.clone();
                        }
                    }
                    // Stamps along the whole segment from the previous touch, so fast drags leave
                    // no gaps between events.
                    applyCloneSegment(lastTouchBitmap, bitmapPoint);
                }

                lastTouchBitmap.set(bitmapPoint.x, bitmapPoint.y);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The eraser needs at least one move, so a plain tap erases nothing.
                if (toolMode == ToolMode.ERASER && isDrawing && strokePoints.size() > 1) {
                    applyEraserStroke();
                } else if (toolMode == ToolMode.CLONE_STAMP && isDrawing && samplePointSelected && !cloneOffsetLocked) {
                    cloneOffset.set(samplePoint.x - bitmapPoint.x, samplePoint.y - bitmapPoint.y);
                    cloneOffsetLocked = true;
                    if (workingPixels != null) {
                        cloneSourcePixels = workingPixels.clone();
                    }
                    applyCloneSegment(bitmapPoint, bitmapPoint);
                }
                // Clears the stroke for every ending, applied or not, and drops the snapshot.
                clearStrokeOnly();
                invalidate();
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Builds a full-image stroke mask, crops it to the stroke bounds plus a margin, inpaints the
     * crop, and writes the result to the bitmap and the pixel cache.
     */
    private void applyEraserStroke() {
        if (workingBitmap == null || strokePoints.isEmpty()) {
            return;
        }

        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();
        boolean[] mask = new boolean[width * height];
        // Example: brush 20 and feather 18 give ceil(40) = 40 pixels of margin. This margin is on
        // top of the per-segment boxes, which already reach brush plus feather past the points, so
        // inpainting has known pixels around the mask.
        int maskMargin = (int) Math.ceil(brushRadius + featherRadius + 2f);

        int minX = width;
        int minY = height;
        int maxX = 0;
        int maxY = 0;

        PointF previous = strokePoints.get(0);
        for (PointF point : strokePoints) {
            // Each segment from the previous point to this one gets a box that includes the
            // feather radius, but only pixels within brushRadius of the segment are masked, as
            // the preview path draws them. The wider box only grows the region bounds.
            int left = clamp((int) Math.floor(Math.min(previous.x, point.x) - brushRadius - featherRadius), 0, width - 1);
            int right = clamp((int) Math.ceil(Math.max(previous.x, point.x) + brushRadius + featherRadius), 0, width - 1);
            int top = clamp((int) Math.floor(Math.min(previous.y, point.y) - brushRadius - featherRadius), 0, height - 1);
            int bottom = clamp((int) Math.ceil(Math.max(previous.y, point.y) + brushRadius + featherRadius), 0, height - 1);
            float segmentX = point.x - previous.x;
            float segmentY = point.y - previous.y;
            float segmentLength2 = segmentX * segmentX + segmentY * segmentY;

            minX = Math.min(minX, left);
            minY = Math.min(minY, top);
            maxX = Math.max(maxX, right);
            maxY = Math.max(maxY, bottom);

            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    // t is the projection of the pixel onto the segment, clamped to its ends, so
                    // the test is the distance to the nearest point of the segment. The first pass
                    // pairs point 0 with itself; its length is zero, so it marks a disk at the
                    // start.
                    float t = segmentLength2 == 0f ? 0f
                            : clamp(((x - previous.x) * segmentX + (y - previous.y) * segmentY) / segmentLength2, 0f, 1f);
                    float dx = x - lerp(previous.x, point.x, t);
                    float dy = y - lerp(previous.y, point.y, t);
                    if (dx * dx + dy * dy <= brushRadius * brushRadius) {
                        mask[y * width + x] = true;
                    }
                }
            }
            previous = point;
        }

        if (minX > maxX || minY > maxY) {
            return;
        }

        int regionLeft = clamp(minX - maskMargin, 0, width - 1);
        int regionTop = clamp(minY - maskMargin, 0, height - 1);
        int regionRight = clamp(maxX + maskMargin, 0, width - 1);
        int regionBottom = clamp(maxY + maskMargin, 0, height - 1);

        int regionWidth = regionRight - regionLeft + 1;
        int regionHeight = regionBottom - regionTop + 1;
        int regionSize = regionWidth * regionHeight;

        int[] regionPixels = new int[regionSize];
        // With stride regionWidth, getPixels fills a compact row-major copy of just the region.
        workingBitmap.getPixels(regionPixels, 0, regionWidth, regionLeft, regionTop, regionWidth, regionHeight);

        boolean[] regionMask = new boolean[regionSize];
        // Copies the full-width mask rows into the region's layout so the indexes match
        // regionPixels.
        for (int y = 0; y < regionHeight; y++) {
            int sourceRow = (regionTop + y) * width;
            int targetRow = y * regionWidth;
            for (int x = 0; x < regionWidth; x++) {
                regionMask[targetRow + x] = mask[sourceRow + regionLeft + x];
            }
        }

        inpaintRegion(regionPixels, regionMask, regionWidth, regionHeight);
        workingBitmap.setPixels(regionPixels, 0, regionWidth, regionLeft, regionTop, regionWidth, regionHeight);

        // Mirrors the result into the cache row by row, so later clone stamps see the erased
        // pixels.
        if (workingPixels != null) {
            for (int y = 0; y < regionHeight; y++) {
                System.arraycopy(
                        regionPixels,
                        y * regionWidth,
                        workingPixels,
                        (regionTop + y) * width + regionLeft,
                        regionWidth
                );
            }
        }
    }

    // Fills masked pixels inward by averaging known 8-neighbours until no pixel changes,
    // then fills any leftovers from a wider ring search.
    private void inpaintRegion(int[] pixels, boolean[] mask, int width, int height) {
        // Each pass reads pixels and mask but writes into the tmp copies. Pixels filled in a pass
        // therefore only help on the next pass, and the hole shrinks evenly from its edges inward.
        int total = width * height;
        int[] tmpPixels = new int[total];
        boolean[] tmpMask = new boolean[total];

        // The pass count is capped at the region size, although a pass that fills nothing ends the
        // loop sooner.
        int remainingIterations = total;
        while (remainingIterations-- > 0) {
            System.arraycopy(pixels, 0, tmpPixels, 0, total);
            System.arraycopy(mask, 0, tmpMask, 0, total);
            boolean changed = false;

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;
                    if (!mask[index]) {
                        continue;
                    }

                    int aSum = 0;
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int count = 0;

                    for (int ky = -1; ky <= 1; ky++) {
                        int ny = y + ky;
                        if (ny < 0 || ny >= height) {
                            continue;
                        }
                        for (int kx = -1; kx <= 1; kx++) {
                            int nx = x + kx;
                            if (nx < 0 || nx >= width) {
                                continue;
                            }
                            if (kx == 0 && ky == 0) {
                                continue;
                            }
                            int neighborIndex = ny * width + nx;
                            if (mask[neighborIndex]) {
                                continue;
                            }
                            int color = pixels[neighborIndex];
                            aSum += Color.alpha(color);
                            rSum += Color.red(color);
                            gSum += Color.green(color);
                            bSum += Color.blue(color);
                            count++;
                        }
                    }

                    // A pixel is filled only when at least 3 of its 8 neighbours are known. Pixels
                    // with fewer wait for a later pass.
                    if (count >= 3) {
                        tmpPixels[index] = Color.argb(
                                aSum / count,
                                rSum / count,
                                gSum / count,
                                bSum / count
                        );
                        tmpMask[index] = false;
                        changed = true;
                    }
                }
            }

            System.arraycopy(tmpPixels, 0, pixels, 0, total);
            System.arraycopy(tmpMask, 0, mask, 0, total);

            // Whatever is still masked here is left for the ring search below.
            if (!changed) {
                break;
            }
        }

        // Leftovers are filled in index order, and each one is unmasked right away, so later
        // leftovers can average it in.
        for (int i = 0; i < total; i++) {
            if (!mask[i]) {
                continue;
            }
            int x = i % width;
            int y = i / width;
            pixels[i] = averageNearbyKnown(pixels, mask, width, height, x, y);
            mask[i] = false;
        }
    }

    /**
     * Averages the known pixels on square rings of Chebyshev radius 1, 2 and so on up to 12. A
     * ring is always read in full, and the search stops after the ring in which the count reaches
     * 8. If no known pixel lies within 12, the result is fully transparent.
     */
    private int averageNearbyKnown(int[] pixels, boolean[] mask, int width, int height, int x, int y) {
        int red = 0;
        int green = 0;
        int blue = 0;
        int alpha = 0;
        int count = 0;
        for (int radius = 1; radius <= 12 && count < 8; radius++) {
            for (int ny = -radius; ny <= radius; ny++) {
                int sampleY = y + ny;
                if (sampleY < 0 || sampleY >= height) {
                    continue;
                }
                for (int nx = -radius; nx <= radius; nx++) {
                    // Skips the interior so each ring adds only its new border cells.
                    if (Math.max(Math.abs(nx), Math.abs(ny)) != radius) {
                        continue;
                    }
                    int sampleX = x + nx;
                    if (sampleX < 0 || sampleX >= width) {
                        continue;
                    }
                    int index = sampleY * width + sampleX;
                    if (mask[index]) {
                        continue;
                    }
                    int color = pixels[index];
                    alpha += Color.alpha(color);
                    red += Color.red(color);
                    green += Color.green(color);
                    blue += Color.blue(color);
                    count++;
                }
            }
        }
        if (count == 0) {
            return Color.TRANSPARENT;
        }
        return Color.argb(alpha / count, red / count, green / count, blue / count);
    }

    /**
     * Stamps at even steps along the segment and then pushes the combined dirty rectangle from the
     * cache to the bitmap in one setPixels call.
     */
    private void applyCloneSegment(PointF from, PointF to) {
        if (workingBitmap == null || workingPixels == null) {
            return;
        }
        float distance = distance(from, to);
        // The step is 12% of the brush radius, but never below half a pixel. Example: brush 20 and
        // length 10 give step 2.4 and ceil(4.17) = 5, so stamps fall at t = 0, 0.2 and so on up to
        // 1, six in all.
        int samples = Math.max(1, (int) Math.ceil(distance / Math.max(brushRadius * 0.12f, 0.5f)));
        int minX = bitmapWidth;
        int minY = bitmapHeight;
        int maxX = -1;
        int maxY = -1;

        for (int i = 0; i <= samples; i++) {
            float t = samples == 0 ? 1f : (float) i / (float) samples;
            int[] dirty = stampAt(lerp(from.x, to.x, t), lerp(from.y, to.y, t));
            if (dirty[0] > dirty[2] || dirty[1] > dirty[3]) {
                continue;
            }
            minX = Math.min(minX, dirty[0]);
            minY = Math.min(minY, dirty[1]);
            maxX = Math.max(maxX, dirty[2]);
            maxY = Math.max(maxY, dirty[3]);
        }

        if (maxX >= minX && maxY >= minY) {
            // Offset minY * bitmapWidth + minX with stride bitmapWidth points setPixels at the
            // dirty rectangle inside the full-size cache.
            workingBitmap.setPixels(
                    workingPixels,
                    minY * bitmapWidth + minX,
                    bitmapWidth,
                    minX,
                    minY,
                    maxX - minX + 1,
                    maxY - minY + 1
            );
        }
    }

    // Returns the touched bounds as {minX, minY, maxX, maxY}.
    private int[] stampAt(float centerX, float centerY) {
        // The radius is rounded up, so the disk test below uses the whole-number radius.
        int radius = (int) Math.ceil(brushRadius);
        // Falls back to the live pixels when no snapshot was taken.
        int[] source = cloneSourcePixels != null ? cloneSourcePixels : workingPixels;

        // The box is clamped to the bitmap, so the bounds returned are always on the image.
        int minX = Math.max(0, Math.round(centerX) - radius);
        int minY = Math.max(0, Math.round(centerY) - radius);
        int maxX = Math.min(bitmapWidth - 1, Math.round(centerX) + radius);
        int maxY = Math.min(bitmapHeight - 1, Math.round(centerY) + radius);

        for (int y = minY; y <= maxY; y++) {
            if (y < 0 || y >= bitmapHeight) {
                continue;
            }
            int rowOffset = y * bitmapWidth;
            for (int x = minX; x <= maxX; x++) {
                if (x < 0 || x >= bitmapWidth) {
                    continue;
                }
                float dx = x - centerX;
                float dy = y - centerY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (distance > radius) {
                    continue;
                }

                // The source is the target plus the offset, rounded. Targets whose source falls
                // off the image are left unchanged.
                int sourceX = Math.round(x + cloneOffset.x);
                int sourceY = Math.round(y + cloneOffset.y);
                if (sourceX < 0 || sourceX >= bitmapWidth || sourceY < 0 || sourceY >= bitmapHeight) {
                    continue;
                }

                int sourceColor = source[sourceY * bitmapWidth + sourceX];
                float factor = featherFactor(distance, radius, featherRadius);
                workingPixels[rowOffset + x] = blend(workingPixels[rowOffset + x], sourceColor, factor);
            }
        }

        // Reports the clamped box even if no pixel in it changed. The caller merges these boxes.
        return new int[]{minX, minY, maxX, maxY};
    }

    /**
     * Returns full strength inside radius minus feather and falls linearly to 0 at the radius.
     * Example: radius 20 and feather 18 give hardRadius 2, so distance 11 gives 1 - 9/18 = 0.5. If
     * the feather is at least the radius, hardRadius is 0 and the fade starts at the centre.
     */
    private float featherFactor(float distance, float radius, float feather) {
        float hardRadius = Math.max(0f, radius - Math.max(1f, feather));
        if (distance <= hardRadius) {
            return 1f;
        }
        return clamp(1f - ((distance - hardRadius) / Math.max(radius - hardRadius, 1f)), 0f, 1f);
    }

    /**
     * Mixes each channel linearly, with factor 1 giving src and factor 0 giving dst. Results are
     * truncated toward zero.
     */
    private int blend(int dst, int src, float factor) {
        float inv = 1f - factor;
        return Color.argb(
                (int) (Color.alpha(dst) * inv + Color.alpha(src) * factor),
                (int) (Color.red(dst) * inv + Color.red(src) * factor),
                (int) (Color.green(dst) * inv + Color.green(src) * factor),
                (int) (Color.blue(dst) * inv + Color.blue(src) * factor)
        );
    }

    /**
     * The range is half-open, so x = width is outside, matching the valid pixel indexes after
     * flooring.
     */
    private boolean isInsideBitmap(PointF point) {
        return point.x >= 0f
                && point.y >= 0f
                && point.x < workingBitmap.getWidth()
                && point.y < workingBitmap.getHeight();
    }

    /**
     * Must run after every change of workingBitmap, because stamps and the eraser mirror both
     * index this cache with bitmapWidth.
     */
    private void rebuildWorkingPixelCache() {
        if (workingBitmap == null) {
            workingPixels = null;
            bitmapWidth = 0;
            bitmapHeight = 0;
            return;
        }
        bitmapWidth = workingBitmap.getWidth();
        bitmapHeight = workingBitmap.getHeight();
        workingPixels = new int[bitmapWidth * bitmapHeight];
        workingBitmap.getPixels(workingPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
    }

    /**
     * Returns fractional bitmap coordinates, which may fall outside the image when the touch lands
     * in the letterbox area.
     */
    private PointF mapViewToBitmap(float viewX, float viewY) {
        float[] values = new float[]{viewX, viewY};
        inverseMatrix.mapPoints(values);
        return new PointF(values[0], values[1]);
    }

    private float[] mapBitmapToView(float bitmapX, float bitmapY) {
        float[] values = new float[]{bitmapX, bitmapY};
        drawMatrix.mapPoints(values);
        return values;
    }

    private float distance(PointF a, PointF b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * progress 0 gives start and 1 gives end. Values in between give points along the segment.
     */
    private float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }
}
