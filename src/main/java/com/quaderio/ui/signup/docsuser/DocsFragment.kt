/*
 * Runs the sign-up screen that captures document photos and selfies. A CameraX preview and
 * ImageCapture are bound to this fragment, and photos can also come from the gallery. Selfies must
 * pass an ML Kit face check before the preview dialog opens. Confirmed images go to DocsPresenter
 * as JPEG bytes. Overridden view callbacks such as requestDocumentPhoto, showUploadError and
 * navigateToNextStep choose the current document and update the open dialog. Rotation-vector
 * readings keep smartphoneRotation current for takePhoto. Decoding and face checks run on IO
 * coroutines. UI work returns to the main thread, and setValidating locks the buttons while work
 * is running.
 */
package com.quaderio.ui.signup.docsuser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.data.AppConfig
import com.quaderio.databinding.CameraCaptureBinding
import com.quaderio.ui.signup.BaseSignUpFragment
import com.quaderio.utils.BitmapUtils
import com.quaderio.utils.ImageUtils
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.show

import java.io.IOException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DocsFragment : BaseSignUpFragment(), DocsUserView, SensorEventListener {

  private var _binding: CameraCaptureBinding? = null
  /**
   * Valid only after onCreateView has set _binding; any earlier access throws NullPointerException
   * through the !! operator.
   */
  private val binding get() = _binding!!
  private var imageCapture: ImageCapture? = null
  /**
   * Set by requestDocumentPhoto. The confirm button in showPreview reads it, so it must be set
   * before a preview is confirmed, or UninitializedPropertyAccessException is thrown.
   */
  private lateinit var docCurrent: String
  private val appConfig: AppConfig by lazy { AppConfigManager.getConfig() }
  private var presenter = DocsPresenter(this, appConfig)

  /**
   * Handles exceptions thrown inside the IO coroutines that the gallery result and takePhoto
   * launch. It can run off the main thread, so its UI work is posted with runOnUiThread, and it
   * does nothing once the fragment has no activity.
   */
  private val captureErrorHandler = CoroutineExceptionHandler { _, e ->
    e.printStackTrace()
    activity?.runOnUiThread {
      setValidating(false)
      showCaptureError()
    }
  }

  /**
   * Starts on the front camera. startCamera reads it to pick the lens, and takePhoto reads it to
   * decide whether smartphoneRotation is added or subtracted.
   */
  private var useFrontCamera = true
  /**
   * Set to true only when the document code is FOTO; it turns on the single-face check for both
   * camera and gallery images.
   */
  private var isSelfiePhoto = false
  /**
   * Kept so the dialog can be dismissed from navigateToNextStep and requestDocumentPhoto, and so
   * showPreview can refuse to open a second one.
   */
  private var previewDialog: AlertDialog? = null
  private var confirmDialog: AlertDialog? = null
  private var documentDialog: AlertDialog? = null

  // Phone sensor
  private var sensorManager: SensorManager? = null
  private var rotationSensor: Sensor? = null
  /**
   * Holds only -90, 0 or 90, as written by onSensorChanged. It stays 0 when the device has no
   * rotation vector sensor.
   */
  private var smartphoneRotation = 0

  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
      val allGranted = permissions.all { it.key !in CAMERA_PERMISSIONS || it.value }
      if (allGranted) {
        startCamera()
      } else {
        showMessageRes(R.string.message_need_camera_permission)
        // If the rationale is not shown after a denial, the user has refused permanently, so
        // sign-up is aborted. Otherwise the request is made again, and this repeats until the
        // permission is granted or permanently refused.
        if (!shouldShowRequestPermissionRationale(CAMERA_PERMISSIONS.first())) {
          super.abortSignUp()
        } else {
          requestCameraPermission()
        }
      }
    }

  private val galleryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        // A successful result without a URI is ignored, and the buttons stay enabled.
        val imageData = result?.data?.data ?: return@registerForActivityResult
        // launch returns at once, so this try only covers starting the coroutine. Failures inside
        // the coroutine go to captureErrorHandler instead.
        try {
          setValidating(true)
          CoroutineScope(Dispatchers.IO).launch(captureErrorHandler) {

            // These IOExceptions are thrown inside the coroutine, so captureErrorHandler unlocks
            // the buttons and shows the capture error.
            val currentActivity = activity ?: throw IOException("Activity is null")
            val bitmap = loadBitmap(currentActivity.contentResolver, imageData)
              ?: throw IOException("Bitmap is null")


            if (isSelfiePhoto) {
              // Only selfies are turned upright using the Exif rotation read from the URI path.
              // Other gallery images are previewed and uploaded unrotated.
              val rotateDegrees = BitmapUtils.getExifRotation(imageData.path)
              Log.d(TAG, "takePhoto rotateDegrees:$rotateDegrees")
              val rotatedBitmap = ImageUtils().rotateBitmap(bitmap, rotateDegrees.toFloat())

              val faces = detectFaces(rotatedBitmap)
              if (faces.hasSingleFaceWithEyes()) {
                runOnMainDispatcher {
                  // Glide shows the picture from the URI, while the confirm button compresses
                  // rotatedBitmap. The uploaded bytes therefore carry the Exif rotation.
                  showPreview(rotatedBitmap, imageData)
                }
              } else {
                runOnMainDispatcher {
                  setValidating(false)
                  showCaptureError()
                }
              }
            } else {
              runOnMainDispatcher {
                showPreview(bitmap, imageData)
              }
            }
          }
        } catch (ex: IOException) {
          ex.printStackTrace()
          setValidating(false)
        } catch (ex: Exception) {
          setValidating(false)
          showCaptureError()
        }
      }
    }

  /**
   * True only when every permission in CAMERA_PERMISSIONS is granted.
   */
  private fun hasCameraPermission(): Boolean = CAMERA_PERMISSIONS.all {
    ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
  }

  // Decoder depends on the API level; returns null when the image cannot be read
  private fun loadBitmap(contentResolver: ContentResolver, uri: Uri): Bitmap? {
    // Any decoding error is mapped to null, which the gallery handler turns into an IOException.
    return try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri))
      } else {
        MediaStore.Images.Media.getBitmap(contentResolver, uri)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = CameraCaptureBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreatedWithPresenter(view, savedInstanceState, presenter)
    // Presenter state is restored only on recreation, not on the first creation, and before
    // checkDocumentsIsRequired, whose read of the draft waits for it.
    if (savedInstanceState != null) presenter.restoreState()

    if (hasCameraPermission()) {
      startCamera()
    } else {
      requestCameraPermission()
    }

    // Phone sensor
    sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    rotationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    if (rotationSensor != null) {
      Log.d(TAG, "sensorManager registed!")
      sensorManager?.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    // isClient is null when the fragment has no arguments, while isBike falls back to false.
    presenter.initPresenter(arguments?.getBoolean("isClient"), arguments?.getBoolean("isBike") ?: false)
    resetDocumentIcons()
    presenter.checkDocumentsIsRequired()
  }

  /**
   * Shows a leave-and-redo confirmation at most once at a time. Yes asks the presenter to check
   * the required documents again, and Go back opens the base abort dialog.
   */
  override fun openCamera() {
      context?.let { context ->
        if (!context.isActivityAlive() || confirmDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.message_are_you_sure_you_want_to_exit))
        builder.setMessage(getString(R.string.message_you_will_have_to_redo_selfie_process))
        builder.setPositiveButton(R.string.yes_text) { _, _ -> presenter.checkDocumentsIsRequired() }
        builder.setNegativeButton(R.string.message_go_back) { _, _ -> super.showAbortDialog(false) }
        confirmDialog = builder.create()
        confirmDialog?.show()
      }
  }

  /**
   * The OK button only dismisses the dialog. Callers reset the buttons themselves through
   * setValidating(false).
   */
  private fun showCaptureError() {
    AlertDialog.Builder(requireContext())
      .setCancelable(false)
      .setTitle(resources.getString(R.string.message_selfie_verification_error))
      .setMessage(resources.getString(R.string.message_unable_to_validate_the_photo_take_another))
      .setPositiveButton(R.string.alert_action_ok) { _, _ ->
      }.create().show()
  }

  /**
   * Closes any preview, unlocks capture, sets docCurrent, then reconfigures the camera, the label,
   * the overlay drawable and the instruction dialog for the given code.
   */
  override fun requestDocumentPhoto(documentCode: String) {
    previewDialog?.dismiss()
    binding.captureButton.isEnabled = true
    binding.validatingPhotoContainer.hide()
    docCurrent = documentCode

    // A FOTO request calls startCamera a second time below, with the front lens. Each bind first
    // calls unbindAll, so a later call replaces the earlier binding.
    useFrontCamera = false
    startCamera()

    // Known codes map to string resources, and any other code is shown as it is. The label is also
    // placed into the instruction message below.
    binding.docText.text = when (documentCode) {
      "DOCUMENTO" -> getString(R.string.label_document_type)
      "CNH" -> getString(R.string.label_cnh)
      "FOTO" -> getString(R.string.label_document_photo)
      "ANTECEDENTES" -> getString(R.string.label_background_check)
      "RESIDENCIA" -> getString(R.string.label_proof_of_address)
      "ALVARA" -> getString(R.string.label_alvara)
      else -> documentCode
    }

    if (documentCode == "FOTO") {
      binding.cameraFeedbackImage.setImageResource(R.drawable.camera_feedback_highlight_4)
      isSelfiePhoto = true
      useFrontCamera = true
      startCamera()
    } else {
      binding.cameraFeedbackImage.setImageResource(R.drawable.camera_feedback_highlight_3)
      isSelfiePhoto = false
    }

    val message = if (documentCode == "FOTO") {
      getString(R.string.label_take_a_picture_of_yourself)
    } else {
      getString(R.string.message_take_a_picture_of_your_document, binding.docText.text)
    }
    // Kept in a field so onDestroy can dismiss it.
    documentDialog = AlertDialog.Builder(requireContext())
        .setTitle(message)
        .setPositiveButton(R.string.alert_action_ok, null)
        .create()
    documentDialog?.show()
  }

  override fun navigateToNextStep() {
    previewDialog?.dismiss()
    super.navigateToNextStep()
  }

  /**
   * Reverses the content-to-error swap made by the confirm button, so the same preview stays open
   * for another try.
   */
  override fun showUploadError(messageCode: Int) {
    previewDialog?.findViewById<RelativeLayout>(R.id.layout_error)?.hide()
    previewDialog?.findViewById<RelativeLayout>(R.id.layout_content)?.show()
    showMessageRes(messageCode)
  }

  private fun requestCameraPermission() {
    permissionLauncher.launch(CAMERA_PERMISSIONS)
  }

  /**
   * The provider arrives asynchronously, and the listener runs on the main executor. Each call
   * builds a new ImageCapture, so takePhoto always uses the most recent one. Bind failures are
   * only printed, which leaves the preview blank.
   */
  private fun startCamera() {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

    cameraProviderFuture.addListener({
      val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
      val preview = Preview.Builder().build()
      preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)

      imageCapture = ImageCapture.Builder().build()
      val cameraSelector = when {
        useFrontCamera -> CameraSelector.DEFAULT_FRONT_CAMERA
        else -> CameraSelector.DEFAULT_BACK_CAMERA
      }

      try {
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }, ContextCompat.getMainExecutor(requireContext()))

    // setOnClickListener replaces the previous listener, so repeated startCamera calls still leave
    // one listener per button.
    setupClickListeners()
  }

  private fun setupClickListeners() {
    binding.apply {
      captureButton.setOnClickListener { takePhoto() }
      galleryButton.setOnClickListener {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        galleryLauncher.launch(Intent.createChooser(intent, resources.getString(R.string.message_select_image_to_upload)))

      }
      flipCameraButton.setOnClickListener {
        useFrontCamera = !useFrontCamera
        startCamera()
      }

      view?.findViewById<ImageButton>(R.id.btn_close)?.setOnClickListener {
        super.showAbortDialog(false)
      }
    }
  }

  /**
   * If no ImageCapture has been bound yet, the toast still appears but nothing is captured.
   */
  private fun takePhoto() {
    Toast.makeText(requireContext(), getString(R.string.label_taking_photo), Toast.LENGTH_SHORT).show()

    imageCapture?.takePicture(ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageCapturedCallback() {
      @SuppressLint("UnsafeOptInUsageError")
      override fun onCaptureSuccess(imageProxy: ImageProxy) {
        try {
          setValidating(true)
          CoroutineScope(Dispatchers.IO).launch(captureErrorHandler) {
            // The frame is converted to a bitmap and then the proxy is closed, so CameraX can hand
            // out later frames.
            val bitmap = imageProxy.image?.let { ImageUtils().imageToBitmap(it) }

            imageProxy.close()

            if (bitmap == null) return@launch

            Log.d(TAG, "takePhoto smartphoneRotation:$smartphoneRotation imageProxy.rotation:${imageProxy.imageInfo.rotationDegrees}")
            // Example: on the front camera with rotationDegrees 270 and smartphoneRotation 90, the
            // image turns 360 degrees. On the back camera with 90 and 90, it turns 0 degrees.
            val rotateDegrees = if (useFrontCamera) imageProxy.imageInfo.rotationDegrees + smartphoneRotation else imageProxy.imageInfo.rotationDegrees - smartphoneRotation
            val rotatedBitmap = ImageUtils().rotateBitmap(bitmap, rotateDegrees.toFloat())

            if (isSelfiePhoto) {
              val faces = detectFaces(rotatedBitmap)
              if (faces.hasSingleFaceWithEyes()) {
                runOnMainDispatcher {
                  showPreview(rotatedBitmap)
                }
              } else {
                runOnMainDispatcher {
                  setValidating(false)
                  showCaptureError()
                }
              }
            } else {
              runOnMainDispatcher {
                showPreview(rotatedBitmap)
              }
            }
          }
        } catch (ex: Exception) {
          ex.printStackTrace()
          setValidating(false)
          showCaptureError()
        }
      }

      override fun onError(exception: ImageCaptureException) {
        exception.printStackTrace()
        Toast.makeText(requireContext(), getString(R.string.message_take_photo_error),
          Toast.LENGTH_LONG).show()
      }
    })
  }

  /**
   * Turns the ML Kit Task callbacks into a suspend call. A detection failure resumes with the
   * exception, which reaches captureErrorHandler. setMinFaceSize(0.80f) ignores faces whose width
   * is below that share of the image width, so only a face filling most of the frame counts.
   * Rotation 0 is passed because the bitmap has already been rotated.
   */
  private suspend fun detectFaces(photo: Bitmap): List<Face> = suspendCoroutine { continuation ->
    val options = FaceDetectorOptions.Builder().setMinFaceSize(0.80f).setPerformanceMode(
      FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
      .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).build()
    // A new client is created for each call and stored in the lateinit field below.
    faceDetector = FaceDetection.getClient(options)
    faceDetector.process(InputImage.fromBitmap(photo, 0)).addOnSuccessListener { resultFaces ->
      continuation.resume(resultFaces)
    }.addOnFailureListener { e ->
      Log.d(TAG, "Has no faces | error")
      continuation.resumeWithException(e)
    }
  }

  private lateinit var faceDetector: FaceDetector

  /**
   * Passes only when exactly one face is found and both eye landmarks exist. Zero faces or two
   * faces fail, and so does one face with an eye missing.
   */
  private fun List<Face>.hasSingleFaceWithEyes(): Boolean {
    if (size != 1) {
      Log.d(TAG, "Has no faces")
      return false
    }

    val mFace = first()

    val leftEye = mFace.getLandmark(FaceLandmark.LEFT_EYE)
    val rightEye = mFace.getLandmark(FaceLandmark.RIGHT_EYE)

    if (leftEye == null || rightEye == null) {
      Log.d(TAG, "Eye null")
      return false
    }

    return true
  }

  /**
   * Returns without a dialog when there is no context or photo, or when a preview is already
   * showing. When a URI is given, Glide loads the URI. Otherwise it loads the bitmap.
   */
  private fun showPreview(photo: Bitmap?, uri: Uri? = null) {
    val context = context
    if (context == null || photo == null) return
    if (previewDialog?.isShowing == true) return

    val dialogView: View = layoutInflater.inflate(R.layout.photo_preview_dialog, null)
    val photoImageView = dialogView.findViewById<ImageView>(R.id.photoImageView)

    Glide.with(context).asBitmap().load(if (uri == null) photo else uri).into(photoImageView)

    val builder = AlertDialog.Builder(context).setView(dialogView)
    previewDialog = builder.create()
    // The dialog cannot be cancelled, so only the retry or confirm buttons, or a presenter
    // callback, close it.
    previewDialog?.setCancelable(false)
    previewDialog?.show()

    dialogView.findViewById<RelativeLayout>(R.id.layout_content)?.show()
    dialogView.findViewById<RelativeLayout>(R.id.layout_error)?.hide()

    // Retry only unlocks the buttons and closes the dialog. The next photo opens a new preview.
    dialogView.findViewById<ImageView>(R.id.retryButton).setOnClickListener {
      setValidating(false)
      previewDialog?.dismiss()
    }

    dialogView.findViewById<ImageView>(R.id.confirmButton).setOnClickListener {
      setValidating(false)
      // When compression returns null, an error message is shown and the dialog closes without an
      // upload.
      val imageByteArray = BitmapUtils.compressToJpeg(photo)
      if (imageByteArray != null) {
        // The content is swapped for the error layout while the upload runs. showUploadError
        // swaps it back when the upload fails.
        dialogView.findViewById<RelativeLayout>(R.id.layout_content)?.hide()
        dialogView.findViewById<RelativeLayout>(R.id.layout_error)?.show()
        presenter.insertDocPicture(docCurrent, imageByteArray)
      } else {
        showMessageRes(R.string.error_document_image_not_sent)
        previewDialog?.dismiss()
      }
    }
  }

  /**
   * true shows the validating overlay and disables flip, gallery and capture. false reverses all
   * four. It needs the binding, so it must run while the view exists.
   */
  private fun setValidating(isValidating: Boolean) {
    if (isValidating) {
      binding.validatingPhotoContainer.show()
      binding.flipCameraButton.isEnabled = false
      binding.galleryButton.isEnabled = false
      binding.captureButton.isEnabled = false
    } else {
      binding.validatingPhotoContainer.hide()
      binding.flipCameraButton.isEnabled = true
      binding.galleryButton.isEnabled = true
      binding.captureButton.isEnabled = true
    }
  }

  /**
   * Makes the three document icons visible again with the grey check, if they are present in the
   * view.
   */
  private fun resetDocumentIcons() {
    view?.apply {
      findViewById<ImageView>(R.id.docRG)?.apply {
        show()
        setImageResource(R.drawable.ic_check_grey)
      }
      findViewById<ImageView>(R.id.docResidencia)?.apply {
        show()
        setImageResource(R.drawable.ic_check_grey)
      }
      findViewById<ImageView>(R.id.docCNH)?.apply {
        show()
        setImageResource(R.drawable.ic_check_grey)
      }
    }
  }

  override fun onDestroy() {
    // The presenter is torn down only while the base sign-up flow is still active.
    if (flowActive) {
      presenter.onDestroy()
    }
    sensorManager?.unregisterListener(this)
    rotationSensor = null

    documentDialog?.dismiss()
    confirmDialog?.dismiss()
    super.onDestroy()
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

  /**
   * Maps the display rotation to remap axes, so the roll is measured relative to the current
   * screen orientation. An unknown rotation falls back to the ROTATION_0 axes.
   */
  override fun onSensorChanged(event: SensorEvent?) {
    if (event == null) return
    if (event.sensor == null) return
    if (event.sensor.type != Sensor.TYPE_ROTATION_VECTOR) return
    val displayRotation = activity?.windowManager?.defaultDisplay?.rotation
    val axisX: Int
    val axisY: Int
    if (displayRotation == Surface.ROTATION_0) {
      axisX = SensorManager.AXIS_X
      axisY = SensorManager.AXIS_Z
    } else if (displayRotation == Surface.ROTATION_90) {
      axisX = SensorManager.AXIS_Z
      axisY = SensorManager.AXIS_MINUS_X
    } else if (displayRotation == Surface.ROTATION_180) {
      axisX = SensorManager.AXIS_MINUS_X
      axisY = SensorManager.AXIS_MINUS_Z
    } else if (displayRotation == Surface.ROTATION_270) {
      axisX = SensorManager.AXIS_MINUS_Z
      axisY = SensorManager.AXIS_X
    } else {
      axisX = SensorManager.AXIS_X
      axisY = SensorManager.AXIS_Z
    }

    // getRotationMatrixFromVector fills a 3x3 matrix, and getOrientation returns azimuth, pitch
    // and roll in radians in that order.
    val rotationMatrix = FloatArray(9)
    val orientationAngles = FloatArray(3)

    // Remap the coordinates for a specific device orientation
    SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
    val remappedRotationMatrix = FloatArray(9)
    SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedRotationMatrix)

    SensorManager.getOrientation(remappedRotationMatrix, orientationAngles)
    // Example: a roll of -0.9 radians times -57 gives 51.3, which snaps to 90. A roll of 0.5 gives
    // -28.5, which snaps to 0.
    val roll = orientationAngles[2] * -57
    // Only rolls past 50 in either direction count as a sideways hold. Anything between -50 and 50
    // counts as upright.
    val rollResult = when {
      roll > 50 -> 90
      roll < -50 -> -90
      else -> 0
    }
    smartphoneRotation = rollResult
    Log.d(TAG, "onSensorChanged: smartphoneRotation:$smartphoneRotation")
  }

  companion object {
    private const val TAG = "DocsFragment"
    /**
     * The only entry is the camera permission. The rationale check reads it with first().
     */
    private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
  }
}
