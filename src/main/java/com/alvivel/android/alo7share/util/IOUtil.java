/*
 * Stream helpers for copying an InputStream to an OutputStream in 4096-byte reads, reading a whole
 * stream into a byte array, and closing without throwing. toByteArray calls copy, and copy calls
 * copyLarge. The three-argument copy then allocates the buffer, and the buffer version of
 * copyLarge loops until EOF.
 */
package com.alvivel.android.alo7share.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

    public static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    public static void closeQuietly(InputStream input) {
        closeQuietly((Closeable) input);
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        // Counts above Integer.MAX_VALUE come back as EOF (-1), so a 3 GB copy still completes but
        // returns -1.
        return count > 2147483647L ? EOF : (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        return copy(input, output, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Null is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static long copy(InputStream input, OutputStream output, int buffersize)
            throws IOException {
        return copyLarge(input, output, new byte[buffersize]);
    }

    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // The total is a long, so streams past 2 GB are counted exactly.
            count += n;
        }
        return count;
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }
}
