/*
 * Keeps a local cache folder of scripts in step with a remote JSON manifest. Each call to start
 * that finds no job running starts a background job on its own eight-thread dispatcher. The job
 * downloads the manifest, may wipe or prune the folder, then fetches each listed .js file that is
 * missing, in parallel child coroutines. A flag in SharedPreferences records whether the last job
 * finished, so an interrupted run makes the next one clear the whole cache first.
 */
package com.syvarex.android.service

import android.content.SharedPreferences
import com.syvarex.android.MyApplication
import com.syvarex.android.psa.HttpDownloadUtility
import com.syvarex.android.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import org.json.JSONObject
import timber.log.Timber

@Singleton
@OptIn(ObsoleteCoroutinesApi::class)
class DownloaderService @Inject constructor(
    val sharedPreferences: SharedPreferences
) {
    /**
     * Lets only one job run at a time: compareAndSet claims it, and the end of the launched
     * coroutine releases it.
     */
    private val running = AtomicBoolean(false)

    /**
     * Returns at once while the work runs in the background; cacheDir is both the download target
     * and the folder that is cleaned.
     */
    @ObsoleteCoroutinesApi
    fun start(cacheDir: String, applyCleanup: Boolean = false) {
        if (running.compareAndSet(false, true)) {
            Timber.e("Job started")
            val tag = DownloaderService::class.java.simpleName
            // A new pool is made for each job and closed in invokeOnCompletion once the launched
            // coroutine finishes.
            val dispatcher = newFixedThreadPoolContext(8, tag)
            CoroutineScope(dispatcher).launch(CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }) {
                // The launch calls inside run as children of this async, so await returns only
                // after every cleanup and download child has finished.
                val completed = async {
                    try {
                        val cacheFolder = File(cacheDir)
                        // A null result ends the body with false, which skips the success step
                        // below and leaves the stored flag unchanged.
                        val psaManifestFile = HttpDownloadUtility.downloadFile(
                            MyApplication.PWA_HOME(true) + "/psa-manifest.json", cacheDir
                        ) ?: return@async false
                        val psaManifestJson = JSONObject(
                            Utils.getStringFromFile(psaManifestFile)
                        )

                        // Clear the whole cache unless the previous download completed
                        if (sharedPreferences.getBoolean(DELETE_ALL_PREF_KEY, true)) {
                            // The flag defaults to true, so a first run with nothing stored wipes
                            // the folder; after a successful run it is false and the cache is
                            // kept.
                            Timber.e("All files deleted")
                            cacheFolder.listFiles()?.forEach { file ->
                                file.deleteRecursively()
                            }
                        }
                        // Set before any download, so a job that stops or fails before the end
                        // makes the next run wipe the folder.
                        sharedPreferences.edit().putBoolean(DELETE_ALL_PREF_KEY, true).commit()

                        // Delete all temp files
                        cacheFolder.listFiles { _, name ->
                            name.endsWith(".dl")
                        }?.forEach {
                            it.delete()
                        }

                        // Delete files that are not listed in the manifest
                        if (applyCleanup) {
                            launch {
                                val arrayList = ArrayList<String>()
                                arrayList.addAll(psaManifestJson.keys().asSequence())
                                for (index in arrayList.indices) {
                                    // Example: key main.js.gz becomes main.js, so a cached main.js
                                    // or main.js.gz is kept while an unlisted old.js is deleted.
                                    arrayList[index] = arrayList[index].replace(".gz", "")
                                }
                                // A ".dl" file is a download still being written by the
                                // jobs below, which run at the same time: it is left to them.
                                val listOfDownloadedFiles = cacheFolder.listFiles { _, name ->
                                    !arrayList.contains(name.replace(".gz", "")) && !name.endsWith(".dl")
                                }
                                listOfDownloadedFiles?.forEach {
                                    Timber.e(
                                        "PSA-Cache $it deleted"
                                    )
                                    it.delete()
                                }
                            }
                        }

                        // Download the scripts listed in the manifest that are not cached yet
                        val iterator: Iterator<String> = psaManifestJson.keys()
                        Timber.e("PSA-Cache Download Started")
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            val value = psaManifestJson.get(key)
                            if (value is String) {
                                // Only string values ending in .js qualify, and any path
                                // containing service-worker is skipped; the path is appended to
                                // the PWA_HOME base as is.
                                if (value.endsWith(".js") && !value.contains("service-worker")) {
                                    val url = MyApplication.PWA_HOME(true) + value
                                    val name =
                                        HttpDownloadUtility.extractFilenameFromUrl(url)
                                    launch {
                                        val listOfDownloadedFiles = cacheFolder.listFiles { _, filename ->
                                            filename == name
                                        }
                                        // A file already in the folder under the same name is not
                                        // fetched again.
                                        if (listOfDownloadedFiles.isNullOrEmpty()) {
                                            Timber.e("PSA-Cache $name Ssss")
                                            HttpDownloadUtility.downloadFile(url, cacheDir)
                                            Timber.e("PSA-Cache $name downloaded")
                                        }
                                    }
                                }
                            }
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }.await()
                Timber.e("PSA-Cache Download Ended")
                // Only a body that returned true clears the wipe flag, so the next run keeps the
                // cache.
                if (completed) {
                    sharedPreferences.edit().putBoolean(DELETE_ALL_PREF_KEY, false).commit()
                }
                running.set(false)
            }.invokeOnCompletion { dispatcher.close() }
        } else {
            Timber.e("Job already in progress")
        }
    }

    companion object {
        /**
         * Key of the stored wipe flag: true means the next job first clears the whole cache
         * folder.
         */
        private const val DELETE_ALL_PREF_KEY = "DELETE_ALL_PREF_KEY_1"
    }
}
