/*
 * Packs files or folders into zip archives and extracts archives with zip4j. zip first derives the
 * archive path through buildDestinationZipFilePath, which may create the target directory, then
 * adds the source; uncompressZip4j checks the archive, applies the password if it is encrypted and
 * extracts everything, reporting UNCOMPRESS_SUCCESS or UNCOMPRESS_FAIL.
 */
package com.prisavia.lib_data.utils

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.nio.charset.Charset
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.ZipFile

object Zip4jUtils {
    const val UNCOMPRESS_SUCCESS = 1
    const val UNCOMPRESS_FAIL = 0

    const val TAG = "Zip4jUtils"

    /**
     * The appended separator makes dest a directory, so the archive is named after src inside it:
     * src /a/logs with dest /out gives /out/logs.zip holding the logs folder.
     */
    fun compressZip4j(
        src: String?,
        dest: String,
    ): String? = zip(src, "${dest}${File.separator}", true)


    // returns 1 when extraction succeeded, 0 when it failed
    fun uncompressZip4j(
        zipFilePath: String?,
        filePath: String?,
        password: String,
    ): Int {
        val zip: File = File(zipFilePath)
        val file: File = File(filePath)
        return try {
            val zipFile = ZipFile(zip)
            // Entry names inside the archive are decoded as GBK.
            zipFile.setCharset(Charset.forName("GBK"))
            if (!zipFile.isValidZipFile()) throw ZipException("压缩文件不合法,可能被损坏.")
            if (file.isDirectory && !file.exists()) file.mkdir()
            //解压缩时判断压缩文件是否有密码，若有传入解压缩密码
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password.toCharArray())
            }
            zipFile.extractAll(filePath)
            Log.i(TAG, "uncompressZip4j: 解压成功")
            UNCOMPRESS_SUCCESS
        } catch (e: ZipException) {
            // Only ZipException is turned into UNCOMPRESS_FAIL; other exceptions reach the caller.
            Log.e(TAG, "uncompressZip4j: 异常：${e}")
            UNCOMPRESS_FAIL
        }
    }


    /**
     * With an empty destParam the zip sits beside the source; otherwise destParam's directory is
     * created, and a value ending in the separator gets the source's name plus .zip appended,
     * while any other value is used as the full path.
     */
    private fun buildDestinationZipFilePath(
        srcFile: File,
        destParam: String,
    ): String {
        var dest = destParam
        if (TextUtils.isEmpty(dest)) {
            dest = if (srcFile.isDirectory) {
                srcFile.parent + File.separator + srcFile.name + ".zip"
            } else {
                // Only the last extension is dropped: /a/data.tar.gz yields /a/data.tar.zip, and a
                // name with no dot is kept whole.
                val baseName = if (srcFile.name.indexOf(".") != -1) {
                    srcFile.name.substring(
                        0,
                        srcFile.name.lastIndexOf(".")
                    )
                } else {
                    srcFile.name
                }
                srcFile.parent + File.separator + baseName + ".zip"
            }
        } else {
            createDestDirectoryIfNecessary(dest)
            if (dest.endsWith(File.separator)) {
                val fileName = if (srcFile.isDirectory) {
                    srcFile.name
                } else {
                    if (srcFile.name.indexOf(".") != -1) {
                        srcFile.name.substring(0, srcFile.name.lastIndexOf("."))
                    } else {
                        srcFile.name
                    }
                }
                dest += "$fileName.zip"
            }
        }
        return dest
    }

    private fun createDestDirectoryIfNecessary(destParam: String) {
        // For /out/x.zip the directory /out is created; for /out/ the path itself is created.
        val destDir =
            (if (destParam.endsWith(File.separator)) File(
                destParam
            ) else File(
                destParam.substring(
                    0,
                    destParam.lastIndexOf(File.separator)
                )
            ))
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
    }


    /**
     * zip
     *
     * @param isCreateDir 是否创建目录
     */
    fun zip(
        src: String?,
        dest: String,
        isCreateDir: Boolean,
    ): String? {
        val srcFile = File(src)
        val destParam = buildDestinationZipFilePath(srcFile, dest)
        try {
            val zipFile = ZipFile(
                destParam
            )
            if (srcFile.isDirectory) {
                // When isCreateDir is false only the folder's direct children are added, so the
                // archive has no top-level folder; otherwise addFolder keeps the folder name as
                // the root.
                if (!isCreateDir) {
                    val subFiles: MutableList<File> = ArrayList()
                    subFiles.addAll(
                        listOf(
                            *srcFile.listFiles()
                        )
                    )
                    zipFile.addFiles(subFiles)
                    return destParam
                }
                zipFile.addFolder(srcFile)
            } else {
                zipFile.addFile(srcFile)
            }
        } catch (e: ZipException) {
            e.printStackTrace()
            // Callers get null on failure instead of the archive path.
            return null
        }
        return destParam
    }


}
