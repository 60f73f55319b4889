/*
 * Builds one sub-protocol entry and one packet of each of the four types, prints all four, then
 * passes the Response and Error packets to the two-handler methods handle and map, and finally
 * prints a set of session credentials. The Response and Error reuse request IDs 1 and 2 of the
 * Message and Transfer, the pairing BtpPacket describes between a response and the request it
 * answers.
 */
import com.google.common.primitives.UnsignedLong;

import java.nio.charset.StandardCharsets;

import org.pritefen.btp.BtpError;
import org.pritefen.btp.BtpErrorCode;
import org.pritefen.btp.BtpMessage;
import org.pritefen.btp.BtpResponse;
import org.pritefen.btp.BtpResponsePacket;
import org.pritefen.btp.BtpSessionCredentials;
import org.pritefen.btp.BtpSubProtocol.ContentType;
import org.pritefen.btp.BtpSubProtocolBuilder;
import org.pritefen.btp.BtpSubProtocols;
import org.pritefen.btp.BtpTransfer;

/**
 * Builds one packet of each type, dispatches the two response packets, and prints what it got.
 */
public class BtpExample {

  public static void main(String[] args) {
    // BtpSubProtocols is an ArrayList, so entries keep the order they are added; this one carries
    // the five UTF-8 bytes of "hello" as plain text.
    BtpSubProtocols subProtocols = new BtpSubProtocols();
    subProtocols.add(new BtpSubProtocolBuilder()
        .protocolName("ilp")
        .contentType(ContentType.MIME_TEXT_PLAIN_UTF8)
        .data("hello".getBytes(StandardCharsets.UTF_8))
        .build());

    BtpMessage message = BtpMessage.builder().requestId(1).subProtocols(subProtocols).build();
    // The amount is the largest UnsignedLong, 2^64 − 1, which a signed long cannot hold, so it is
    // parsed from a string.
    BtpTransfer transfer = BtpTransfer.builder()
        .requestId(2)
        .amount(UnsignedLong.valueOf("18446744073709551615"))
        .build();
    // Typed as BtpResponsePacket so the handle and map calls below go through that shared
    // interface.
    BtpResponsePacket response = BtpResponse.builder().requestId(1).build();
    // Leaving out errorCode would make build() throw IllegalStateException; triggeredAt and
    // errorData take their defaults, the build time and an empty array.
    BtpResponsePacket error = BtpError.builder()
        .requestId(2)
        .errorCode(BtpErrorCode.F08_INSUFFICIENT_BALANCE_ERROR)
        .build();

    System.out.println(message);
    System.out.println(transfer);
    System.out.println(response);
    System.out.println(error);

    // Per the dispatch tests, handle runs only the handler matching the packet's type, here the
    // first one, printing request 1.
    response.handle(
        r -> System.out.println("response handled: request " + r.getRequestId()),
        e -> System.out.println("error handled: " + e.getErrorCode()));
    // map returns the result of the chosen function; for this Error it is the second one's string.
    String mapped = error.map(r -> "mapped response", e -> "mapped error " + e.getErrorCode());
    System.out.println(mapped);

    BtpSessionCredentials credentials =
        BtpSessionCredentials.builder().authUsername("alice").authToken("secret").build();
    // The credentials test expects toString to leave the token out.
    System.out.println(credentials);
  }
}
