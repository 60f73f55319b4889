/*
 * Checks that session credentials keep a required auth token and an optional username, and that
 * toString leaves the token out.
 */
package org.pritefen.btp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Tests the credentials of a BTP session.
 */
class BtpSessionCredentialsTest {

  @Test
  void credentialsKeepTokenAndOptionalUsername() {
    BtpSessionCredentials credentials =
        BtpSessionCredentials.builder().authUsername("alice").authToken("secret").build();

    assertEquals("secret", credentials.getAuthToken());
    assertEquals(Optional.of("alice"), credentials.getAuthUsername());
    // With no authUsername set, the getter returns Optional.empty() rather than null.
    assertEquals(
        Optional.empty(), BtpSessionCredentials.builder().authToken("t").build().getAuthUsername());
  }

  @Test
  void tokenIsRequiredAndKeptOutOfToString() {
    // Building with no token fails with IllegalStateException, whose message must name authToken.
    String message = assertThrows(
        IllegalStateException.class, () -> BtpSessionCredentials.builder().build()).getMessage();
    assertTrue(message.contains("authToken"), message);

    String printed = BtpSessionCredentials.builder().authToken("secret").build().toString();
    // The token value must not appear anywhere in the printed form.
    assertFalse(printed.contains("secret"), printed);
  }
}
