/*
 * Checks the CAMERA permission, opens the first front-facing camera on a new HandlerThread, and
 * OpenCallback then takes one JPEG still through a single-image ImageReader. When the image
 * arrives, save writes its bytes to a timestamped file, and the camera closes and the thread's
 * looper quits. Camera errors along the way close the device.
 */
package com.security.applock.hardware;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Takes the intruder selfie: one JPEG from the front camera into filesDir/intruder_selfie. Without
 * a front camera or the CAMERA permission it does nothing.
 */
public class CameraHelper {
    public final Context context;
    /**
     * Written in onOpened with the device that opened.
     */
    public CameraDevice cameraDevice;

    public CameraHelper(TextureView textureView, Context context) {
        this.context = context;
    }

    /** Opens the front camera and saves one still; input is the wrong entry that caused it. */
    @SuppressLint("MissingPermission")
    public void capture(Context context, String input) {
        // Without the CAMERA permission it returns at once: no camera is opened and no thread is
        // started.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses ids in the order the manager lists them and stops at the first front-facing
            // one; LENS_FACING may be null, so it is checked before unboxing.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    HandlerThread thread = new HandlerThread("intruder selfie");
                    thread.start();
                    // The open callback and every later camera and image callback run on the new
                    // thread's looper, so they run in order on one thread.
                    manager.openCamera(id, new OpenCallback(context, new Handler(thread.getLooper())), new Handler(thread.getLooper()));
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private class OpenCallback extends CameraDevice.StateCallback {
        final Context context;
        final Handler handler;

        OpenCallback(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // A 640x480 JPEG reader holding at most one image, matching the single capture
            // request.
            ImageReader reader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
            reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader imageReader) {
                    // acquireLatestImage may return null, and save then writes nothing; the camera
                    // closes either way.
                    save(context, imageReader.acquireLatestImage());
                    camera.close();
                    handler.getLooper().quitSafely();
                }
            }, handler);
            try {
                camera.createCaptureSession(Collections.singletonList(reader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        try {
                            // session.capture fires one still request, not a repeating one, aimed
                            // at the reader's surface that the session was built with.
                            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                            request.addTarget(reader.getSurface());
                            session.capture(request.build(), null, handler);
                        } catch (CameraAccessException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        camera.close();
                    }
                }, handler);
            } catch (CameraAccessException e) {
                camera.close();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
        }
    }

    /**
     * Copies plane 0 (a JPEG image carries its compressed bytes in one plane) and closes the image
     * before writing. The bytes go to filesDir/intruder_selfie/<current millis>.jpg; a failed
     * write is only printed.
     */
    private static void save(Context context, Image image) {
        if (image == null) {
            return;
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        File dir = new File(context.getFilesDir(), "intruder_selfie");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
