/*
 * Collects IOExceptions from repeated attempts. The first one is the cause, and addConnectException passes each
 * later one to ExceptionHelper.addSuppressed with the first and keeps it as the last.
 */
package com.lanvatia.aiengine.third.okhttp3.internal.connection;

import java.io.IOException;

import support.ExceptionHelper;

public final class RouteException extends RuntimeException {
  private IOException firstException;
  private IOException lastException;

  RouteException(IOException cause) {
    super(cause);
    this.firstException = cause;
    this.lastException = cause;
  }

  void addConnectException(IOException e) {
    ExceptionHelper.addSuppressed(firstException, e);
    lastException = e;
  }

  public IOException getFirstException() {
    return firstException;
  }

  public IOException getLastException() {
    return lastException;
  }
}
