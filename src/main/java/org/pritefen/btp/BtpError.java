package org.pritefen.btp;

import com.google.common.base.MoreObjects;

import java.time.Instant;
import java.util.Arrays;

import org.immutables.value.Value;
import org.pritefen.core.Immutable;

/**
 * A BTP response packet of type {@link BtpMessageType#ERROR}, sent when a request failed.
 */
public interface BtpError extends BtpResponsePacket {

  /**
   * build() throws IllegalStateException unless both requestId and errorCode were set.
   */
  static BtpErrorBuilder builder() {
    return new BtpErrorBuilder();
  }

  /**
   * The code of the error.
   */
  BtpErrorCode getErrorCode();

  /**
   * The moment the error was triggered.
   */
  Instant getTriggeredAt();

  /**
   * A BTP error data payload.
   */
  byte[] getErrorData();

  /**
   * An abstract, immutable implementation of {@link BtpError}.
   */
  @Immutable
  abstract class AbstractBtpError implements BtpError {

    /**
     * A constant BTP packet type for this implementation.
     *
     * @return A fixed BTP packet type for this {@code interface}.
     */
    @Value.Derived
    @Override
    public BtpMessageType getType() {
      return BtpMessageType.ERROR;
    }

    /**
     * Defaults to the moment the error is built.
     */
    @Value.Default
    @Override
    public Instant getTriggeredAt() {
      return Instant.now();
    }

    /**
     * Defaults to no data.
     */
    @Value.Default
    @Override
    public byte[] getErrorData() {
      return new byte[0];
    }

    /**
     * Prints the immutable value {@code BtpError} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BtpError")
          .add("requestId", getRequestId())
          .add("errorCode", getErrorCode())
          .add("type", getType())
          .add("triggeredAt", getTriggeredAt())
          .add("errorData", Arrays.toString(getErrorData()))
          .add("subProtocols", getSubProtocols())
          .toString();
    }
  }
}
