/*
 * Stores strings as files in named subdirectories of the app's internal files directory, either as
 * plain bytes or AES/CBC encrypted with a key fetched from KeyStoreKeyProvider. Each encrypted
 * file holds the cipher's IV followed by the ciphertext, and decryption reads that prefix back
 * before decoding the rest. Every operation locates its file through getFileWithDir, which creates
 * the directory when needed. The public save, read, delete and move methods catch I/O failures,
 * send an error report with the cause attached, and return UseCaseResult.Fail(FileError.GENERAL).
 */
package app.ixsaria.data.repositories.local

import android.content.Context
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class FileStorage(
    private val context: Context,
    private val exceptionLogger: ExceptionLogger,
) {
    /**
     * Fetched once per instance, so encryption and decryption in the same instance use the same
     * key.
     */
    private val key: SecretKey =
        KeyStoreKeyProvider.getSecretKey(KEY_ALIAS, ALGORITHM, BLOCK_MODE, PADDING)

    /**
     * Save string as a encrypted file under [dirName] dir.
     */
    suspend fun storeStringAsEncryptedFile(
        dirName: String,
        fileName: String,
        content: String,
    ): UseCaseResult<String, FileError> {
        return try {
            encrypt(dirName = dirName, fileName = fileName, content = content)
            // On success the result carries the file name, not the written content.
            UseCaseResult.Success(fileName)
        } catch (e: IOException) {
            saveFailed(e, "file with name $fileName was not saved")
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
            saveFailed(e, "file with name $fileName was not saved because of OOM error")
        }
    }

    /**
     * Save string as a file under [dirName] dir.
     */
    suspend fun storeStringAsFile(
        dirName: String,
        fileName: String,
        content: String,
    ): UseCaseResult<String, FileError> {
        return try {
            val file = getFileWithDir(dirName, fileName)
            // Overwrites any existing file with the string's UTF-8 bytes, unencrypted.
            file.writeBytes(content.toByteArray())
            UseCaseResult.Success(fileName)
        } catch (e: IOException) {
            saveFailed(e, "file with name $fileName was not saved")
        }
    }

    /**
     * Logs the failure with the throwable as cause, then returns the Fail value to the caller.
     */
    private fun saveFailed(throwable: Throwable, message: String) =
        UseCaseResult.Fail(FileError.GENERAL).also {
            exceptionLogger.sendReport(ErrorReport.SaveToFileError(message).apply { initCause(throwable) })
        }

    private suspend fun encrypt(dirName: String, fileName: String, content: String) {
        val cipher = getCipher()
        // No IV is passed, so the cipher creates one, and it must be stored with the file for
        // decryption.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val file = getFileWithDir(dirName, fileName)
        // The IV is written to the raw stream before any ciphertext, giving the layout decrypt
        // expects; closing the cipher stream then writes the final padded block.
        FileOutputStream(file).use { fos ->
            CipherOutputStream(fos, cipher).use { cos ->
                fos.write(cipher.iv)
                cos.write(content.toByteArray())
            }
        }
    }

    private fun getCipher(): Cipher {
        // Resolves to "AES/CBC/PKCS7Padding" from the companion constants.
        return Cipher.getInstance("$ALGORITHM/$BLOCK_MODE/$PADDING")
    }

    private suspend fun decrypt(dirName: String, fileName: String): String {
        val file = getFileWithDir(dirName, fileName)
        FileInputStream(file).use { fis ->
            val bytes = ByteArray(16) // cbc mode has 16 iv bytes
            // After this read the stream sits at the first ciphertext byte, which
            // CipherInputStream then decrypts.
            fis.read(bytes)
            val cipher = getCipher()
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes))
            CipherInputStream(fis, cipher).use { cis ->
                InputStreamReader(cis).use { reader ->
                    BufferedReader(reader).use {
                        // Lines are split on any line terminator and rejoined with "\n", so
                        // "a\r\nb\n" comes back as "a\nb".
                        return it.lineSequence().joinToString("\n")
                    }
                }
            }
        }
    }

    /**
     * Read data from an encrypted file of [dirName] by [fileName].
     */
    suspend fun readFileAsDecryptedString(
        dirName: String,
        fileName: String,
    ): UseCaseResult<String, FileError> {
        return try {
            val result = decrypt(dirName = dirName, fileName = fileName)
            UseCaseResult.Success(result)
        } catch (e: IOException) {
            readFailed(e, "file with name $fileName was not read")
        } catch (e: OutOfMemoryError) {
            readFailed(e, "file with name $fileName was not read because of OOM error")
        }
    }

    private fun readFailed(throwable: Throwable, message: String) =
        UseCaseResult.Fail(FileError.GENERAL).also {
            exceptionLogger.sendReport(ErrorReport.ReadFromFileError(message).apply { initCause(throwable) })
        }

    /**
     * Delete a file of [dirName] by [fileName].
     */
    suspend fun deleteFile(
        dirName: String,
        fileName: String,
    ): UseCaseResult<Boolean, FileError> {
        return try {
            // delete returns false rather than throwing when the file is absent, so that case is
            // still a Success.
            val result = getFileWithDir(dirName = dirName, fileName = fileName).delete()
            UseCaseResult.Success(result)
        } catch (e: IOException) {
            readFailed(e, "file with name $fileName was not deleted")
        }
    }

    /**
     * Move a file from [fromDirName] to [toDirName] by [fileName].
     */
    suspend fun moveFile(
        fromDirName: String,
        toDirName: String,
        fileName: String,
    ): UseCaseResult<Boolean, FileError> = try {
        // Resolving the target first also creates the target directory before the move.
        val target = getFileWithDir(dirName = toDirName, fileName = fileName)
        val source = getFileWithDir(dirName = fromDirName, fileName = fileName)
        // An existing file with the same name in the target directory is replaced.
        Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
        UseCaseResult.Success(true)
    } catch (e: IOException) {
        readFailed(e, "file with name $fileName was not moved to $toDirName")
    }

    /**
     * Return the file based of [dirName] and [fileName].
     */
    suspend fun getFileWithDir(dirName: String, fileName: String): File {
        val dir = File(context.filesDir, dirName)
        if (!dir.exists()) {
            // The result of mkdir is ignored; the returned File is built whether or not the
            // directory now exists.
            dir.mkdir()
        }
        return File(dir, fileName)
    }

    /**
     * Provides a sorted list of all files in [dirName] which start with [prefix].
     */
    suspend fun listAllFileNames(dirName: String, prefix: String = ""): List<String> {
        val dir = File(context.filesDir, dirName)
        // listFiles returns null for a missing directory; orEmpty turns that into an empty result,
        // and unlike getFileWithDir this does not create the directory.
        val files = dir.listFiles().orEmpty()
        // Sorting is plain string order, so "f10" comes before "f2".
        return files.map { it.name }.filter { it.startsWith(prefix) }.sorted()
    }

    companion object {
        private const val KEY_ALIAS = "file_encryption_decryption_alias"
        private const val ALGORITHM = "AES"
        private const val BLOCK_MODE = "CBC"
        private const val PADDING = "PKCS7Padding"
    }
}
