/*
 * Starts photo picking from the camera, a single-image gallery chooser or a multi-select content
 * picker, and routes each result to hooks that subclasses fill in. openCamera creates an empty
 * file in the app's images directory, exposes it through a FileProvider URI and grants that URI to
 * every app that can take the picture. The URI is kept in fileUri so the camera result can find
 * the photo. fileUri and captured are saved in onSaveInstanceState and restored in onCreate, so
 * they survive the activity being recreated while the camera is open.
 */
package com.syvarex.android.social

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.syvarex.android.R
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.Toast
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseUploadPhotoActivity : SocialBaseActivity() {
    /**
     * The request codes double as mode values for selectMode, and their distinct values let
     * onActivityResult tell the three results apart.
     */
    companion object {
        const val REQUEST_GALLERY = 7445
        const val REQUEST_MULTIPLE_GALLERY = 5903
        const val REQUEST_CAMERA = 8425
    }


    var imageUri: Uri? = null
    /**
     * Only saved and restored here; nothing in this class sets or reads it otherwise.
     */
    var captured: Boolean = false
    /**
     * Set by openCamera before the camera starts and read back when the REQUEST_CAMERA result
     * arrives.
     */
    private var fileUri: Uri? = null




    /**
     * Receives the gallery pick, the camera photo and a single pick from the multi-select picker.
     */
    abstract fun loadImageFromUri(uri: Uri?)
    /**
     * The default does nothing, so a subclass that does not override it drops multi-image
     * selections.
     */
    open fun loadImagesFromUris(uris: ArrayList<Uri>) {

    }

    /**
     * Each request code gets its own if block, and because the codes differ, at most one block
     * runs for a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_GALLERY) {
            when (resultCode) {
                RESULT_OK -> {
                    // A RESULT_OK without a data URI is ignored without calling the error hook.
                    data?.data?.let { uri ->
                        Timber.e("picked file uri: %s",uri.toString())
                        loadImageFromUri(uri)
                    }
                }

                else -> {
                    onActivityResultErrorOnGallery()
                }
            }
        }

        if (requestCode == REQUEST_CAMERA) {
            when (resultCode) {
                RESULT_OK -> {
                    Timber.e(("captured file uri: %s"),fileUri.toString())
                    // The camera writes into the EXTRA_OUTPUT file, so the photo is found through
                    // the saved fileUri rather than through data.
                    loadImageFromUri(fileUri!!)
                }
                else -> {
                    onActivityResultErrorOnCamera()
                }
            }
        }

        // resultCode is not checked here, and a result with null data is skipped without any error
        // hook.
        if (requestCode == REQUEST_MULTIPLE_GALLERY && data!=null) {
            // A single selection arrives in data.data, while several selections arrive in
            // clipData.
            if (data.data != null) {
                Timber.e("uri is %s",data.data.toString())
                loadImageFromUri(data.data)
            } else if (data.clipData != null) {
                Timber.e("clipData state")
                val clipData = data.clipData
                val imageUris = ArrayList<Uri>()
                val count = clipData!!.itemCount
                // With zero items an empty list is still passed to loadImagesFromUris.
                if (count > 0) {
                    for (i in 0 until count) {
                        Timber.e("uri%d: %s",i,clipData.getItemAt(i).uri.toString())
                        imageUris.add(clipData.getItemAt(i).uri)
                    }
                }
                loadImagesFromUris(imageUris)
            } else {
                Timber.e("Error: onActivityResult for collecting photos")
                Toast.makeText(this, getString(R.string.picking_photos_from_gallary_error),0)
                onActivityResultErrorOnGallery()
            }
        }
    }

    open fun onActivityResultErrorOnGallery() {
        Toast.makeText(this, getString(R.string.picking_photos_from_gallary_error),0).show()
    }

    open fun onActivityResultErrorOnCamera() {
        Toast.makeText(this, getString(R.string.AnErrorHasOccurred),0).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null on first launch, so the values are restored only when the activity is
        // recreated.
        if (savedInstanceState != null) {
            captured = savedInstanceState.getBoolean("captured")
            fileUri = savedInstanceState.getParcelable("fileUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("captured", captured)
        outState.putParcelable("fileUri", fileUri)
    }

    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A new file is created on every call, before the intent is launched.
        fileUri = createImageUri()
        // If no URI could be made, this block is skipped and the error dialog is shown.
        fileUri?.let { uri ->
            grantUriPermissionsForIntent(intent)

            // extend camera intent with permissions

            try {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, REQUEST_CAMERA)
                // The return skips the error dialog, and an exception from startActivityForResult,
                // for example when no camera app exists, falls through to it.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ErrorDialog(this,getString(R.string.methodIsNotAvailable)).show()
    }

    /**
     * Each access checks for the directory and creates it, and mkdir builds only the last level
     * under filesDir. A failure is only logged and the File is still returned.
     */
    val imagesDirectory: File
        get() {
            val directory = File(filesDir, "images")
            if (!directory.exists() && !directory.mkdir()) {
                Timber.e("can not create %s directory.","images")
            }
            return directory
        }

    /**
     * Any value other than the three request codes does nothing.
     */
    fun selectMode(type: Int) {
        when (type) {
            REQUEST_CAMERA -> {
                openCamera()
            }
            REQUEST_GALLERY -> {
                openGallery()
            }
            REQUEST_MULTIPLE_GALLERY -> {
                openMultipleImagePicker()
            }
        }
    }

    private fun createImageFileName(): String {
        // Names have one-second resolution, so two calls in the same second give the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return "SyvaRex_IMG_$timeStamp"
    }

    private fun createImageFile(): File {
        val imageFile = File(imagesDirectory, createImageFileName())
        try {
            // createNewFile returns false when the file already exists, and the same File is
            // returned either way.
            if (!imageFile.createNewFile()) {
                Timber.e("Can not create a file to save image!")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.e("Exception Occurred: Can not create a file to save image!")
        }
        return imageFile
    }

    private fun createImageUri(): Uri? {
        var photoUri: Uri? = null
        try {
            // The authority is the package name plus ".fileprovider" and must match a declared
            // provider, and any failure leaves the URI null.
            photoUri = FileProvider.getUriForFile(this, applicationInfo.packageName + ".fileprovider", createImageFile())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return photoUri
    }

    private fun grantUriPermissionsForIntent(intent: Intent) {
        val packageManager = packageManager
        // Permission is granted to each matching activity because it is not known in advance which
        // camera app the user will pick.
        val resList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun openMultipleImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // EXTRA_ALLOW_MULTIPLE is added only on API 18 and up, and older pickers return one
            // item in data.data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            type = "image/*"
        }
        startActivityForResult(intent, REQUEST_MULTIPLE_GALLERY)
    }

    fun openGallery() {
        // The chooser wrapper asks the user for a gallery app each time.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pleaseSelectAnImage)), REQUEST_GALLERY)
    }

    override fun getPageTitle(): String {
        return ""
    }

}
