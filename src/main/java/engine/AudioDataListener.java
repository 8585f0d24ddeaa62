/*
 * Callback that receives each chunk of audio data as a byte array.
 */
package engine;

public interface AudioDataListener {
    void onData(byte[] bArr);
}
