/*
 * Checks ZipUtils in both directions. A file zipped by addToZip with an empty prefix unzips under
 * the same name with identical content. An archive whose entry name climbs out with "../" makes
 * unzip throw IOException, and no file appears next to the target folder.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The local backup's zip: what is zipped comes back whole; an entry may not leave the restore folder. */
class ZipUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun zippedFileIsUnzippedWhole() {
        val source = folder.newFile("accounts.json").apply { writeText("{\"accounts\":[1,2,3]}") }
        val zip = File(folder.root, "backup.zip")
        ZipOutputStream(zip.outputStream()).use { ZipUtils.addToZip(it, source, "") }
        val out = folder.newFolder("restore")
        ZipUtils.unzip(zip.path, out.path)
        assertEquals("{\"accounts\":[1,2,3]}", File(out, "accounts.json").readText())
    }

    @Test
    fun entryOutsideTheTargetIsRefused() {
        val zip = File(folder.root, "evil.zip")
        ZipOutputStream(zip.outputStream()).use {
            // The entry is written by hand because addToZip takes a real File. Resolved against
            // the restore folder, "../escaped.txt" lands in folder.root.
            it.putNextEntry(ZipEntry("../escaped.txt"))
            it.write("x".toByteArray())
        }
        val out = folder.newFolder("restore")
        try {
            ZipUtils.unzip(zip.path, out.path)
            // fail throws an AssertionError, not an IOException, so an unzip that succeeds is not
            // swallowed by the catch below.
            fail("an entry outside the folder was written")
        } catch (e: IOException) {
            assertFalse(File(folder.root, "escaped.txt").exists())
        }
    }
}
