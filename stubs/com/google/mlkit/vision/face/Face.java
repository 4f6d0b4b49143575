// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no package registry here
// serves.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

/** A face found in an image: its bounding box and the landmarks that were located. */
public class Face {
    private final Rect boundingBox;
    private final SparseArray<FaceLandmark> landmarks = new SparseArray<>();

    Face(Rect boundingBox, FaceLandmark... found) {
        this.boundingBox = boundingBox;
        for (FaceLandmark landmark : found) landmarks.put(landmark.getLandmarkType(), landmark);
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** The landmark of that type, or null when it was not located. */
    public FaceLandmark getLandmark(int landmarkType) {
        return landmarks.get(landmarkType);
    }
}
