/*
 * Encrypts strings with RSA under a public key embedded as Base64 X.509 text and returns Base64
 * without line breaks. encrypt rebuilds the key through getPublicKeyObject on every call, so no
 * key or cipher is kept between calls.
 */
package com.renbelor.data.utils

import android.util.Base64

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object SecurityUtils {

    private const val PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApoaHjTFPp9+5+m24vqrtNoH40Wy70VfbInYmPqjKtDOv2d5rqdnoXtyzeMeInbuTItqFfnbw6NEOsTprEwNNwH52bAaA5qwk05vzaKyfeea4v4LwUd1jzhzeKiKz9qUieehCUrrb27yIw/Jqm/zOExxNSJV1+mnffX7PX/YTWFCdW4QlP/NM/ykLvfenxHyYtxb17t30DHB/dI2Rkh3Bs3E9fXqHYQp/Cd8zmGUs0KVMEVsbQIhNdkyA++QiDC7JQ2vIzvvkDK2zdphDOaU9CBmJzaTA40Y/4AfuUr41u7OWDf7CSMoOIBa0dhuAqnZ+PLNblhZVzHLU0xzZxV9AkQIDAQAB"

    fun encrypt(value: String): String {
        // PKCS#1 v1.5 padding limits the plaintext to the modulus length minus 11 bytes, so longer
        // UTF-8 input makes doFinal throw; the random padding gives different output for the same
        // input.
        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKeyObject(PUBLIC_KEY))

        val paramsBytes = value.toByteArray(charset = Charsets.UTF_8)

        return Base64.encodeToString(cipher.doFinal(paramsBytes), Base64.NO_WRAP)
    }

    private fun getPublicKeyObject(key: String): PublicKey {
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo, or generatePublic throws
        // InvalidKeySpecException.
        val keySpec = X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP))
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

}
