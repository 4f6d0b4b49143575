// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no package registry here
// serves.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;

    private final float minFaceSize;
    private final int landmarkMode;

    private FaceDetectorOptions(float minFaceSize, int landmarkMode) {
        this.minFaceSize = minFaceSize;
        this.landmarkMode = landmarkMode;
    }

    /** Smallest face width to report, as a fraction of the image width. */
    float getMinFaceSize() {
        return minFaceSize;
    }

    /** Whether the faces found carry their landmarks. */
    boolean findsLandmarks() {
        return landmarkMode == LANDMARK_MODE_ALL;
    }

    public static class Builder {
        private float minFaceSize = 0.1f;
        private int landmarkMode = LANDMARK_MODE_NONE;

        /** Accepted for compatibility: the platform detector behind this stand-in has one mode. */
        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(minFaceSize, landmarkMode);
        }
    }
}
