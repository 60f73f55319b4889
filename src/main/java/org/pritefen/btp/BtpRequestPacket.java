package org.pritefen.btp;

/**
 * A request packet is a BTP packet that does not correspond to any prior request.
 */
public interface BtpRequestPacket extends BtpPacket {}
