package org.pritefen.btp;

import org.immutables.value.Value;
import org.pritefen.core.Immutable;

/**
 * A BTP request packet of type {@link BtpMessageType#MESSAGE}.
 */
public interface BtpMessage extends BtpRequestPacket {

  /**
   * Constructs a builder for creating instances of {@link BtpMessage}.
   *
   * @return A new {@link BtpMessageBuilder}.
   */
  static BtpMessageBuilder builder() {
    return new BtpMessageBuilder();
  }

  /**
   * An abstract, immutable implementation of {@link BtpMessage}.
   */
  @Immutable
  abstract class AbstractBtpMessage implements BtpMessage {

    /**
     * Derived, so no builder sets the type; the built value calls this once, stores it, and
     * rejects null.
     */
    @Value.Derived
    @Override
    public BtpMessageType getType() {
      return BtpMessageType.MESSAGE;
    }
  }
}
