package org.pritefen.btp;

import org.immutables.value.Value;

/**
 * A BTP packet: its type, the request ID that pairs a response with its request, and the
 * sub-protocol entries it carries.
 */
public interface BtpPacket {

  /**
   * The request ID, which a response shares with the request it answers.
   */
  long getRequestId();

  /**
   * Defaults to no entries; the built value calls this once, stores it, and rejects null.
   */
  @Value.Default
  default BtpSubProtocols getSubProtocols() {
    return new BtpSubProtocols();
  }

  /**
   * The type of this packet.
   */
  BtpMessageType getType();

}
