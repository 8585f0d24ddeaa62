/*
 * Searches a binarized image row by row for two horizontal patterns of alternating black and white
 * runs, each matched by its relative run widths, and returns the corner points of each hit. detect
 * tries the bit matrix at several rotations and stops at the first that yields anything. For each
 * position, locatePoints finds a first pattern and then a second one, starting from the first's
 * top-right corner. Both use findEdgePoints, which locates a pattern's top row and follows it
 * downward; it in turn uses findPatternRun, which matches a single row scored by
 * calculateDistortion. Every method is static and only constant arrays are shared.
 */
package app.detector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public abstract class FinderPatternFinder {

    /**
     * Rotations in degrees, tried in this order. Because the first rotation with any hit is
     * returned, this order decides which orientation wins when several would match.
     */
    private static final int[] rotations = {0, 180, 270, 90};

    private static BitMatrix rotateIfNeeded(BitMatrix mirror, int rotation) {
        if (rotation % 360 == 0) {
            return mirror;
        }

        // The copy is rotated rather than the input, so each later attempt and the empty fallback
        // still start from the unrotated matrix.
        BitMatrix bakMatrix = mirror.clone();
        bakMatrix.rotate(rotation);
        return bakMatrix;
    }
    public static DetectionResult detect(BinaryBitmap image, Map hints, boolean multi) {
        BitMatrix matrix = image.getMatrix();
        for (int rotation : rotations) {

            BitMatrix rotatedMatirx = rotateIfNeeded(matrix, rotation);

            // Each entry is one ResultPoint[8] from locatePoints. done records that the previous
            // pass produced a hit in multi mode.
            List qrPoints = new ArrayList();
            int startX = 0;
            int startY = 0;
            boolean done = false;
            while (startY < rotatedMatirx.getHeight()) {
                ResultPoint[] points = locatePoints(rotatedMatirx, startX, startY);
                // Index 0 is set only when the first pattern was found, and index 3 only when the
                // second was, so either one counts as a hit.
                if (points[0] != null || points[3] != null) {
                    qrPoints.add(points);
                    if (multi) {  // 继续向下查找更多图案
                        done = true;

                        // Index 2 is null only when the second pattern was missed. The hit then
                        // came from index 0, whose pattern also set index 4, so the fallback never
                        // reads a null.
                        if (points[2] != null) {
                            startX = (int) points[2].getX();
                            startY = (int) points[2].getY();
                        } else {
                            startX = (int) points[4].getX();
                            startY = (int) points[4].getY();
                        }
                    } else {
                        break;
                    }
                } else {
                    // A miss right after a hit jumps below everything found so far. startY becomes
                    // the largest bottom y among first-pattern bottom-left and second-pattern
                    // bottom-right corners, plus 5, from column 0. For example, bottoms at 120 and
                    // 130 give 135. A miss with no hit since the last jump ends the scan.
                    if (done) {
                        done = false;
                        for(int i=0; i<qrPoints.size(); i++) {
                            ResultPoint[] pp = (ResultPoint[])qrPoints.get(i);
                            if (pp[1] != null) {
                                startY = (int)Math.max(startY, pp[1].getY());
                            }
                            if (pp[3] != null) {
                                startY = Math.max(startY, (int)pp[3].getY());
                            }
                        }
                        startY+=5;
                        startX=0;
                    } else {
                        break;
                    }
                }
            }

            if (!qrPoints.isEmpty()) {
                return new DetectionResult(rotatedMatirx, qrPoints, rotation);
            }
        }// for
        // No rotation gave a hit: the unrotated matrix, an empty list and rotation 0 are returned,
        // so the result is never null.
        return new DetectionResult(matrix, new ArrayList(), 0);
    }

    /**
     * Scans one row from startX and returns {start x, end x} of the first stretch whose runs,
     * black first, fit expectedPatternRun, or null. counters is caller-owned scratch of the same
     * length and is cleared here.
     */
    private static int[] findPatternRun(BitMatrix matrix, int startX, int yStart, int width, int[] expectedPatternRun,
                                        int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);

        // 向左回退，最多3个像素
        int leftPixelNum = 0;
        // While standing on black, steps left at most 3 pixels and never past column 0, so a run
        // that began just before startX is measured whole.
        while (matrix.get(startX, yStart) && startX > 0 && leftPixelNum++ < 3) {
            startX--;
        }

        int patternIndex = 0;
        int startPatternX = startX;
        boolean isWhite = false;
        int runLen = expectedPatternRun.length;

        for (int i = startX; i < width; i++) {
            // isWhite names the colour being counted: a pixel of that colour extends the run, and
            // a change closes it. A row that starts on white leaves counters[0] at 0, which
            // calculateDistortion rejects.
            if (matrix.get(i, yStart) != isWhite) {
                counters[patternIndex]++;
            } else {
                if (patternIndex == runLen - 1) {
                    if (calculateDistortion(counters, expectedPatternRun) < 0.42f) {
                        // i is the first pixel after the last run, so the end x is exclusive.
                        return new int[]{startPatternX, i};
                    }
                    // On a mismatch the window slides by two runs, one black and one white. This
                    // keeps index 0 a black run, so the newly opened run continues the colour
                    // alternation.
                    startPatternX += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternIndex - 1);
                    counters[patternIndex - 1] = 0;
                    counters[patternIndex] = 0;
                    patternIndex--;
                } else {
                    patternIndex++;
                }
                counters[patternIndex] = 1;
                isWhite = !isWhite;
            }
        }

        // A candidate whose last run reaches the row's edge is still tested, with width - 1 as its
        // end.
        if (patternIndex == runLen - 1 && calculateDistortion(counters, expectedPatternRun) < 0.42f) {
            return new int[]{startPatternX, width - 1};
        }
        return null;
    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right corners in slots 0-3. All four
     * are null when nothing matches or the block is shorter than minLength rows.
     */
    private static ResultPoint[] findEdgePoints(BitMatrix matrix, int height, int width, int startX, int startY,
                                                int minLength, int[] expectedPatternRun) {
        ResultPoint[] edges = new ResultPoint[4];
        boolean found = false;
        int yStart = startY;
        int xStart = startX;

        int[] counters = new int[expectedPatternRun.length];
        int[] results = null;
        // Coarse search every 5 rows. A matching row is then extended upward one row at a time
        // while it still matches, which gives the pattern's top row.
        while (yStart < height) {
            results = findPatternRun(matrix, xStart, yStart, width, expectedPatternRun, counters);
            if (results != null) {
                found = true;
                // 向上回溯到图案最上方的一行
                int tmpY = yStart;
                while(tmpY > 0) {
                    tmpY-=1;
                    int[] tmpResults = findPatternRun(matrix, xStart, tmpY, width, expectedPatternRun, counters);
                    if (tmpResults == null) {
                        break;
                    } else {
                        results = tmpResults;
                        yStart = tmpY;
                    }
                }
                edges[0] = new ResultPoint(results[0], yStart);
                edges[1] = new ResultPoint(results[1], yStart);
                break;
            }
            yStart += 5;
        }

        int topY = yStart;
        yStart += 1;
        if (found) {
            xStart = (int) edges[0].getX();
            int xEnd = (int) edges[1].getX();
            int missNum = 0;
            while (yStart < height) {
                results = findPatternRun(matrix, xStart, yStart, width, expectedPatternRun, counters);
                // A row continues the pattern only if both of its ends lie within 5 pixels of the
                // previous row's ends. Accepting it updates the ends, so a gradual slant is
                // followed.
                if (results != null && (Math.abs(xStart-results[0])<5 && Math.abs(xEnd-results[1]) < 5)) {
                    xStart = results[0];
                    xEnd = results[1];
                    missNum = 0;
                } else {
                    // Up to 26 consecutive non-matching rows are tolerated; the 27th ends the
                    // walk.
                    if (missNum > 25) {
                        break;
                    } else {
                        missNum += 1;
                    }
                }
                yStart += 1;
            }
            // Steps back to the last matching row. For example, with a last match at 200 and
            // misses at 201-226, the break comes at 227 with missNum 26, and 227 - 27 = 200.
            // Running off the image bottom yields the same row.
            yStart -= (missNum+1);
            edges[2] = new ResultPoint(xStart, yStart);
            edges[3] = new ResultPoint(xEnd, yStart);
        }

        // When nothing was found, yStart is topY + 1 here, which is below any minLength used, so
        // the result stays all null.
        if ((yStart - topY) < minLength) {
            Arrays.fill(edges, null);
        }

        return edges;
    }

    /**
     * These arrays place findEdgePoints' four corners into locatePoints' eight slots, as listed
     * above locatePoints.
     */
    private static final int[] firstMapping = {0, 4, 1, 5};
    private static final int[] secondMapping = {6, 2, 7, 3};
    /**
     * Relative widths of alternating runs, black first. Their sums, 17 and 18, set the
     * pixels-per-unit in calculateDistortion.
     */
    private static final int[] firstPatternWidths = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] secondPatternWidths = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    private static void applyMapping(ResultPoint[] dEdges, ResultPoint[] eEdges, int[] eMapping) {
        for(int i=0;i<eMapping.length;i++) {
            int pos = eMapping[i];
            dEdges[pos] = eEdges[i];
        }
    }
     // 返回8个角点：第一个图案的左上[0]、左下[1]、右上[4]、右下[5]，第二个图案的左上[6]、左下[7]、右上[2]、右下[3]
    private static ResultPoint[] locatePoints(BitMatrix matrix, int startX, int startY) {
        int height = matrix.getHeight();
        int width = matrix.getWidth();

        int searchWidth = 10;
        ResultPoint[] finderPatternInfo = new ResultPoint[8];
        ResultPoint[] edgePoints = findEdgePoints(matrix, height, width, startX, startY, searchWidth, firstPatternWidths);
        applyMapping(finderPatternInfo, edgePoints, firstMapping);

        if (finderPatternInfo[4] != null) {
            startX =(int) finderPatternInfo[4].getX();
            startY =(int) finderPatternInfo[4].getY();
            if (finderPatternInfo[5] != null) {
                int endY =(int) finderPatternInfo[5].getY();
                // Minimum height for the second pattern is half the first's height, at least 10.
                // For example, y 100 and 160 give max(30, 10) = 30.
                searchWidth = (int)Math.max((endY - startY)*0.5f, 10);
            }
        }

        // After a first hit, the second search starts at its top-right corner; otherwise it starts
        // where the first search did.
        edgePoints = findEdgePoints(matrix, height, width, startX, startY, searchWidth, secondPatternWidths);
        applyMapping(finderPatternInfo, edgePoints, secondMapping);

        return finderPatternInfo;
    }

    private static float calculateDistortion(int[] counters, int[] expectedPatternRun) {
        int runGap = counters.length;
        int length = 0;
        int correctLength = 0;
        for (int i = 0; i < runGap; i++) {
            length += counters[i];
            correctLength += expectedPatternRun[i];
        }
        // A total below the unit sum would mean under one pixel per unit, which is rejected
        // outright.
        if (length < correctLength) {
            return Float.POSITIVE_INFINITY;
        }
        // Pixels per unit. For example, runs {17,2,2,2,2,2,2,5} give length 34 and unit 2, so each
        // run may stray up to 1.6. The two deviations of 1 give 2/34 ≈ 0.06, which is a match.
        float wintGap = (float) length / correctLength;
        float meter = 0.8f * wintGap;
        float distortion = 0.0f;
        for (int i = 0; i < runGap; i++) {
            int counter = counters[i];
            float expectedCount = expectedPatternRun[i] * wintGap;
            float abs = counter > expectedCount ? counter - expectedCount : expectedCount - counter;
            if (abs > meter) {
                return Float.POSITIVE_INFINITY;
            }
            distortion += abs;
        }
        return distortion / length;// 数值越低，越接近
    }
}
