/*
 * Stand-in for BGAQRCode's BarcodeType (library not served): which codes the scanner decodes.
 * Only the type the app sets is here.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
