/*
 * Checks the generated builders of the four packet types and of sub-protocol entries: attributes
 * round-trip, each packet reports its fixed type, from() copies equal their sources, missing
 * required attributes fail with an IllegalStateException naming them, default attributes fill in,
 * byte arrays are copied on the way in and out, and equality covers every attribute. The two
 * helpers give each test its own mutable entry list and a JSON entry that compares equal across
 * calls.
 */
package org.pritefen.btp;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.primitives.UnsignedLong;

import java.time.Instant;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.pritefen.btp.BtpSubProtocol.ContentType;

/**
 * Tests building, copying and comparing the BTP packets and their sub-protocol entries.
 */
class BtpPacketTest {

  /**
   * Copies the arguments into a new list; with none it gives an empty list, used below to make a
   * value differ only in its entries.
   */
  private static BtpSubProtocols entries(BtpSubProtocol... entries) {
    BtpSubProtocols subProtocols = new BtpSubProtocols();
    subProtocols.addAll(Arrays.asList(entries));
    return subProtocols;
  }

  /**
   * Returns a new but equal entry on every call; its JSON content type differs from the
   * octet-stream default, so a kept value is told apart from a defaulted one.
   */
  private static BtpSubProtocol entry() {
    return new BtpSubProtocolBuilder()
        .protocolName("ilp")
        .contentType(ContentType.MIME_APPLICATION_JSON)
        .data(new byte[] {1, 2})
        .build();
  }

  @Test
  void messageCarriesItsSubProtocolEntries() {
    BtpMessage message = BtpMessage.builder().requestId(7).subProtocols(entries(entry())).build();

    assertEquals(7, message.getRequestId());
    assertEquals(BtpMessageType.MESSAGE, message.getType());
    // The builder got exactly one entry, so index 0 is that entry.
    BtpSubProtocol carried = message.getSubProtocols().get(0);
    assertEquals("ilp", carried.getProtocolName());
    assertEquals(ContentType.MIME_APPLICATION_JSON, carried.getContentType());
    assertArrayEquals(new byte[] {1, 2}, carried.getData());
  }

  @Test
  void transferKeepsAnUnsignedAmount() {
    // Being above Long.MAX_VALUE, this value checks that the amount keeps the full unsigned range.
    UnsignedLong amount = UnsignedLong.valueOf("18446744073709551615");
    BtpTransfer transfer = BtpTransfer.builder().requestId(1).amount(amount).build();

    assertEquals(amount, transfer.getAmount());
    assertEquals(BtpMessageType.TRANSFER, transfer.getType());
  }

  @Test
  void responseHasTypeResponse() {
    assertEquals(BtpMessageType.RESPONSE, BtpResponse.builder().requestId(1).build().getType());
  }

  @Test
  void errorKeepsCodeAndData() {
    BtpError error = BtpError.builder()
        .requestId(1)
        .errorCode(BtpErrorCode.F01_INVALID_FIELDS_ERROR)
        .errorData(new byte[] {9})
        .build();

    assertEquals(BtpErrorCode.F01_INVALID_FIELDS_ERROR, error.getErrorCode());
    assertArrayEquals(new byte[] {9}, error.getErrorData());
    assertEquals(BtpMessageType.ERROR, error.getType());
  }

  @Test
  void copiedPacketsEqualTheirOriginals() {
    BtpMessage message = BtpMessage.builder().requestId(1).subProtocols(entries(entry())).build();
    BtpTransfer transfer = BtpTransfer.builder().requestId(2).amount(UnsignedLong.ONE).build();
    BtpResponse response = BtpResponse.builder().requestId(3).build();
    BtpError error = BtpError.builder()
        .requestId(4)
        .errorCode(BtpErrorCode.T00_UNREACHABLE_ERROR)
        .errorData(new byte[] {5})
        .build();

    // assertAll runs every comparison and reports all failures; because arrays are copied on
    // build, the error and entry copies can only be equal if their arrays compare by content.
    assertAll(
        () -> assertEquals(message, BtpMessage.builder().from(message).build()),
        () -> assertEquals(transfer, BtpTransfer.builder().from(transfer).build()),
        () -> assertEquals(response, BtpResponse.builder().from(response).build()),
        () -> assertEquals(error, BtpError.builder().from(error).build()),
        () -> assertEquals(entry(), new BtpSubProtocolBuilder().from(entry()).build()));
  }

  @Test
  void buildingWithoutRequiredAttributesNamesThem() {
    // A MESSAGE with nothing set lacks requestId; each later case sets the other required
    // attributes so exactly one is missing.
    assertMissing("requestId", () -> BtpMessage.builder().build());
    assertMissing("amount", () -> BtpTransfer.builder().requestId(1).build());
    assertMissing("errorCode", () -> BtpError.builder().requestId(1).build());
    assertMissing("protocolName", () -> new BtpSubProtocolBuilder().build());
  }

  /**
   * The thrown message is also the failure text, so a mismatch shows what was actually reported.
   */
  private static void assertMissing(String attribute, Executable build) {
    String message = assertThrows(IllegalStateException.class, build).getMessage();
    assertTrue(message.contains(attribute), message);
  }

  @Test
  void optionalAttributesTakeTheirDefaults() {
    // Taken before building so the default triggeredAt, read at build time, must fall between this
    // and the Instant.now() read afterwards.
    Instant before = Instant.now();
    BtpError error = BtpError.builder()
        .requestId(1)
        .errorCode(BtpErrorCode.F00_NOT_ACCEPTED_ERROR)
        .build();
    BtpSubProtocol entry = new BtpSubProtocolBuilder().protocolName("ilp").build();

    // The default subProtocols is a new, empty BtpSubProtocols.
    assertTrue(BtpMessage.builder().requestId(1).build().getSubProtocols().isEmpty());
    assertEquals(ContentType.MIME_APPLICATION_OCTET_STREAM, entry.getContentType());
    assertArrayEquals(new byte[0], entry.getData());
    assertArrayEquals(new byte[0], error.getErrorData());
    assertFalse(error.getTriggeredAt().isBefore(before));
    assertFalse(error.getTriggeredAt().isAfter(Instant.now()));
  }

  @Test
  void byteArraysAreCopiedInAndOut() {
    // One array feeds both builders; mutating it after build, and mutating what the getters
    // return, must leave both values at {1}, so each value holds its own copy and each getter
    // hands out a copy.
    byte[] data = {1};
    BtpSubProtocol entry = new BtpSubProtocolBuilder().protocolName("ilp").data(data).build();
    BtpError error = BtpError.builder()
        .requestId(1)
        .errorCode(BtpErrorCode.F05_DUPLICATE_ID_ERROR)
        .errorData(data)
        .build();

    data[0] = 2;
    entry.getData()[0] = 3;
    error.getErrorData()[0] = 3;

    assertArrayEquals(new byte[] {1}, entry.getData());
    assertArrayEquals(new byte[] {1}, error.getErrorData());
  }

  @Test
  void equalAttributesGiveEqualValues() {
    // A fixed triggeredAt keeps the Instant.now() default from making two builds differ.
    Instant at = Instant.parse("2026-01-01T00:00:00Z");
    BtpErrorBuilder builder = BtpError.builder()
        .requestId(1)
        .errorCode(BtpErrorCode.F08_INSUFFICIENT_BALANCE_ERROR)
        .triggeredAt(at)
        .errorData(new byte[] {1})
        .subProtocols(entries(entry()));
    // Two builds from one builder give distinct values that must match in equals and hashCode.
    BtpError error = builder.build();
    BtpError same = builder.build();

    assertEquals(error, same);
    assertEquals(error.hashCode(), same.hashCode());
    // The builder keeps its settings: errorData {2} changes one attribute, then the next build
    // restores {1} but swaps in an empty entry list, so each inequality rests on a single
    // attribute.
    assertNotEquals(error, builder.errorData(new byte[] {2}).build());
    assertNotEquals(error, builder.errorData(new byte[] {1}).subProtocols(entries()).build());
  }
}
