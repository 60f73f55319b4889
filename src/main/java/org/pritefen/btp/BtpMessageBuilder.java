package org.pritefen.btp;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Builds instances of type {@link BtpMessage}. Initialize attributes and then invoke the
 * {@link #build()}
 * method to create an immutable instance.
 *
 * <p>Builder is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.
 *
 * @see BtpMessage
 */
@Generated(from = "BtpMessage.AbstractBtpMessage", generator = "Immutables")
@NotThreadSafe
@ParametersAreNonnullByDefault
public final class BtpMessageBuilder {
  private static final long INIT_BIT_REQUEST_ID = 0x1L;
  private long initBits = 0x1L;

  private long requestId;
  private @Nullable BtpSubProtocols subProtocols;

  /**
   * Fill a builder with attribute values from the provided {@code BtpPacket} instance. Regular
   * attribute values will be replaced with those from the given instance. Absent optional values
   * will not replace present values.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpMessageBuilder from(BtpPacket instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code BtpMessage.AbstractBtpMessage}
   * instance. Regular attribute values will be replaced with those from the given instance. Absent
   * optional values will not replace present values.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpMessageBuilder from(BtpMessage.AbstractBtpMessage instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  private void from(Object object) {
    if (object instanceof BtpPacket) {
      BtpPacket instance = (BtpPacket) object;
      subProtocols(instance.getSubProtocols());
      requestId(instance.getRequestId());
    }
  }

  /**
   * Initializes the value for the {@link BtpMessage.AbstractBtpMessage#getRequestId() requestId}
   * attribute.
   *
   * @param requestId The value for requestId
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpMessageBuilder requestId(long requestId) {
    this.requestId = requestId;
    initBits &= ~INIT_BIT_REQUEST_ID;
    return this;
  }

  /**
   * Initializes the value for the {@link BtpMessage.AbstractBtpMessage#getSubProtocols()
   * subProtocols} attribute.
   *
   * @param subProtocols The value for subProtocols
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final BtpMessageBuilder subProtocols(BtpSubProtocols subProtocols) {
    this.subProtocols = Objects.requireNonNull(subProtocols, "subProtocols");
    return this;
  }

  /**
   * Builds a new {@link BtpMessage.AbstractBtpMessage BtpMessage}.
   *
   * @return An immutable instance of BtpMessage
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public BtpMessage.AbstractBtpMessage build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new BtpMessageBuilder.ImmutableBtpMessage(this);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_REQUEST_ID) != 0) {
      attributes.add("requestId");
    }
    return "Cannot build BtpMessage, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link BtpMessage}.
   *
   * <p>
   * Use the builder to create immutable instances: {@code BtpMessageBuilder}.
   */
  @Generated(from = "BtpMessage.AbstractBtpMessage", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  private static final class ImmutableBtpMessage extends BtpMessage.AbstractBtpMessage {

    private final long requestId;
    private final BtpSubProtocols subProtocols;
    private final transient BtpMessageType type;

    private ImmutableBtpMessage(BtpMessageBuilder builder) {
      this.requestId = builder.requestId;
      if (builder.subProtocols != null) {
        initShim.subProtocols(builder.subProtocols);
      }
      this.subProtocols = initShim.getSubProtocols();
      this.type = initShim.getType();
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "BtpMessage.AbstractBtpMessage", generator = "Immutables")
    private final class InitShim {
      private byte subProtocolsBuildStage = STAGE_UNINITIALIZED;
      private BtpSubProtocols subProtocols;

      BtpSubProtocols getSubProtocols() {
        if (subProtocolsBuildStage == STAGE_INITIALIZING) {
          throw new IllegalStateException(formatInitCycleMessage());
        }
        if (subProtocolsBuildStage == STAGE_UNINITIALIZED) {
          subProtocolsBuildStage = STAGE_INITIALIZING;
          this.subProtocols =
              Objects.requireNonNull(ImmutableBtpMessage.super.getSubProtocols(), "subProtocols");
          subProtocolsBuildStage = STAGE_INITIALIZED;
        }
        return this.subProtocols;
      }

      void subProtocols(BtpSubProtocols subProtocols) {
        this.subProtocols = subProtocols;
        subProtocolsBuildStage = STAGE_INITIALIZED;
      }

      private byte typeBuildStage = STAGE_UNINITIALIZED;
      private BtpMessageType type;

      BtpMessageType getType() {
        if (typeBuildStage == STAGE_INITIALIZING) {
          throw new IllegalStateException(formatInitCycleMessage());
        }
        if (typeBuildStage == STAGE_UNINITIALIZED) {
          typeBuildStage = STAGE_INITIALIZING;
          this.type = Objects.requireNonNull(ImmutableBtpMessage.super.getType(), "type");
          typeBuildStage = STAGE_INITIALIZED;
        }
        return this.type;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (subProtocolsBuildStage == STAGE_INITIALIZING) {
          attributes.add("subProtocols");
        }
        if (typeBuildStage == STAGE_INITIALIZING) {
          attributes.add("type");
        }
        return "Cannot build BtpMessage, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * @return The value of the {@code requestId} attribute
     */
    @Override
    public long getRequestId() {
      return requestId;
    }

    /**
     * @return The value of the {@code subProtocols} attribute
     */
    @Override
    public BtpSubProtocols getSubProtocols() {
      InitShim shim = this.initShim;
      return shim != null ? shim.getSubProtocols() : this.subProtocols;
    }

    /**
     * A constant BTP packet type for this implementation.
     *
     * @return A fixed BTP packet type for this {@code interface}.
     */
    @Override
    public BtpMessageType getType() {
      InitShim shim = this.initShim;
      return shim != null ? shim.getType() : this.type;
    }

    /**
     * This instance is equal to all other instances of {@code BtpMessage} that have equal attribute
     * values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) {
        return true;
      }
      return another instanceof ImmutableBtpMessage && equalTo((ImmutableBtpMessage) another);
    }

    private boolean equalTo(ImmutableBtpMessage another) {
      return requestId == another.requestId
          && subProtocols.equals(another.subProtocols)
          && type.equals(another.type);
    }

    /**
     * Computes a hash code from attributes: {@code requestId}, {@code subProtocols}, {@code type}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Longs.hashCode(requestId);
      h += (h << 5) + subProtocols.hashCode();
      h += (h << 5) + type.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code BtpMessage} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BtpMessage")
          .omitNullValues()
          .add("requestId", requestId)
          .add("subProtocols", subProtocols)
          .add("type", type)
          .toString();
    }
  }
}
