package org.pritefen.btp;

import com.google.common.primitives.UnsignedLong;

import org.immutables.value.Value;
import org.pritefen.core.Immutable;

/**
 * A transfer of the given amount.
 *
 * <p>Although no ILP packet is carried in the transfer packet, the BTP server
 * will interpret the transferred amount as an incoming ILP payment (the server
 * should have the money added to its balance just as if it had received an ILP
 * packet).</p>
 *
 * <p>The client should respond with an empty success Response, or an error. If
 * the client does not respond, the server should infer that the payment was
 * not successful (exactly the same outcome as if it didn't receive a
 * fulfillment for an ILP payment because of a failure on the network layer or
 * below).</p>
 */
public interface BtpTransfer extends BtpRequestPacket {

  /**
   * build() throws IllegalStateException unless both requestId and amount were set.
   */
  static BtpTransferBuilder builder() {
    return new BtpTransferBuilder();
  }

  /**
   * Unsigned, so amounts cover 0 to 2^64-1.
   */
  UnsignedLong getAmount();

  @Immutable
  abstract class AbstractBtpTransfer implements BtpTransfer {

    /**
     * Derived, so the builder cannot set it and every instance reports TRANSFER.
     */
    @Override
    @Value.Derived
    public BtpMessageType getType() {
      return BtpMessageType.TRANSFER;
    }

  }

}
