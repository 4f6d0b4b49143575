// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no package registry here
// serves, and whose detection model isn't available either. The detector below uses Android's own
// android.media.FaceDetector, which finds frontal faces and the midpoint and distance of their eyes;
// the eye landmarks come from those (when the options ask for landmarks), the bounding box is estimated from the eye distance. Where the
// platform detector can't run (no native library), the task fails with MlKitException UNAVAILABLE.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new PlatformFaceDetector(options);
    }

    private static final class PlatformFaceDetector implements FaceDetector {
        private static final int MAX_FACES = 5;

        private final FaceDetectorOptions options;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        PlatformFaceDetector(FaceDetectorOptions options) {
            this.options = options;
        }

        @Override
        public Task<List<Face>> process(InputImage image) {
            if (executor.isShutdown()) {
                return Tasks.forException(
                        new MlKitException("This detector is already closed", MlKitException.UNAVAILABLE));
            }
            return Tasks.call(executor, () -> detect(image));
        }

        @Override
        public void close() {
            executor.shutdown();
        }

        private List<Face> detect(InputImage image) throws MlKitException {
            Bitmap source = image.getBitmapInternal();
            // Only bitmap images are handled here: media images, byte buffers and byte arrays fail
            // with INVALID_ARGUMENT, whereas ML Kit accepts all of these input kinds.
            if (source == null) {
                throw new MlKitException("Only bitmap images are supported", MlKitException.INVALID_ARGUMENT);
            }
            // The platform detector wants an upright RGB_565 bitmap of even width.
            Matrix upright = new Matrix();
            upright.postRotate(image.getRotationDegrees());
            Bitmap rotated = image.getRotationDegrees() == 0 ? source
                    : Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), upright, true);
            int width = rotated.getWidth() & ~1;
            int height = rotated.getHeight();
            if (width == 0 || height == 0) return new ArrayList<>();
            Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(rotated, 0f, 0f, null);

            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count;
            try {
                count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb565, found);
            } catch (LinkageError | RuntimeException e) {
                throw new MlKitException("Face detection is not available here", MlKitException.UNAVAILABLE, e);
            }

            List<Face> faces = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                android.media.FaceDetector.Face f = found[i];
                if (f == null || f.confidence() < android.media.FaceDetector.Face.CONFIDENCE_THRESHOLD) continue;
                PointF mid = new PointF();
                f.getMidPoint(mid);
                float eyes = f.eyesDistance();
                // A face is about 2.2 eye distances wide, with the eyes a little above its middle.
                Rect box = new Rect(Math.round(mid.x - 1.1f * eyes), Math.round(mid.y - 1.1f * eyes),
                        Math.round(mid.x + 1.1f * eyes), Math.round(mid.y + 1.9f * eyes));
                if (box.width() < options.getMinFaceSize() * width) continue;
                // Only the two eye landmarks are given, whereas ML Kit with LANDMARK_MODE_ALL also
                // returns the nose base, mouth, ear and cheek landmarks.
                if (!options.findsLandmarks()) {
                    faces.add(new Face(box));
                    continue;
                }
                // The subject's left eye is on the right of an unmirrored image.
                faces.add(new Face(box,
                        new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF(mid.x + eyes / 2, mid.y)),
                        new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF(mid.x - eyes / 2, mid.y))));
            }
            return faces;
        }
    }
}
