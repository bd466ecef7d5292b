package com.syvarex.android.psa

import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * A utility that downloads a file from a URL.
 */
object HttpDownloadUtility {
    private val BUFFER_SIZE = 4096

    /**
     * Extracts file name from URL
     * @param fileURL HTTP URL of the file to be downloaded
     * @return file name as specified in the URL
     */
    fun extractFilenameFromUrl(fileURL: String): String {
       try {
           // Keeps the text after the last '/' and before the last '?'. For example,
           // ".../img/a.png?v=2" gives "a.png". If a '?' comes before the last '/', substring
           // throws and "" is returned.
           val temp = fileURL.lastIndexOf("?")
           return fileURL.substring(
                   fileURL.lastIndexOf("/") + 1,
                   if (temp < 0) fileURL.length else temp
           )
       }
       catch (ex: Exception) {
           ex.printStackTrace()
       }
        return ""
    }

    /**
     * Downloads a file from a URL
     * @param fileURL HTTP URL of the file to be downloaded
     * @param saveDir path of the directory to save the file
     * @throws Exception
     */
    @Throws(Exception::class)
    fun downloadFile(fileURL: String, saveDir: String): File? {
        val url = URL(fileURL)
        val httpConn = url.openConnection() as HttpURLConnection
        httpConn.connectTimeout = 2000
        var newFile: File? = null
        // Reading responseCode sends the request. Any code other than 200, including other 2xx
        // codes, returns null.
        val responseCode = httpConn.responseCode
        var fileName: String? = null

        // always check HTTP response code first
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // extracts file name from URL
            fileName = extractFilenameFromUrl(fileURL)
            val disposition = httpConn.getHeaderField("Content-Disposition")
            val contentType = httpConn.contentType
            val contentLength = httpConn.contentLength

            println("Content-Type = " + contentType)
            println("Content-Disposition = " + disposition)
            println("Content-Length = " + contentLength)
            println("fileName = " + fileName)

            // opens input stream from the HTTP connection
            val inputStream = httpConn.inputStream
            val saveFilePath = saveDir + File.separator + fileName
            // The body goes to a ".dl" file and is renamed only after the whole body is written,
            // so saveFilePath never holds a partial download.
            val tempFilePath = saveFilePath + ".dl"

            // opens an output stream to save into file
            File(saveDir).mkdir()
            try {
                val outputStream = FileOutputStream(tempFilePath)
                try {
                    Timber.e(tempFilePath + " saved")

                    val buffer = ByteArray(BUFFER_SIZE)
                    var bytesRead: Int = 0
                    bytesRead = inputStream.read(buffer)
                    while (bytesRead != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        bytesRead = inputStream.read(buffer)
                    }
                } finally {
                    outputStream.close()
                }
            } finally {
                inputStream.close()
                httpConn.disconnect()
            }

            // If the rename fails, null is returned and the ".dl" file is left behind.
            if(File(tempFilePath).renameTo(File(saveFilePath)))
                newFile = File(saveFilePath)

            println("File downloaded")

        } else {
            println("No file to download. Server replied HTTP code: " + responseCode)
        }
        httpConn.disconnect()
        return newFile
    }

}
