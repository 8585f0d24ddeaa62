/*
 * Stand-in for the unserved Luban image compressor (top.zibin.luban): decides whether a path is
 * compressed at all; a path it refuses is handed back unchanged.
 */
package top.zibin.luban;

public interface CompressionPredicate {
  boolean apply(String path);
}
