package org.pritefen.btp;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link BtpSessionCredentials}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBtpSessionCredentials.builder()}.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "BtpSessionCredentials", generator = "Immutables")
@Immutable
public final class ImmutableBtpSessionCredentials implements BtpSessionCredentials {
  private final @Nullable String authUsername;
  private final String authToken;

  private ImmutableBtpSessionCredentials(@Nullable String authUsername, String authToken) {
    this.authUsername = authUsername;
    this.authToken = authToken;
  }

  /**
   * Optionally, a username to authenticate with a BTP server, which is prepended to the {@link #getAuthToken()}.
   */
  @Override
  public Optional<String> getAuthUsername() {
    return Optional.ofNullable(authUsername);
  }

  /**
   * Mandatory shared secret or JWT for authentication with a BTP server.
   */
  @Override
  public String getAuthToken() {
    return authToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BtpSessionCredentials#getAuthUsername() authUsername} attribute.
   * An equality check is used to prevent unnecessary copy creation.
   *
   * @param value A new value for authUsername
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableBtpSessionCredentials withAuthUsername(String value) {
    String newValue = Objects.requireNonNull(value, "authUsername");
    if (Objects.equals(this.authUsername, newValue)) return this;
    return new ImmutableBtpSessionCredentials(newValue, this.authToken);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link BtpSessionCredentials#getAuthUsername() authUsername} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for authUsername
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBtpSessionCredentials withAuthUsername(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.authUsername, value)) return this;
    return new ImmutableBtpSessionCredentials(value, this.authToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BtpSessionCredentials#getAuthToken() authToken} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for authToken
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableBtpSessionCredentials withAuthToken(String value) {
    String newValue = Objects.requireNonNull(value, "authToken");
    if (this.authToken.equals(newValue)) return this;
    return new ImmutableBtpSessionCredentials(this.authUsername, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBtpSessionCredentials} that have equal attribute values.
   *
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBtpSessionCredentials
        && equalTo((ImmutableBtpSessionCredentials) another);
  }

  private boolean equalTo(ImmutableBtpSessionCredentials another) {
    return Objects.equals(authUsername, another.authUsername)
        && authToken.equals(another.authToken);
  }

  /**
   * Computes a hash code from attributes: {@code authUsername}, {@code authToken}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(authUsername);
    h += (h << 5) + authToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BtpSessionCredentials} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BtpSessionCredentials")
        .omitNullValues()
        .add("authUsername", authUsername)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link BtpSessionCredentials} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   *
   * @param instance The instance to copy
   * @return A copied immutable BtpSessionCredentials instance
   */
  public static ImmutableBtpSessionCredentials copyOf(BtpSessionCredentials instance) {
    if (instance instanceof ImmutableBtpSessionCredentials) {
      return (ImmutableBtpSessionCredentials) instance;
    }
    return ImmutableBtpSessionCredentials.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBtpSessionCredentials ImmutableBtpSessionCredentials}.
   * <pre>
   * ImmutableBtpSessionCredentials.builder()
   *    .authUsername(String) // optional {@link BtpSessionCredentials#getAuthUsername() authUsername}
   *    .authToken(String) // required {@link BtpSessionCredentials#getAuthToken() authToken}
   *    .build();
   * </pre>
   *
   * @return A new ImmutableBtpSessionCredentials builder
   */
  public static ImmutableBtpSessionCredentials.Builder builder() {
    return new ImmutableBtpSessionCredentials.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBtpSessionCredentials ImmutableBtpSessionCredentials}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BtpSessionCredentials", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_AUTH_TOKEN = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String authUsername;
    private @Nullable String authToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BtpSessionCredentials} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(BtpSessionCredentials instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<String> authUsernameOptional = instance.getAuthUsername();
      if (authUsernameOptional.isPresent()) {
        authUsername(authUsernameOptional);
      }
      authToken(instance.getAuthToken());
      return this;
    }

    /**
     * Initializes the optional value {@link BtpSessionCredentials#getAuthUsername() authUsername} to authUsername.
     *
     * @param authUsername The value for authUsername
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder authUsername(String authUsername) {
      this.authUsername = Objects.requireNonNull(authUsername, "authUsername");
      return this;
    }

    /**
     * Initializes the optional value {@link BtpSessionCredentials#getAuthUsername() authUsername} to authUsername.
     *
     * @param authUsername The value for authUsername
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder authUsername(Optional<String> authUsername) {
      this.authUsername = authUsername.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link BtpSessionCredentials#getAuthToken() authToken} attribute.
     *
     * @param authToken The value for authToken
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder authToken(String authToken) {
      this.authToken = Objects.requireNonNull(authToken, "authToken");
      initBits &= ~INIT_BIT_AUTH_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBtpSessionCredentials ImmutableBtpSessionCredentials}.
     *
     * @return An immutable instance of BtpSessionCredentials
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableBtpSessionCredentials build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBtpSessionCredentials(authUsername, authToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AUTH_TOKEN) != 0) attributes.add("authToken");
      return "Cannot build BtpSessionCredentials, some of required attributes are not set " + attributes;
    }
  }
}
