// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no package registry here
// serves.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

/** A point of a detected face, in image coordinates. */
public class FaceLandmark {
    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;

    private final int type;
    private final PointF position;

    FaceLandmark(int type, PointF position) {
        this.type = type;
        this.position = position;
    }

    public int getLandmarkType() {
        return type;
    }

    public PointF getPosition() {
        return position;
    }
}
