package com.galvemex.standin.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * STAND-IN, not the platform's: the "AndroidKeyStore" JCA provider of an Android device, which
 * EncryptedSharedPreferences (its master key and Tink's keyset encryption) needs and which neither
 * the JVM nor Robolectric has. Secret keys are generated with the JVM's SecureRandom and kept in
 * memory by alias, for this process only; the JVM's own AES/GCM cipher works with them. Starts and
 * tests call [install].
 */
class StandInAndroidKeyStore : Provider(NAME, 1.0, "AndroidKeyStore stand-in (in-memory secret keys)") {
    private val secretKeys: MutableMap<String, SecretKey> = Collections.synchronizedMap(LinkedHashMap())

    init {
        putService(Service(this, "KeyStore", NAME, Store::class.java.name, null, null))
        putService(Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null))
        putService(Service(this, "KeyGenerator", "HmacSHA256", Generator::class.java.name, null, null))
    }

    /** Builds the provider's engines itself, so they share its secretKeys. */
    private inner class Service(provider: Provider, type: String, algorithm: String, className: String, aliases: List<String>?, attributes: Map<String, String>?) :
        Provider.Service(provider, type, algorithm, className, aliases, attributes) {
        override fun newInstance(constructorParameter: Any?): Any =
            if (type == "KeyStore") Store(secretKeys) else Generator(secretKeys, algorithm)
    }

    class Store(private val secretKeys: MutableMap<String, SecretKey>) : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in secretKeys) Date(0) else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            secretKeys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secretKeys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in secretKeys
        override fun engineSize(): Int = secretKeys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in secretKeys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Generates a key for the alias and size a KeyGenParameterSpec gives, and keeps it under that alias. */
    class Generator(private val secretKeys: MutableMap<String, SecretKey>, private val algorithm: String) : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
            engineInit(random)
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
            engineInit(random)
        }
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(size / 8).also { random.nextBytes(it) }, algorithm).also { key -> alias?.let { secretKeys[it] = key } }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Registers a fresh provider (one left by an earlier test or start is replaced). */
        @JvmStatic
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(StandInAndroidKeyStore())
            check(KeyStore.getInstance(NAME) != null && KeyGenerator.getInstance("AES", NAME) != null)
        }
    }
}
