/*
 * Holds video SDK settings as a domain, a key and an encrypted secret, in two sets: one with the
 * oem prefix and one without. The domain and key getters return the stored strings unchanged. The
 * secret getters run CryptoUtil.decrypt on every call and let its checked crypto exceptions reach
 * the caller.
 */
package com.alvivel.android.student.model;

import com.alvivel.android.library.model.IStructuredJsonModel;
import com.alvivel.android.student.util.CryptoUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/*
 oem_sdk_domain	视频信息，sdk_domain为视频服务域名
 oem_sdk_key	视频信息，sdk_key-视频账号id
 oem_sdk_secret	视频信息，sdk_secret-视频账号secret
 sdk_domain	视频信息，sdk_domain为视频服务域名
 sdk_key	视频信息，sdk_key-视频账号id
 sdk_secret	视频信息，sdk_secret-视频账号secret
 */
public final class ZoomSdkConfig implements IStructuredJsonModel {

    /**
     * The oem-prefixed set, kept separate from the unprefixed set below.
     */
    private String oemSdkDomain;
    private String oemSdkKey;
    private String oemSdkSecret;

    /**
     * The secrets in both sets are stored in encrypted form and are only decrypted when a getter
     * asks for them.
     */
    private String sdkDomain;
    private String sdkKey;
    private String sdkSecret;

    public String getOemSdkDomain() {
        return oemSdkDomain;
    }

    public String getOemSdkKey() {
        return oemSdkKey;
    }

    /**
     * 注意 由于这个密钥是加密的，不要频繁调动！
     */
    public String getOemSdkSecret() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The result is not cached, so each call decrypts again. Callers must handle all six
        // checked exceptions.
        return CryptoUtil.decrypt(oemSdkSecret);
    }

    public String getSdkDomain() {
        return sdkDomain;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    /**
     * 注意 由于这个密钥是加密的，不要频繁调动！
     */
    public String getSdkSecret() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Works like getOemSdkSecret but reads the unprefixed secret.
        return CryptoUtil.decrypt(sdkSecret);
    }
}
