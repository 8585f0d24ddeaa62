package sdk;

/**
 * Init parameters of ASCSDK: the speech engine's key pair and the speech recognizer's app id.
 */
public class SdkParam {
    public String appKey;
    public String secretKey;
    public String appId;
}
