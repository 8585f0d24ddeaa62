package sdk;

/**
 * Event reporter a host may hand to ASCSDK.startStreamingClass.
 */
public interface SdkReporter {
}
