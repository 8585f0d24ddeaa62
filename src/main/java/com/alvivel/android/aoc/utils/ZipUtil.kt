package com.alvivel.android.aoc.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {
    /**
     * 压缩文件/文件夹到压缩文件中
     * @param dirPath 待压缩根路径
     * @param name 待压缩文件/文件夹的相对路径（相对于根路径）
     * @param zos 压缩文件流
     */
    private fun addToZip(dirPath: String, name: String, zos: ZipOutputStream) {
        val file = File(dirPath + name)
        if (file.isFile) {
            val entry = ZipEntry(name)
            val fis = FileInputStream(file)
            zos.putNextEntry(entry)
            val buff = ByteArray(2048)
            var len = fis.read(buff)
            while (len != -1) {
                zos.write(buff, 0, len)
                len = fis.read(buff)
            }
            zos.closeEntry()
            fis.close()
        } else {
            // A path that is neither a readable file nor a listable directory makes list() return
            // null and throws here.
            val list = file.list()!!
            if (list.size == 0) {
                // An empty directory is written as an entry ending in a separator, so empty
                // folders appear in the archive.
                val e = ZipEntry(name + File.separator)
                zos.putNextEntry(e)
                zos.closeEntry()
            } else {
                for (item in list) {
                    addToZip(dirPath + name + "/", item!!, zos)
                }
            }

        }
    }

    /**
     * 压缩文件的方法
     *
     * @param sourceFile 待压缩文件/文件夹绝对路径
     * @param targetFile 要生成的压缩文件路径
     */
    fun zipFile(sourceFile: String, targetFile: String) {
        val zos = ZipOutputStream(FileOutputStream(targetFile))
        try {
            val srcFi = File(sourceFile)
            // Entry names are relative to the source's parent, so the source's own name becomes the
            // top folder inside the zip.
            val rootPath = srcFi.parent + File.separator
            val fileName = srcFi.name
            addToZip(rootPath, fileName, zos)
            zos.finish()
        } finally {
            zos.close()
        }
    }
}
