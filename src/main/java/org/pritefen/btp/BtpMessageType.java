package org.pritefen.btp;

/**
 * The type of a BTP packet.
 */
public enum BtpMessageType {

  /**
   * A response to a request packet, without error.
   */
  RESPONSE,

  /**
   * A response to a request packet that failed.
   */
  ERROR,

  /**
   * A request packet carrying sub-protocol data.
   */
  MESSAGE,

  /**
   * A request packet transferring an amount.
   */
  TRANSFER
}
