package org.pritefen.btp;

import java.util.ArrayList;

/**
 * The sub-protocol entries of a BTP packet, in the order they are carried.
 */
public class BtpSubProtocols extends ArrayList<BtpSubProtocol> {}
