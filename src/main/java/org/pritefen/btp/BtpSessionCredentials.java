package org.pritefen.btp;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * Credentials for a BTP Session.
 */
@Value.Immutable
public interface BtpSessionCredentials {

  /**
   * build() throws IllegalStateException unless authToken was set; authUsername may stay unset.
   */
  static ImmutableBtpSessionCredentials.Builder builder() {
    return ImmutableBtpSessionCredentials.builder();
  }

  /**
   * Optionally, a username to authenticate with a BTP server, which is prepended to the {@link #getAuthToken()}.
   */
  Optional<String> getAuthUsername();

  /**
   * Mandatory shared secret or JWT for authentication with a BTP server.
   */
  @Value.Redacted
  String getAuthToken();

}
