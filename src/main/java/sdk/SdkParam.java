package sdk;

/**
 * Init parameters of ASCSDK: the speech engine's key pair and the speech request timeout.
 */
public class SdkParam {
    public String appKey;
    public String secretKey;
    public long timeoutMillis = 20 * 1000;
}
