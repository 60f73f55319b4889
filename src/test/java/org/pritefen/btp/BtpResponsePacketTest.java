/*
 * Checks the two-handler dispatch of BtpResponsePacket: a Response reaches only the first handler
 * and an Error only the second, through handle, handleAndReturn and map. Both handlers must be
 * non-null whatever the packet's type, and a packet whose type is neither RESPONSE nor ERROR must
 * raise a RuntimeException. JUnit makes a new instance per test, so the two fields are fresh each
 * time.
 */
package org.pritefen.btp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests the dispatch of a response packet to a Response or an Error handler.
 */
class BtpResponsePacketTest {

  private final BtpResponsePacket response = BtpResponse.builder().requestId(1).build();
  private final BtpResponsePacket error =
      BtpError.builder().requestId(2).errorCode(BtpErrorCode.F00_NOT_ACCEPTED_ERROR).build();

  @Test
  void eachPacketReachesOnlyItsHandler() {
    List<Object> responses = new ArrayList<>();
    List<Object> errors = new ArrayList<>();

    response.handle(responses::add, errors::add);
    // handleAndReturn must return the very packet it dispatched, checked by identity.
    assertSame(error, error.handleAndReturn(responses::add, errors::add));

    assertEquals(List.of(response), responses);
    assertEquals(List.of(error), errors);
    assertEquals("response", response.map(r -> "response", e -> "error"));
    assertEquals("error", error.map(r -> "response", e -> "error"));
  }

  @Test
  void nullHandlersAreRejectedEvenWhenTheirBranchWouldNotRun() {
    // Each case passes null only for the handler that would not run, so the null check must come
    // before dispatch.
    assertThrows(NullPointerException.class, () -> response.handle(r -> { }, null));
    assertThrows(NullPointerException.class, () -> error.handle(null, e -> { }));
    assertThrows(NullPointerException.class, () -> response.map(r -> r, null));
    assertThrows(NullPointerException.class, () -> error.map(null, e -> e));
  }

  @Test
  void otherPacketTypesAreRejected() {
    // An anonymous packet of type MESSAGE; it implements just the two abstract methods, with
    // subProtocols coming from the interface default.
    BtpResponsePacket message = new BtpResponsePacket() {
      @Override
      public long getRequestId() {
        return 1;
      }

      @Override
      public BtpMessageType getType() {
        return BtpMessageType.MESSAGE;
      }
    };

    assertThrows(RuntimeException.class, () -> message.handle(r -> { }, e -> { }));
    assertThrows(RuntimeException.class, () -> message.map(r -> r, e -> e));
  }
}
