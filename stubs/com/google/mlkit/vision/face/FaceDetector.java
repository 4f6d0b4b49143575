// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), which no package registry here
// serves.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    /** Looks for faces in the image in the background; the task ends with the faces found. */
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
