/*
 * Holds the bit matrix that a finder search ran on, together with what that search found.
 */
package app.detector;

import java.util.List;

import com.google.zxing.common.BitMatrix;

public final class DetectionResult {
	private final BitMatrix bits;
	/**
	 * A raw list. FinderPatternFinder fills it with ResultPoint[8] corner arrays, one per hit.
	 */
	private final List points;
	private final int rotation;

	public DetectionResult(BitMatrix bits, List points, int rotation) {
		this.bits = bits;
		this.points = points;
		this.rotation = rotation;
	}

	public BitMatrix getBits() {
		return bits;
	}

	public List getPoints() {
		return points;
	}

    public int getRotation() {
        return rotation;
    }
}
