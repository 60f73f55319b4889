package org.pritefen.btp;

import org.immutables.value.Value;
import org.pritefen.core.Immutable;

/**
 * A BTP response packet of type {@link BtpMessageType#RESPONSE}.
 */
public interface BtpResponse extends BtpResponsePacket {

  /**
   * Constructs a builder for creating instances of {@link BtpResponse}.
   *
   * @return A new {@link BtpResponseBuilder}.
   */
  static BtpResponseBuilder builder() {
    return new BtpResponseBuilder();
  }

  /**
   * An abstract, immutable implementation of {@link BtpResponse}.
   */
  @Immutable
  abstract class AbstractBtpResponse implements BtpResponse {

    /**
     * A constant BTP packet type for this implementation.
     *
     * @return A fixed BTP packet type for this {@code interface}.
     */
    @Value.Derived
    @Override
    public BtpMessageType getType() {
      return BtpMessageType.RESPONSE;
    }
  }
}
