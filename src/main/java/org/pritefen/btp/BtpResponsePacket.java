package org.pritefen.btp;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * BTP messages contain a `Response` object that can contain a `data` or `error`
 * field, depending on if it is a success or failure, respectively, and always
 * contain the request ID.
 */
public interface BtpResponsePacket extends BtpPacket {

  /**
   * <p>Call a supplier that is capable of handling a Response or Error.</p>
   *
   * <p>This method is similar to {@link java.util.Optional#isPresent()} but allows for both Response and Error to be handled.</p>
   *
   * @param btpResponseHandler A {@link Consumer} that accepts a {@link BtpResponse}.
   * @param btpErrorHandler    A {@link Consumer} that accepts a {@link BtpError}.
   */
  default void handle(final Consumer<BtpResponse> btpResponseHandler, final Consumer<BtpError> btpErrorHandler) {
    // Both handlers are checked before dispatch, so a null handler fails even when its branch
    // would not run.
    Objects.requireNonNull(btpResponseHandler);
    Objects.requireNonNull(btpErrorHandler);

    // The casts rely on getType() matching the implementing type; a packet reporting RESPONSE that
    // is not a BtpResponse throws ClassCastException.
    switch (this.getType()) {
      case RESPONSE: {
        btpResponseHandler.accept((BtpResponse) this);
        break;
      }
      case ERROR: {
        btpErrorHandler.accept((BtpError) this);
        break;
      }
      // Any other type, such as a request packet, reaches neither handler and throws.
      default: {
        throw new RuntimeException(String.format("Unsupported BtpPacket Type: %s", this.getType()));
      }
    }
  }

  /**
   * <p>Call a supplier that is capable of handling a Response or Error, and return this instance for chaining.</p>
   *
   * <p>This method is similar to {@link java.util.Optional#isPresent()} but allows for both Response and Error to be handled.</p>
   *
   * @param btpResponseHandler A {@link Consumer} that accepts a {@link BtpResponse}.
   * @param btpErrorHandler    A {@link Consumer} that accepts a {@link BtpError}.
   *
   * @return This instance.
   */
  default BtpResponsePacket handleAndReturn(
      final Consumer<BtpResponse> btpResponseHandler, final Consumer<BtpError> btpErrorHandler
  ) {

    // Returns this whichever handler ran; an exception from a handler propagates instead.
    this.handle(btpResponseHandler, btpErrorHandler);
    return this;
  }

  /**
   * <p>Call a supplier that is capable of handling a Response or Error.</p>
   *
   * <p>This method is similar to {@link java.util.Optional#isPresent()} but allows for both Response and Error to be handled.</p>
   *
   * @param btpResponseMapper A {@link Function} that accepts a {@link BtpResponse}.
   * @param btpErrorMapper    A {@link Function} that accepts a {@link BtpError}.
   *
   * @return A result of type {@code R} for the supplied input.
   */
  default <R> R map(
      final Function<BtpResponse, R> btpResponseMapper, final Function<BtpError, R> btpErrorMapper
  ) {

    Objects.requireNonNull(btpResponseMapper);
    Objects.requireNonNull(btpErrorMapper);

    // Whatever the chosen mapper returns, including null, is returned unchanged.
    switch (this.getType()) {
      case RESPONSE: {
        return btpResponseMapper.apply((BtpResponse) this);
      }
      case ERROR: {
        return btpErrorMapper.apply((BtpError) this);
      }
      default: {
        throw new RuntimeException(String.format("Unsupported BtpPacket Type: %s", this.getType()));
      }
    }
  }
}
